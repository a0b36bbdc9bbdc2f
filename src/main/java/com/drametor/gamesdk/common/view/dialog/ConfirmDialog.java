/*
 * A modal confirm dialog with a title, a message, a cancel button and one or more confirm buttons
 * created in code. The view fields are bound in onCreate, which Android runs on the first show, so
 * each show variant calls super.show() before it touches mTitleBarView, mTvMsg, mBtnCancel or
 * mLlButtonContainer. The cancel button goes through onClick, which notifies mOnConfirmListener
 * and mCancelClickListener. Confirm buttons get their own listeners as they are created.
 * showLoginNoAgreePrivacy builds a styled message with two tappable links that open
 * PrivacyAgreementShowActivity.
 */
package com.drametor.gamesdk.common.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.DensityUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.view.activity.PrivacyAgreementShowActivity;
import com.drametor.gamesdk.common.view.widget.ScaleButton;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    private TextView mTitleBarView;
    private TextView mTvMsg;
    private TextView mBtnCancel;
    private OnConfirmListener mOnConfirmListener;
    private LinearLayout mLlButtonContainer;
    /**
     * Set only by the array-based show. onClick calls it after dismissing, passing the cancel
     * button as the clicked view.
     */
    private View.OnClickListener mCancelClickListener;

    /**
     * The theme is looked up by resource name at runtime, so the style must exist in the host
     * app's resources under that name.
     */
    public ConfirmDialog(Context context) {
        super(context, MappingDerUtil.getResource(context, "style", "yw_common_dialog"));
        this.mContext = context;
    }

    /**
     * This must run after setContentView in onCreate; before that, findViewById has no layout to
     * search.
     */
    private void bindView() {
        mTitleBarView = findViewById(MappingDerUtil.getResource(mContext, "id", "title_bar_view"));
        mTvMsg = findViewById(MappingDerUtil.getResource(mContext, "id", "tv_msg"));
        mBtnCancel = findViewById(MappingDerUtil.getResource(mContext, "id", "btn_cancel"));
        mLlButtonContainer = findViewById(MappingDerUtil.getResource(mContext, "id", "yw_ll_confirm_dialog_button_container"));

        // Cancel taps are routed through this dialog's onClick, which compares view ids to pick a
        // branch.
        mBtnCancel.setOnClickListener(this);
        mBtnCancel.setText(MappingDerUtil.getResource(getContext(), "string", "yw_cancel"));

    }

    private void initView() {
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before either callback runs, so a listener that opens another
        // dialog finds this one already closed. When both listeners are set, onCancel runs first
        // and then the click listener.
        if (v.getId() == MappingDerUtil.getResource(mContext, "id", "btn_cancel")) {
            dismiss();
            if (mOnConfirmListener != null) {
                mOnConfirmListener.onCancel();
            }
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(mBtnCancel);
            }
        } else if (v.getId() == MappingDerUtil.getResource(mContext, "id", "btn_confirm")) {
            dismiss();
            if (mOnConfirmListener != null) {
                mOnConfirmListener.onConfirm();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The landscape and portrait layouts must both define the ids that bindView looks up,
        // because bindView runs for either one.
        if (CommonUtils.isHorizontalScreen(getContext())) {
            setContentView(MappingDerUtil.getResource(mContext, "layout", "yw_dialog_confirm_land"));
        } else {
            setContentView(MappingDerUtil.getResource(mContext, "layout", "yw_dialog_confirm"));
        }
        // With this off, the back key does not close the dialog; only the buttons end it.
        setCancelable(false);
        bindView();
        initView();
    }

    /**
     * Adds one confirm button per entry in positiveText. The i-th button gets
     * positiveClickListeners[i], so that array needs at least as many entries or the loop throws
     * ArrayIndexOutOfBoundsException. Those listeners do not dismiss the dialog themselves. Each
     * call inserts new buttons, and buttons from earlier calls on the same instance stay in the
     * container.
     */
    public void show(String title, String msg, String[] positiveText, View.OnClickListener[] positiveClickListeners, String cancelText, View.OnClickListener cancelClickListener) {
        super.show();
        mTitleBarView.setText(title);
        mTvMsg.setText(msg);
        for (int i = 0; i < positiveText.length; i++) {
            ScaleButton btnConfirm = new ScaleButton(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 45));
            layoutParams.setMarginStart(DensityUtil.dp2px(getContext(), 20));
            layoutParams.setMarginEnd(DensityUtil.dp2px(getContext(), 20));
            // setMargins replaces all four margins, so buttons after the first keep 20dp sides and
            // gain a 10dp top gap. For three labels, buttons 1 and 2 sit 10dp below the one above,
            // and button 0 has no top margin.
            if (i != 0) {
                layoutParams.setMargins(DensityUtil.dp2px(getContext(), 20), DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 20), 0);
            }
            btnConfirm.setGravity(Gravity.CENTER);
            btnConfirm.setText(positiveText[i]);
            btnConfirm.setTextColor(Color.WHITE);
            btnConfirm.setTextSize(15);
            btnConfirm.setBackgroundResource(MappingDerUtil.getResource(getContext(), "drawable", "yw_bg_agree_guide_config_btn"));
            // Inserting at index i keeps the buttons in array order, ahead of any children that
            // were already in the container.
            mLlButtonContainer.addView(btnConfirm, i, layoutParams);

            btnConfirm.setOnClickListener(positiveClickListeners[i]);
        }
        // Stored only now, so a cancel tap before this call reaches no click listener.
        this.mCancelClickListener = cancelClickListener;
        mBtnCancel.setText(cancelText);
    }

    /**
     * Shows the privacy consent prompt. The title, message and cancel label come from string
     * resources. The confirm button dismisses the dialog and then calls listener.onConfirm. Cancel
     * goes through onClick, which calls onCancel on the same listener.
     */
    public void showLoginNoAgreePrivacy(String title, String msg, String positiveText, String cancelText, OnConfirmListener listener) {
        super.show();
        mOnConfirmListener = listener;
        mTitleBarView.setText(MappingDerUtil.getResource(getContext(), "string", "yw_kind_tips"));
        mTvMsg.setTextSize(15);
        mTvMsg.setTextColor(Color.parseColor("#888888"));
        // The spans below are placed by searching this text for fixed markers. If a marker is
        // missing, indexOf returns -1 and setSpan throws IndexOutOfBoundsException.
        String content = getContext().getResources().getString(MappingDerUtil.getResource(getContext(), "string", "yw_third_agreement_content"));

        ForegroundColorSpan foregroundColorSpanService = new ForegroundColorSpan(Color.parseColor("#000000"));
        ForegroundColorSpan foregroundColorSpanUser = new ForegroundColorSpan(Color.parseColor("#000000"));
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Colors six characters starting at the quote before each link's name.
        builder.setSpan(foregroundColorSpanService, content.indexOf("\"用户协议"), content.indexOf("\"用户协议") +
                6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpanUser, content.indexOf("\"隐私政策"), content.indexOf("\"隐私政策") +
                6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //用户协议
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PrivacyAgreementShowActivity.class);
                intent.putExtra(PrivacyAgreementShowActivity.KEY_TYPE, 1);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置超链接文本颜色
                ds.setColor(0xFF000000);
                //超链接下划线
                ds.setUnderlineText(false);
                // A bgColor of 0 draws no background highlight behind the link text.
                ds.bgColor = 0;
            }
        }, content.indexOf("\"用户协议"), content.indexOf("、"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PrivacyAgreementShowActivity.class);
                intent.putExtra(PrivacyAgreementShowActivity.KEY_TYPE, 2);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置超链接文本颜色
                ds.setColor(0xFF000000);
                //超链接下划线
                ds.setUnderlineText(false);
                ds.bgColor = 0;
            }
        }, content.indexOf("\"隐私政策"), content.lastIndexOf("后"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans.
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        mTvMsg.setText(builder);
        mBtnCancel.setText(MappingDerUtil.getResource(getContext(), "string", "yw_give_up_login"));
        mBtnCancel.setTextColor(Color.parseColor("#cacaca"));

        // Only one confirm button is added here, at index 0 of the container.
        ScaleButton btnConfirm = new ScaleButton(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 45));
        layoutParams.setMarginStart(DensityUtil.dp2px(getContext(), 20));
        layoutParams.setMarginEnd(DensityUtil.dp2px(getContext(), 20));
        btnConfirm.setGravity(Gravity.CENTER);
        btnConfirm.setText(MappingDerUtil.getResource(getContext(), "string", "yw_confirm_and_continue"));
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setTextSize(15);
        btnConfirm.setBackgroundResource(MappingDerUtil.getResource(getContext(), "drawable", "yw_bg_agree_guide_config_btn"));
        mLlButtonContainer.addView(btnConfirm, 0, layoutParams);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }

            }
        });

    }


    /**
     * The confirm button calls onConfirm but does not dismiss, so the dialog stays open unless the
     * listener closes it. Cancel still goes through onClick, which dismisses and then calls
     * onCancel.
     */
    public void show(String title, String msg, String positiveText, String cancelText, OnConfirmListener listener) {
        super.show();
        mTitleBarView.setText(title);
        mTvMsg.setText(msg);
        mBtnCancel.setText(cancelText);
        mOnConfirmListener = listener;
        ScaleButton btnConfirm = new ScaleButton(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 45));
        layoutParams.setMarginStart(DensityUtil.dp2px(getContext(), 20));
        layoutParams.setMarginEnd(DensityUtil.dp2px(getContext(), 20));
        btnConfirm.setGravity(Gravity.CENTER);
        btnConfirm.setText(positiveText);
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setTextSize(15);
        btnConfirm.setBackgroundResource(MappingDerUtil.getResource(getContext(), "drawable", "yw_bg_agree_guide_config_btn"));
        mLlButtonContainer.addView(btnConfirm, 0, layoutParams);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm();
                }

            }
        });

    }


    /**
     * onConfirm comes from the confirm buttons and onCancel from the cancel button. Both callbacks
     * run on the UI thread.
     */
    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
