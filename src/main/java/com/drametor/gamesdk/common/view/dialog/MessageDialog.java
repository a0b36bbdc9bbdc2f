/*
 * Shows a non-cancelable message under a fixed title with a single confirm button. show(content)
 * opens the dialog only if it is not already showing and then replaces the text, so repeated calls
 * reuse one window. A confirm tap just forwards to the callback set by setViewOnClickCallback and
 * does not close the dialog, so the caller decides when to dismiss.
 */
package com.drametor.gamesdk.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.view.widget.ScaleButton;
import com.drametor.gamesdk.common.view.widget.TitleBarView;

public class MessageDialog extends BaseDialog {

    private Activity mActivity;
    private TextView mTvMsg;
    private TitleBarView mTitleBarView;
    private ScaleButton mBtnConfirm;

    private ViewOnClickCallback mViewOnClickCallback;

    public MessageDialog(Context context, Activity activity) {
        // The activity supplies both the dialog's context and its style resource.
        super(activity, MappingDerUtil.getResource(activity, "style", "yw_common_dialog"));
        mActivity = activity;
    }

    private void bindView() {
        mTitleBarView = findViewById(MappingDerUtil.getResource(mActivity, "id", "title_bar_view"));
        mTitleBarView.setText("消息");
        mTvMsg = findViewById(MappingDerUtil.getResource(mActivity, "id", "tv_msg"));
        mBtnConfirm = findViewById(MappingDerUtil.getResource(mActivity, "id", "btn_confirm"));
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, the confirm button does nothing and the dialog stays open.
                if (mViewOnClickCallback != null) {
                    mViewOnClickCallback.onClick();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(mActivity, "layout", "yw_dialog_message"));
        this.setCancelable(false);
        bindView();
    }


    public void setViewOnClickCallback(ViewOnClickCallback viewOnClickCallback) {
        mViewOnClickCallback = viewOnClickCallback;
    }

    public void show(String content) {
        // The isShowing guard lets show be called repeatedly to update the text without showing
        // the dialog again.
        if (!isShowing()) {
            super.show();
        }
        // mTvMsg is bound in onCreate, which runs on the first show, so the text is set after
        // showing.
        mTvMsg.setText(content);
    }


}
