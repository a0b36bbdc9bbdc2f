/*
 * Floating button image, 48dp square, attached directly to the activity's decor view at the
 * vertical centre of the start edge. show attaches it once and afterwards only changes its
 * visibility. hide sets it GONE without detaching it. showDetailedLayout opens a new detail popup
 * each time it is called.
 */
package com.drametor.gamesdk.module.account.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drametor.gamesdk.common.config.ThemeConfig;
import com.drametor.gamesdk.common.utils.DensityUtil;

/**
 * 浮标：添加在游戏界面左侧，点击打开浮标详情页
 */
public class FloatView extends ImageView {

    private final Activity mActivity;

    public FloatView(Context context, Activity activity) {
        super(context);
        mActivity = activity;
        setImageDrawable(ThemeConfig.getLogo(activity));
        setContentDescription("浮标");
    }

    /**
     * 显示浮标
     */
    public void show() {
        // The parent check stops the same view from being added twice, which addView would reject
        // with an exception.
        if (getParent() == null) {
            int size = DensityUtil.dp2px(mActivity, 48);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL);
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(this, layoutParams);
        }
        setVisibility(VISIBLE);
    }

    /**
     * 隐藏浮标
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 打开浮标详情页（每次新建，显示最新的账号信息）
     */
    public void showDetailedLayout() {
        new FloatViewDetailedPopupWindow(mActivity).show();
    }
}
