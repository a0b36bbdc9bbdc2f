/*
 * Holds a helper, an Activity and a server order result so that pay can run sdkPay on the UI
 * thread through runOnUiThread.
 */
package com.drametor.gamesdk.channel.jygame;

import android.app.Activity;

import com.drametor.gamesdk.channel.jygame.bean.JYGameCreateOrderResult;

public class JYGameHelperClosure6x1 implements Runnable {
    public final JYGameHelper helper;
    public final Activity activity;
    public final JYGameCreateOrderResult jyGameCreateOrderResult;

    public JYGameHelperClosure6x1(JYGameHelper helper, Activity activity, JYGameCreateOrderResult jyGameCreateOrderResult) {
        this.helper = helper;
        this.activity = activity;
        this.jyGameCreateOrderResult = jyGameCreateOrderResult;
    }

    @Override
    public void run() {
        // The fields are final, so this uses the values captured when the server order succeeded.
        this.helper.sdkPay(this.activity, this.jyGameCreateOrderResult);
    }
}
