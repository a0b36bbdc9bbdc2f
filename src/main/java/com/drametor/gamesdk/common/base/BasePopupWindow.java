/*
 * A full-screen, focusable popup whose content view starts as null; subclasses supply it later
 * with setContentView.
 */
package com.drametor.gamesdk.common.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 全屏PopupWindow基类（浮标详情页、客服页使用），内容布局通过 setContentView 设置
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Activity activity) {
        super((View) null, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
    }
}
