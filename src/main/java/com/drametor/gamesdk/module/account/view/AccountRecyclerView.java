/*
 * Draws a white rounded panel with a soft gray outer shadow behind the account list, and animates
 * the list's height to open it, close it or resize it. start and refresh size the panel from the
 * saved account count, capped at three 44dp rows plus the shadow margin. end shrinks the panel to
 * zero. Each of the three runs a ValueAnimator that writes every frame's height into the view's
 * layout params.
 */
package com.drametor.gamesdk.module.account.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.gamesdk.common.bean.AccountDataBean;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.utils.DensityUtil;

import java.util.LinkedHashMap;

public class AccountRecyclerView extends RecyclerView {

    private RectF mRectF;
    /**
     * Inset on every side so the outer blur shadow fits inside the view bounds. It is also added
     * twice (top and bottom) in the height sums below.
     */
    private int mOffset = DensityUtil.dp2px(getContext(), 10);
    private int mRadius = DensityUtil.dp2px(getContext(), 12);
    /**
     * Created by the two-argument constructor. dispatchDraw reuses it for both the shadow pass and
     * the fill pass.
     */
    private Paint mPaint;
    private int mAnimDuration = 200;

    public AccountRecyclerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Rebuilt on each draw so the panel follows the current size. For example, with mOffset at
        // 10 px a 300x152 px view gets a rect from (10,10) to (290,142).
        mRectF = new RectF(mOffset, mOffset, getWidth() - mOffset, getHeight() - mOffset);
        mPaint.setColor(Color.rgb(220,220,220));
        mPaint.setStyle(Paint.Style.FILL);
        // OUTER blur paints only outside the shape, giving a shadow of radius mOffset around the
        // rect.
        mPaint.setMaskFilter(new BlurMaskFilter(mOffset, BlurMaskFilter.Blur.OUTER));
        canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaint);
        mPaint.setColor(Color.WHITE);
        // The filter must be cleared before the second pass, or the white body would be blurred
        // too. The body is drawn over the shadow, and super then draws the children on top.
        mPaint.setMaskFilter(null);
        canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaint);
        super.dispatchDraw(canvas);
    }

    public void end() {
        // The same params object is captured and changed on every frame. setLayoutParams makes the
        // view lay out again at each new height.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        post(new Runnable() {
            @Override
            public void run() {
                // Starts from the current measured height, so the collapse begins where the panel
                // is now.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(getMeasuredHeight() , 0);
                valueAnimator.setDuration(mAnimDuration);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = (Integer) animation.getAnimatedValue();
                        layoutParams.height = currentValue;
                        setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view is hidden only after reaching zero height, so the whole 200 ms
                        // shrink stays visible.
                        setVisibility(GONE);
                    }
                });
                valueAnimator.start();
            }
        });
    }

    public void start() {
        invalidate();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        post(new Runnable() {
            @Override
            public void run() {
                LinkedHashMap<String, AccountDataBean> optionalAccount = SharePreferencesCache.getOptionalAccount();
                // Each account row is 44dp. Two accounts give 88dp + 2*mOffset. Five accounts
                // exceed maxHeight and are capped at three rows, 132dp + 2*mOffset.
                int myHeight = DensityUtil.dp2px(getContext(), 44) * optionalAccount.size() + mOffset * 2;
                int maxHeight = mOffset * 2 + DensityUtil.dp2px(getContext(), 44) * 3;
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, myHeight > maxHeight ? maxHeight: myHeight);
                valueAnimator.setDuration(mAnimDuration);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = (Integer) animation.getAnimatedValue();
                        layoutParams.height = currentValue;
                        setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Made visible as the animation begins, so the growth from zero height can
                        // be seen.
                        setVisibility(View.VISIBLE);
                    }
                });
                valueAnimator.start();
            }
        });
    }

    public void refresh() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        post(new Runnable() {
            @Override
            public void run() {
                LinkedHashMap<String, AccountDataBean> optionalAccount = SharePreferencesCache.getOptionalAccount();
                int myHeight = DensityUtil.dp2px(getContext(), 44) * optionalAccount.size() + mOffset * 2;
                int maxHeight = mOffset * 2 + DensityUtil.dp2px(getContext(), 44) * 3;
                // Animates from the last height written to the params rather than from zero, so an
                // added or removed account resizes the open panel smoothly.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.height ,
                        myHeight > maxHeight ? maxHeight: myHeight);
                valueAnimator.setDuration(mAnimDuration);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = (Integer) animation.getAnimatedValue();
                        layoutParams.height = currentValue;
                        setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                });
                valueAnimator.start();
            }
        });
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    public AccountRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setColor(Color.argb(255, 255,255,255));
        mPaint.setAntiAlias(true);
    }
}
