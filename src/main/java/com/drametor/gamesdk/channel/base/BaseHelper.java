/*
 * Base class for channel helpers. Its public lifecycle and channel methods have empty bodies, so a
 * subclass can override just the ones it needs. It also holds shared code to end the app and to
 * cover the activity window with a transparent, click-catching view during login. The mask works
 * only when the manifest flag from BaseConstant is true. Show and hide share mView and mViewGroup,
 * so hide removes the same view that show added.
 */
package com.drametor.gamesdk.channel.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.ywsdk.callback.PayStatusCallBack;

public class BaseHelper {
    /**
     * Both fields are set inside the UI-thread runnable of showLoginClickMask and read by
     * hideLoginClickMask.
     */
    public View mView;
    public ViewGroup mViewGroup;

    /**
     * Finishes the given activity when there is one, then ends the process.
     */
    public void exitAndKillProcess(Activity mActivity) {
        if (mActivity != null) {
            mActivity.finish();
        }
        System.exit(0);
        Process.killProcess(android.os.Process.myPid());
        Process.killProcess(Process.myPid());
    }
    
    public void showLoginClickMask(final Activity activity, final View.OnClickListener onClickCallback) {
        if (activity == null){
            return;
        }
        if (!BaseConstant.isShowLoginClickMask(activity)){
            return;
        }
        LogUtil.d("显示登录点击遮罩");
        // Only adds a mask when none exists. The view is built on the UI thread because changes to
        // the view hierarchy must happen there.
        if (mView == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mViewGroup = (ViewGroup) activity.getWindow().getDecorView();
                    if (mViewGroup != null) {
                        mView = new View(activity);
                        // Alpha 0 hides the view but not its touch handling. It fills the whole
                        // window, so taps go to onClickCallback instead of the views beneath it.
                        mView.setAlpha(0);
                        mView.setOnClickListener(onClickCallback);
                        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // Added last to the decor view, so it sits above all existing content.
                        mViewGroup.addView(mView);
                    }
                }
            });
        }
    }

    public void hideLoginClickMask(final Activity activity) {
        if (activity == null){
            return;
        }
        if (!BaseConstant.isShowLoginClickMask(activity)){
            return;
        }
        LogUtil.d("关闭登录点击遮罩");
        // Does nothing unless show created a mask. Nulling mView lets the next show add a fresh
        // one.
        if (mViewGroup != null && mView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mViewGroup.removeView(mView);
                    mView = null;
                }
            });
        }
    }

    /**
     * This and the following methods are empty defaults, so a channel that does not override one
     * simply does nothing for that call.
     */
    public void init(Activity activity, CallBackListener initCallbackListener) {

    }

    public void login(Activity activity) {

    }

    public void onCreate(Activity activity) {

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    public void onStart(Activity activity) {

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    public void onReStart(Activity activity) {

    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    public void onDestroy(Activity activity) {

    }

    public void exit(Activity activity) {

    }

    public void switchAccountLogin(Activity activity) {

    }

    public void pay(Activity activity, PayOrderBean payOrderBean, PayStatusCallBack payStatusCallBack) {

    }

    public void updateRoleInfo(Activity activity, String roleId, String roleName, String roleLevel, String vipLevel, int costMoney) {

    }
}
