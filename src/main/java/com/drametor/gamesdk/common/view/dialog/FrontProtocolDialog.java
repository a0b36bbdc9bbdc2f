/*
 * A consent dialog that shows the user agreement and privacy policy text, with two tappable links
 * that open PrivacyAgreementShowActivity. onCreate picks a landscape or portrait layout, then
 * bindView and initView build the styled text. Confirm records the agreement through
 * SharePreferencesCache.setAgreeGuide(true), dismisses the dialog and then notifies the listener.
 * Cancel only notifies the listener and leaves the dialog open. The listener is set by show, after
 * super.show has already run onCreate.
 */
package com.drametor.gamesdk.common.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.view.activity.PrivacyAgreementShowActivity;

public class FrontProtocolDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private TextView mTitleBarView;
    private TextView mTvContent;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private OnFrontProtocolListener mOnFrontProtocolListener;
    private LinearLayout mLlDialog;

    public FrontProtocolDialog(Context context) {
        super(context, MappingDerUtil.getResource(context, "style", "yw_common_dialog"));
        this.mContext = context;
    }

    private void bindView() {
        mLlDialog = findViewById(MappingDerUtil.getResource(mContext, "id", "ll_dialog"));
        mTitleBarView = findViewById(MappingDerUtil.getResource(mContext, "id", "title_bar_view"));
        mTvContent = findViewById(MappingDerUtil.getResource(mContext, "id", "tv_content"));
        mBtnCancel = findViewById(MappingDerUtil.getResource(mContext, "id", "btn_cancel"));
        mBtnConfirm = findViewById(MappingDerUtil.getResource(mContext, "id", "btn_confirm"));

        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    /**
     * 协议链接文字的颜色.
     *
     * @param context
     * @return
     */
    public static int getLoginClickTextColor(Context context) {
        return Color.parseColor("#EF2839");
    }

    private void initView() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //调节宽度
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        mTitleBarView.setText(MappingDerUtil.getResource(getContext(), "string", "yw_front_protocol_dialog_title"));
        mTvContent.setTextSize(16);
        // The spans below are located by searching this text for fixed markers: 《用户协议》, 与《, 《隐 and
        // 帮助. If one is missing, indexOf returns -1 and setSpan throws IndexOutOfBoundsException.
        String content = getContext().getResources().getString(MappingDerUtil.getResource(getContext(), "string", "yw_front_protocol_dialog_content"));

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpanAgreement = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan foregroundColorSpanService = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan foregroundColorSpanUser = new ForegroundColorSpan(Color.parseColor("#333333"));
        // The gray spans cover three plain stretches: from the start up to the first link, between
        // the two links, and from 帮助 to the end. The links fill the gaps between them.
        builder.setSpan(foregroundColorSpanAgreement, 0, content.indexOf("《用户协议》"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpanService, content.indexOf("与《"), content.indexOf("《隐"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpanUser, content.indexOf("帮助"), content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //用户协议
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the user agreement view; the privacy link below passes 2.
                mContext.startActivity(PrivacyAgreementShowActivity.getIntent(mContext, 1));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置超链接文本颜色
                ds.setColor(getLoginClickTextColor(getContext()));
                //超链接下划线
                ds.setUnderlineText(false);
                // A bgColor of 0 draws no highlight behind the link text when it is pressed.
                ds.bgColor = 0;
            }
        }, content.indexOf("《用户协议》"), content.indexOf("与《"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(PrivacyAgreementShowActivity.getIntent(mContext, 2));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置超链接文本颜色
                ds.setColor(getLoginClickTextColor(getContext()));
                //超链接下划线
                ds.setUnderlineText(false);
                ds.bgColor = 0;
            }
        }, content.indexOf("《隐"), content.indexOf("帮助"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This movement method is what delivers taps to the ClickableSpans. Without it, the links
        // do not respond.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setText(builder);


    }

    @Override
    public void onClick(View v) {
        // Cancel does not dismiss the dialog, so the listener decides whether to close it or keep
        // asking.
        if (v.getId() == MappingDerUtil.getResource(mContext, "id", "btn_cancel")) {
            if (mOnFrontProtocolListener != null) {
                mOnFrontProtocolListener.onCancel();

            }
        } else if (v.getId() == MappingDerUtil.getResource(mContext, "id", "btn_confirm")) {
            // The agreement is saved before dismissing, so it is stored even if the listener
            // throws.
            SharePreferencesCache.setAgreeGuide(true);
            dismiss();
            if (mOnFrontProtocolListener != null) {
                mOnFrontProtocolListener.onConfirm();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtils.isHorizontalScreen(getContext())) {
            setContentView(MappingDerUtil.getResource(mContext, "layout", "yw_dialog_front_protocol_land"));
        } else {
            setContentView(MappingDerUtil.getResource(mContext, "layout", "yw_dialog_front_protocol"));
        }
        // With this off, the back key does not close the dialog.
        setCancelable(false);
        bindView();
        initView();
    }

    /**
     * The listener is assigned after super.show, so it replaces any earlier one and applies to
     * later button taps.
     */
    public void show(OnFrontProtocolListener onFrontProtocolListener) {
        super.show();
        mOnFrontProtocolListener = onFrontProtocolListener;
    }


    public interface OnFrontProtocolListener {
        void onConfirm();

        void onCancel();
    }
}
