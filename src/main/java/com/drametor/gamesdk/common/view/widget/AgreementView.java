/*
 * A compound view holding an agreement checkbox and user-agreement and privacy-policy links. The
 * constructor inflates the layout into this frame and colours both links with the theme's
 * clickable text colour. It then wires the links and the checkbox to a single
 * OnAgreementClickListener. Each forwarded event is null-checked, so events before a listener is
 * set are dropped. isChecked and setCheck read and write the checkbox directly.
 */
package com.drametor.gamesdk.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drametor.gamesdk.common.config.ThemeConfig;
import com.drametor.gamesdk.common.utils.MappingDerUtil;

public class AgreementView extends FrameLayout {
    /**
     * Checkbox from the inflated layout; it backs both isChecked and setCheck.
     */
    private PayRadioButton mCheckAgreement;
    private OnAgreementClickListener mOnAgreementClickListener;

    public AgreementView(final Context context) {
        this(context, null);
    }

    public AgreementView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent attaches the inflated layout's views to this frame.
        inflate(context, MappingDerUtil.getResource(context, "layout", "yw_view_argeement"), this);
        mCheckAgreement = findViewById(MappingDerUtil.getResource(context, "id", "check_agreement"));

        TextView tvUserAgreement = findViewById(MappingDerUtil.getResource(context, "id", "tv_login_user_agreement"));
        tvUserAgreement.setTextColor(ThemeConfig.getLoginClickTextColor(getContext()));
        tvUserAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAgreementClickListener != null) {
                    mOnAgreementClickListener.onAgreementClick();
                }
            }
        });
        TextView tvPrivacyPolicy = findViewById(MappingDerUtil.getResource(context, "id", "tv_login_privacy_policy"));
        tvPrivacyPolicy.setTextColor(ThemeConfig.getLoginClickTextColor(getContext()));
        tvPrivacyPolicy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAgreementClickListener != null) {
                    mOnAgreementClickListener.onPrivacyClick();
                }
            }
        });

        // Forwards check-state changes with the new state.
        mCheckAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnAgreementClickListener != null) {
                    mOnAgreementClickListener.onCheckChange(isChecked);
                }
            }
        });
    }

    public boolean isChecked() {
        return mCheckAgreement.isChecked();
    }

    public void setCheck(boolean check) {
        mCheckAgreement.setChecked(check);
    }

    /**
     * Only one listener is held: a later call replaces it, and null turns events off.
     */
    public void setOnAgreementClickListener(OnAgreementClickListener listener) {
        mOnAgreementClickListener = listener;
    }

    public interface OnAgreementClickListener {
        void onAgreementClick();

        void onPrivacyClick();

        void onCheckChange(boolean isCheck);
    }
}
