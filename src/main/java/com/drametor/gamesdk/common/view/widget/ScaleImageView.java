/*
 * An ImageView that shrinks to 85% while pressed and springs back on release, using the same touch
 * handling as ScaleButton.
 */
package com.drametor.gamesdk.common.view.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!isEnabled()) return false;
        // The parent handles the event first so clicks still fire; DOWN and UP are then claimed
        // for the animations.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startDownAnim();
                return true;
            case MotionEvent.ACTION_UP:
                startUpAnim();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void startDownAnim() {
        // Both axes scale together from 1 to 0.85 over 100 ms.
        ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(this, "scaleX", 1, 0.85F);
        ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(this, "scaleY", 1, 0.85F);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX1, animatorY1);
        set.setDuration(100);
        set.start();
    }

    public void startUpAnim() {
        // Growth starts from the current scale, so an early release does not jump to 0.85 first.
        ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), 1);
        ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX2, animatorY2);
        set.setDuration(100);
        set.start();
    }
}
