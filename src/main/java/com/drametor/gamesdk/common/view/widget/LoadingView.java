/*
 * Draws a ring in one theme color with a thicker arc in a second color over it, then spins the
 * whole view to make a loading spinner. startAnim rotates the view without end through its
 * rotation property, and cancelAnim stops it.
 */
package com.drametor.gamesdk.common.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.drametor.gamesdk.common.config.ThemeConfig;
import com.drametor.gamesdk.common.utils.DensityUtil;

/**
 * 加载动画控件
 */
public class LoadingView extends View {
    /**
     * Shared by the ring and the arc; onDraw changes its color and width between the two.
     */
    private Paint mPaint = new Paint();
    private int mBorderWidth;
    // 角度偏量
    private int rAdd;
    private ObjectAnimator mAnimator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);// 设置抗锯齿
        mBorderWidth = DensityUtil.dp2px(context, 6);
        mPaint.setStrokeWidth(mBorderWidth);//设置画笔宽度
        mPaint.setColor(ThemeConfig.getLoadingViewFirstColor(getContext()));//设置画笔颜色
        mPaint.setStrokeCap(Paint.Cap.ROUND);//设置画笔线帽为圆形
        mPaint.setStyle(Paint.Style.STROKE);//设置为描边
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is reset on each draw because the arc step below leaves the paint in the
        // second color.
        mPaint.setColor(ThemeConfig.getLoadingViewFirstColor(getContext()));
        // The radius is half the width minus half the stroke, so the stroke stays inside the view.
        // For example, width 100 and stroke 12 give radius 44, and the stroke spans 38 to 50 out
        // from the center.
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, getMeasuredWidth() / 2 - mBorderWidth / 2, mPaint);//绘制上下左右为半径的圆形
        mPaint.setColor(ThemeConfig.getLoadingViewSecondColor(getContext()));//绘制的圆形的线条颜色
        mPaint.setStrokeWidth(mBorderWidth + 2);//线条的宽度，这是的线条比空心的圆要粗
        // The arc's rectangle is inset by half the stroke, and its start and sweep are offset by
        // rAdd.
        canvas.drawArc(mBorderWidth / 2, mBorderWidth / 2, getMeasuredWidth() - mBorderWidth / 2, getMeasuredHeight() - mBorderWidth / 2, 0 + rAdd, 135 + rAdd, false, mPaint);//绘制的圆形的起始位置与角度
    }

    public void startAnim() {
        if (mAnimator == null) {
            // Built once and reused; each full turn takes 300 ms at constant speed and repeats
            // without end.
            mAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
            mAnimator.setDuration(300);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setRepeatMode(ObjectAnimator.RESTART);
            mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        mAnimator.start();
    }

    /**
     * Does nothing if startAnim was never called.
     */
    public void cancelAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
