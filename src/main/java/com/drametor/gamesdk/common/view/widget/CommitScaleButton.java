/*
 * A scale button whose background is replaced by the theme's confirm-button drawable once it has
 * been inflated from XML.
 */
package com.drametor.gamesdk.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.drametor.gamesdk.common.config.ThemeConfig;

/**
 * 确定类型的按钮，背景使用主题配置的确认按钮背景
 */
public class CommitScaleButton extends ScaleButton {
    public CommitScaleButton(Context context) {
        super(context);
    }

    public CommitScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs only after XML inflation, so an instance built in code does not get the theme
     * background.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundDrawable(ThemeConfig.getConfirmButtonBackground(getContext()));
    }
}
