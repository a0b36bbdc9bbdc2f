package com.drametor.gamesdk.channel.base;

import android.app.Activity;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.drametor.gamesdk.common.utils.LogUtil;

public class BaseHelper {
    public View mView;
    public ViewGroup mViewGroup;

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
        if (mView == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mViewGroup = (ViewGroup) activity.getWindow().getDecorView();
                    if (mViewGroup != null) {
                        mView = new View(activity);
                        mView.setAlpha(0);
                        mView.setOnClickListener(onClickCallback);
                        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
}
