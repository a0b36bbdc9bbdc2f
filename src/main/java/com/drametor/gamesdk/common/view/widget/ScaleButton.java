/*
 * A text button that shrinks to 90% on press and grows back on release. It can track several
 * InputEditViews and is enabled only while every one of them holds text. addInputEditView hooks
 * each view's text-change listener, and any change in a tracked view rechecks all of them.
 */
package com.drametor.gamesdk.common.view.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class ScaleButton extends YwTextView {
    /**
     * The views whose text decides the enabled state, kept in the order they were added.
     */
    private List<InputEditView> mInputEditViews = new ArrayList<>();


    public ScaleButton(Context context) {
        this(context, null);
    }

    public ScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private InputEditView.OnTextChangeListener inputTextChangeListener() {
        return new InputEditView.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {
                // With no tracked views the loop does not run and the button stays enabled; the
                // first empty view stops the scan.
                boolean isEnable = true;
                for (InputEditView item : mInputEditViews) {
                    Editable text = item.getText();
                    if (text.length() <= 0) {
                        isEnable = false;
                        break;
                    }
                }
                setEnabled(isEnable);
            }
        };
    }


    /**
     * A null view is ignored. Each call replaces the view's own text listener, and the enabled
     * state is recomputed only on the next text change.
     */
    public void addInputEditView(InputEditView inputEditView) {
        if (null == inputEditView) {
            return;
        }
        mInputEditViews.add(inputEditView);
        inputEditView.setOnTextChangeListener(inputTextChangeListener());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the event unconsumed, so no press animation plays.
        if (!isEnabled()) return false;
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
        ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(this, "scaleX", 1F, 0.9F);
        ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(this, "scaleY", 1F, 0.9F);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX1, animatorY1);
        set.setDuration(100);
        set.start();
    }

    public void startUpAnim() {
        // Starts from the current scale, so a release during the shrink grows back from wherever
        // it stopped, for example from 0.95 to 1.
        ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), 1F);
        ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), 1F);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX2, animatorY2);
        set.setDuration(100);
        set.start();
    }
}
