/*
 * Full-screen popup that slides a panel in and out while fading a background view: horizontally
 * from the left in landscape, vertically from the bottom in portrait. show places the window, then
 * starts a linear fade and a decelerating slide together. dismiss runs the reverse animations and
 * closes the real PopupWindow only when the slide ends, so the window stays up for the whole exit.
 */
package com.drametor.gamesdk.common.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.MappingDerUtil;

/**
 * 带滑入滑出动画的Popwindow类
 */

public class YwPopWindow extends PopupWindow {
    /**
     * Length in milliseconds shared by every fade and slide, so the two animations end together.
     */
    private final int mDuration = 350;
    private Activity mActivity;
    /**
     * The panel that slides; its measured size sets how far it travels.
     */
    private final View mViewById;
    /**
     * Background view whose alpha is faded between 0 and 1.
     */
    private final View mRoot;

    public YwPopWindow(Activity activity, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity = activity;

        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // Lets the popup extend past the screen bounds instead of being clipped to them.
        this.setClippingEnabled(false);
        mViewById = contentView.findViewById(MappingDerUtil.getResource(activity,
                "id","lin_float_window_detailed_background"));
        mRoot = contentView.findViewById(MappingDerUtil.getResource(activity,
                "id","rl_floating_window_background"));
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setWindowBackgroundAlpha(float bgAlpha) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        ValueAnimator alphaAnim=ValueAnimator.ofFloat(1f,0f);
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            public void onAnimationUpdate(ValueAnimator animator){
                float alpha=(float)animator.getAnimatedValue();
                mRoot.setAlpha(alpha);
            }
        });

        alphaAnim.setDuration(mDuration);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.start();
        // measure(0, 0) passes UNSPECIFIED specs, so the panel reports its natural size even
        // before layout.
        mViewById.measure(0, 0);
        if (CommonUtils.isHorizontalScreen(mActivity.getApplicationContext())) {
            // The landscape exit moves the panel from its current X to minus its measured height;
            // a panel 300 px tall ends at -300.
            ObjectAnimator anim = ObjectAnimator.ofFloat(mViewById, "translationX",
                    mViewById.getTranslationX(), -mViewById.getMeasuredHeight());
            anim.setDuration(mDuration);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Calls PopupWindow's own dismiss; calling dismiss() here would start the exit
                    // animation again.
                    YwPopWindow.super.dismiss();
                }
            });
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        } else {
            // The portrait exit pushes the panel down by its own height, below the bottom edge.
            ObjectAnimator anim = ObjectAnimator.ofFloat(mViewById, "translationY",
                    mViewById.getTranslationY(), mViewById.getMeasuredHeight());
            anim.setDuration(mDuration);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    YwPopWindow.super.dismiss();
                }
            });
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        }
    }

    public void show() {
        // Gravity.BOTTOM with zero offsets pins the full-size window to the bottom of the screen.
        showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);

        ValueAnimator alphaAnim=ValueAnimator.ofFloat(0f,1f);
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            public void onAnimationUpdate(ValueAnimator animator){
                float alpha=(float)animator.getAnimatedValue();
                mRoot.setAlpha(alpha);
            }
        });
        alphaAnim.setDuration(mDuration);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.start();
        mViewById.measure(0, 0);
        if (CommonUtils.isHorizontalScreen(mActivity.getApplicationContext())) {
            // Starts one panel width to the left and ends at 0; a 400 px wide panel moves from
            // -400 to 0 over 350 ms.
            ObjectAnimator anim = ObjectAnimator.ofFloat(mViewById, "translationX",
                    -mViewById.getMeasuredWidth(), 0);
            anim.setDuration(mDuration);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        } else {
            // The portrait entry starts one panel height below its resting place and rises to 0.
            ObjectAnimator anim = ObjectAnimator.ofFloat(mViewById, "translationY",
                    mViewById.getMeasuredHeight(), 0);
            anim.setDuration(mDuration);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        }
    }

}
