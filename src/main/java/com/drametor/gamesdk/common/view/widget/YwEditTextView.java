/*
 * Edit text that keeps its text size in dp. The constructor reads the textSize attribute itself
 * and applies it in dp, and the size is applied again once inflation finishes. Without a usable
 * textSize attribute, the size reapplied after inflation is the default of 12.
 */
package com.drametor.gamesdk.common.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

public class YwEditTextView extends EditText {
    private float mTextSize = 12;

    public YwEditTextView(Context context) {
        super(context);
    }

    public YwEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取原始文本大小
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                continue;
            }
            if (name.equals("textSize")) {
                try {
                    // The last two characters are dropped as the unit, so "16sp" becomes 16 and is
                    // applied as 16dp. If parsing fails, the error is logged and 12 is kept.
                    value = value.substring(0, value.length() - 2);
                    mTextSize = Float.parseFloat(value);
                    YwEditTextView.this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops at the first textSize attribute.
                return;
            }
        }
    }

    /**
     * 布局加载完成后按dp重新设置文本大小
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        try {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 屏幕适配，禁用掉原有方法，使用自定义方法
     */
    @Override
    public void setTextSize(float size) {
        // Applies the size in dp but does not update mTextSize, so onFinishInflate still reapplies
        // the size taken from the attribute.
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
