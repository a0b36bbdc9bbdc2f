/*
 * Posted by exit. On the UI thread it stores the Activity in the helper's mActivity through the
 * static accessor, then calls exit on the helper's SDK object.
 */
package com.drametor.gamesdk.channel.jygame;

import android.app.Activity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;

public class JYGameHelperClosure8 implements Runnable {
    public final JYGameHelper helper;
    public final Activity activity;

    public JYGameHelperClosure8(JYGameHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void run() {
        JYGameHelper.access$202(this.helper, this.activity);
        try {
            // The answer arrives as onExit or onExitCanceled; exceptions are only printed.
            JYGameHelper.access$1000(this.helper).exit(this.activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }
}
