/*
 * Tells the SDK that an account switch failed and then starts a fresh login for the given helper,
 * Activity and sid.
 */
package com.drametor.gamesdk.channel.jygame;

import android.app.Activity;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.ToastUtil;

public class JYGameHelperClosure5x2 implements Runnable {
    public final JYGameHelper helper;
    public final Activity activity;
    public final String sid;

    public JYGameHelperClosure5x2(JYGameHelper helper, Activity activity, String sid) {
        this.helper = helper;
        this.activity = activity;
        this.sid = sid;
    }

    @Override
    public void run() {
        // The loading dialog is dismissed before the SDK is told anything.
        DialogManagePool.getInstance().dismissLoadingDialog();
        try {
            // 通知SDK切换账号失败，然后重新登录
            SDKParams params = new SDKParams();
            params.put("success", Boolean.FALSE);
            params.put("sid", this.sid);
            // The failure is reported with the given sid and an empty account_id.
            params.put("account_id", "");
            UCGameSdk.defaultSdk().switchAccountCallback(this.activity, params);
            ToastUtil.show(this.activity, "登录失败，请重新登录");
            this.helper.login(this.activity);
        } catch (Exception e) {
            // A new login is attempted on both paths, even when the SDK call throws.
            this.helper.login(this.activity);
        }
    }
}
