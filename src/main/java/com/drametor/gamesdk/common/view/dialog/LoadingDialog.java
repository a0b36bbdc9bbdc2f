/*
 * A loading dialog that plays a LoadingView animation with a tip text. show and show(String) start
 * a five-second CountDownTimer whose onFinish dismisses the dialog. showAlways skips the timer, so
 * that dialog stays until dismiss is called. The nested Builder inflates a layout, sets the tip
 * text and cancel behavior, and returns a dialog created with the two-argument constructor.
 */
package com.drametor.gamesdk.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.view.widget.LoadingView;

public class LoadingDialog extends BaseDialog {
    private LoadingView mLoadingView;
    private Activity mActivity;

    @Override
    public void dismiss() {
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mLoadingView != null) {
            mLoadingView.cancelAnim();
        }
    }



    private CountDownTimer countDownTimer;
    /**
     * This constructor sets neither mActivity nor the timer. Only the two-argument constructor
     * below sets them, and the show methods look up their views through mActivity.
     */
    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Activity context, int style) {
        super(context, style);
        mActivity = context;
        // Five seconds total with a 500ms tick. Ticks do nothing, and only onFinish matters: it
        // dismisses the dialog.
        countDownTimer = new CountDownTimer(5000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                LoadingDialog.this.dismiss();
            }
        };

    }

    /**
     * The views are looked up after super.show, because the content view must be in place first.
     * The text given here replaces any message set through the Builder.
     */
    public void show(String text){
        super.show();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        mLoadingView = (LoadingView) findViewById(MappingDerUtil.getResource(mActivity,"id","loading_view"));
        mLoadingView.startAnim();
        TextView tipText = (TextView) findViewById(MappingDerUtil.getResource(mActivity,"id","tipTextView"));
        tipText.setText(text);
    }
    @Override
    public void show() {
        super.show();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        mLoadingView = (LoadingView) findViewById(MappingDerUtil.getResource(mActivity,"id","loading_view"));
        mLoadingView.startAnim();
        TextView tipText = (TextView) findViewById(MappingDerUtil.getResource(mActivity,"id","tipTextView"));
        tipText.setText("加载中");
    }
    /**
     * No timer is started, so only an explicit dismiss closes this dialog.
     */
    public void showAlways() {
        super.show();
        mLoadingView = (LoadingView) findViewById(MappingDerUtil.getResource(mActivity,"id","loading_view"));
        mLoadingView.startAnim();
        TextView tipText = (TextView) findViewById(MappingDerUtil.getResource(mActivity,"id","tipTextView"));
        tipText.setText("初始化中");
    }
    /**
     * 自定义Builder类
     */
    public static class Builder {

        private String message;
        private boolean isShowMessage = true;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        // 根据传入的布局创建弹窗
        public LoadingDialog create(Activity context, int layout) {
            // 获取LayoutInflater
            LayoutInflater inflater = LayoutInflater.from(context);
            // 获取自定义布局
            View layoutView = inflater.inflate(layout, null);
            // 获取自定义dialog
            LoadingDialog loadingDialog = new LoadingDialog(context, MappingDerUtil.getResource(context,"style","yw_loading_dialog"));
            TextView textView = (TextView) layoutView.findViewById(MappingDerUtil.getResource(context,"id","tipTextView"));

            // When the message is hidden, the text view is GONE and takes no space. A shown but
            // unset message is null.
            if (isShowMessage) {
                textView.setText(message);
            } else {
                textView.setVisibility(View.GONE);
            }
            // 设置自定义布局
            loadingDialog.setContentView(layoutView);

            // 是否可以按“返回键”消失
            loadingDialog.setCancelable(isCancelable);
            // 点击加载框以外的区域
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);


            return loadingDialog;
        }

        public Builder() {
        }

        /**
         * 设置提示消息内容.
         */
        public Builder setMessage(String message) {
            this.message = message;

            return this;
        }

        /**
         * 设置提示消息是否显示.
         */
        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }

        /**
         * 设置弹窗可否被取消.
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * 设置点击弹窗以外区域是否可以取消弹窗.
         */
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }
    }

}
