/*
 * Non-cancelable exit confirmation dialog whose two buttons forward to a MethodPasserCallBack:
 * confirm calls onPass and cancel calls onFail. Views are found by name through MappingDerUtil in
 * onCreate. show(int, callback) calls super.show before setting texts, so the views exist by then.
 * Clicking a button never dismisses the dialog itself; the callback owner decides what happens.
 */
package com.drametor.gamesdk.module.account.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.callback.MethodPasserCallBack;
import com.drametor.gamesdk.common.config.ThemeConfig;
import com.drametor.gamesdk.common.utils.MappingDerUtil;

/**
 * 退出游戏提示框：确认 → onPass，取消 → onFail
 */
public class ExitDialog extends BaseDialog {

    /**
     * Used to resolve resource ids by name. Theme values come from the dialog's own context
     * instead.
     */
    private Activity mActivity;
    private ImageView mIvLogo;
    private TextView mTvExitMessage;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    /**
     * Set this before calling show, because show copies it into the message view on every call.
     */
    private String mExitMessage = "";
    private MethodPasserCallBack mMethodPasserCallBack;

    public ExitDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        mActivity = activity;
    }

    private void bindView() {
        mIvLogo = findViewById(MappingDerUtil.getResource(mActivity, "id", "iv_exit_logo"));
        mIvLogo.setImageResource(ThemeConfig.getTitleBarViewLogo(getContext()));
        mIvLogo.setVisibility(ThemeConfig.getExitLogoVis(getContext()));
        mTvExitMessage = findViewById(MappingDerUtil.getResource(mActivity, "id", "tv_exit_message"));
        mBtnCancel = findViewById(MappingDerUtil.getResource(mActivity, "id", "btn_exit_cancel"));
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read at click time, so the callback from the most recent show
                // call receives the click.
                if (mMethodPasserCallBack != null) {
                    mMethodPasserCallBack.onFail();
                }
            }
        });
        mBtnConfirm = findViewById(MappingDerUtil.getResource(mActivity, "id", "btn_exit_confirm"));
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMethodPasserCallBack != null) {
                    mMethodPasserCallBack.onPass();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(mActivity, "layout", "yw_dialog_exit"));
        setCancelable(false);
        bindView();
    }

    public void setExitMessage(String exitMessage) {
        mExitMessage = exitMessage;
    }

    /**
     * @param sign                 0 确认退出游戏，1 强制实名提示（取消按钮为“去认证”）
     * @param methodPasserCallBack 确认 onPass / 取消 onFail
     */
    public void show(int sign, MethodPasserCallBack methodPasserCallBack) {
        mMethodPasserCallBack = methodPasserCallBack;
        // The isShowing guard lets repeated calls update the texts and callback without showing
        // the dialog again.
        if (!isShowing()) {
            super.show();
        }
        // These setters run after super.show because the views are only bound once onCreate has
        // run.
        mTvExitMessage.setText(mExitMessage);
        // Any sign other than 1 gets the plain cancel label.
        mBtnCancel.setText(sign == 1 ? "去认证" : "取消");
        mBtnConfirm.setText("退出游戏");
    }
}
