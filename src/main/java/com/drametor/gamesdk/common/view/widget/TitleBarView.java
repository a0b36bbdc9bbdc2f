/*
 * Title bar widget that inflates its own layout into itself, then fills in a themed logo, a title
 * text and back and close buttons. The title starts from the layout attribute bat_title, and
 * setText can replace it later. Taps on the back and close views go to callbacks that callers
 * register after construction. Until a callback is set, taps on that view do nothing.
 */
package com.drametor.gamesdk.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.config.ThemeConfig;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.ResourceUtil;

public class TitleBarView extends FrameLayout {

    private ScaleImageView mViewBack;
    private View mViewClose;
    private TextView mTvTitle;
    /**
     * Both callbacks start null. The click handlers in init check for null at tap time, so
     * registering a callback later is enough to make its button respond.
     */
    private ViewOnClickCallback mBackClickListener, mCloseClickListener;
    private String mBarTitleString;


    public TitleBarView(@NonNull Context context) {
        this(context, null);
    }

    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性值
        mBarTitleString = ResourceUtil.getAttributeSetValue(context, attrs, "bat_title", String.class, "");
        init(context);
    }

    private void init(Context context) {
        // Attaches the inflated layout to this view, so the findViewById calls below search the
        // bar's own children. The layout and every id are looked up by name string rather than by
        // a compiled constant.
        inflate(context, MappingDerUtil.getResource(context, "layout", "yw_view_title_bar"), this);

        ImageView iv_logo = findViewById(MappingDerUtil.getResource(context, "id", "iv_logo"));
        // The logo image, visibility and size all come from ThemeConfig, so the theme decides how
        // the logo looks, not the layout.
        iv_logo.setImageResource(ThemeConfig.getTitleBarViewLogo(getContext()));
        iv_logo.setVisibility(ThemeConfig.getTitleBarViewLogoVis(getContext()));
        ThemeConfig.setTitleBarViewLogoSize(getContext(), iv_logo);

        mTvTitle = findViewById(MappingDerUtil.getResource(context, "id", "tv_title"));

        mViewBack = findViewById(MappingDerUtil.getResource(context, "id", "iv_back"));
        // The callback field is read when the tap happens, not when this listener is created, so a
        // callback assigned later still takes effect.
        mViewBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackClickListener != null) {
                    mBackClickListener.onClick();
                }
            }
        });

        mViewClose = findViewById(MappingDerUtil.getResource(context, "id", "iv_close"));
        mViewClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseClickListener != null) {
                    mCloseClickListener.onClick();
                }
            }
        });

        // The title text comes from the attribute and the title color from the theme; the setText
        // overloads below replace only the text.
        mTvTitle.setText(mBarTitleString);
        mTvTitle.setTextColor(ThemeConfig.getTitleBarViewTitleColor(getContext()));
    }

    public void setBackClickListener(ViewOnClickCallback back) {
        mBackClickListener = back;
        mViewBack.setVisibility(View.GONE);
    }

    public void setCloseClickListener(ViewOnClickCallback close) {
        mCloseClickListener = close;
        mViewClose.setVisibility(View.VISIBLE);
    }

    public void setText(String s) {
        mTvTitle.setText(s);
    }

    public void setText(int res) {
        // This overload takes a string resource id instead of literal text.
        mTvTitle.setText(res);
    }


    public void showCloseButton(boolean isShow) {
        // Toggles only visibility; a close callback may be registered or not either way.
        mViewClose.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
