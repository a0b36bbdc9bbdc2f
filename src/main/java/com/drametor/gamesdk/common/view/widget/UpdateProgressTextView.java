/*
 * Text view that also serves as a download progress button: it paints a rounded background and a
 * rounded fill bar under its own text. onSizeChanged creates and sizes the two rectangles,
 * setProgress moves the bar's right edge and updates the label, and onDraw paints both shapes
 * before the text. downloadSuccess stretches the bar to the full width. Nothing is drawn behind
 * the text until the view has been sized, because the rectangles are created there.
 */
package com.drametor.gamesdk.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.drametor.gamesdk.common.config.ThemeConfig;
import com.drametor.gamesdk.common.utils.DensityUtil;

public class UpdateProgressTextView extends YwTextView {
    /**
     * Corner radius for both shapes: 5dp converted to pixels.
     */
    private final float mRound;
    /**
     * Last accepted progress, from 0 to 100; it starts at 0.
     */
    private int mProgress;
    private final Paint mNormalPaint, mProgressPaint;
    private RectF mProgressRect;
    private RectF mBackgroundRect;
    /**
     * Width used to scale the bar; it is refreshed from getMeasuredWidth on every size change.
     */
    private int mMeasuredWidth;

    public UpdateProgressTextView(Context context) {
        this(context, null);
    }

    public UpdateProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRound = DensityUtil.dp2px(context, 5.0f);
        mNormalPaint = new Paint();
        mProgressPaint = new Paint();
        mNormalPaint.setAntiAlias(true);
        mProgressPaint.setAntiAlias(true);
        mNormalPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mNormalPaint.setColor(getNormalColor());
        mProgressPaint.setColor(getProgressColor());
    }

    /**
     * If ThemeConfig throws, this falls back to the fixed default color. getProgressColor uses the
     * same fallback, so after two failures both paints end up the same color.
     */
    private int getNormalColor() {
        int color;
        try {
            color = ThemeConfig.getUpdateProgressColorNormal(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            color = getOriginColor();
        }
        return color;
    }

    private int getOriginColor() {
        return Color.parseColor("#FFB606");
    }


    private int getProgressColor() {
        int color;
        try {
            color = ThemeConfig.getUpdateProgressColorProgress(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            color = getOriginColor();
        }
        return color;
    }

    public void downloadSuccess() {
        mProgressRect.right = mBackgroundRect.right;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // While progress is strictly between 0 and 100, the background uses the normal color under
        // a progress-colored bar. At 0 or 100, the whole background takes the progress color.
        if (mBackgroundRect != null) {
            if (mProgress > 0 && mProgress < 100) {
                canvas.drawRoundRect(mBackgroundRect, mRound, mRound, mNormalPaint);
            } else {
                canvas.drawRoundRect(mBackgroundRect, mRound, mRound, mProgressPaint);
            }
        }
        if (mProgressRect != null) {
            canvas.drawRoundRect(mProgressRect, mRound, mRound, mProgressPaint);
        }
        // The superclass draws last so the text sits on top of both shapes.
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mProgressRect == null) {
            mProgressRect = new RectF();
        }
        if (mBackgroundRect == null) {
            mBackgroundRect = new RectF();
        }
        mMeasuredWidth = getMeasuredWidth();
        // A size change resets the bar to zero width at full height, while the background covers
        // the whole view.
        mProgressRect.set(0, 0, 0, h);
        mBackgroundRect.set(0, 0, w, h);
    }

    public void setProgress(int progress) {
        // Repeated values and values outside 0 to 100 are ignored, so a redundant call changes
        // neither the text nor the bar.
        if (progress != mProgress && progress >= 0 && progress <= 100) {
            mProgress = progress;
            setText("下载中" + mProgress + "%");
            if (mProgressRect != null) {
                // The right edge is a fraction of the width. With a width of 300px and progress
                // 40, right = 300 × 0.40 = 120px. Before the first size change the rectangle is
                // null, so only the label changes.
                mProgressRect.right = mMeasuredWidth * (progress * 0.01f);
                invalidate();
            }
        }
    }
}
