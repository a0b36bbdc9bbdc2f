/*
 * Text view that keeps its text size in dp. Both setTextSize overloads record the size in
 * mTextSize and apply it in dp, whatever unit was requested. The size is applied again after
 * inflation and on every visibility change. The constructor seeds mTextSize from the textSize
 * attribute by stripping its unit.
 */
package com.drametor.gamesdk.common.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 用于修复系统对字体大小过滤的问题
 * 系统对字体以sp为单位进行显示，而我们用的是dp就会导致发生改变
 */
public class YwTextView extends TextView {
    /**
     * Last size passed to either setter, treated as dp; 12 until one is called.
     */
    private float mTextSize = 12;

    public YwTextView(Context context) {
        super(context);
    }

    public YwTextView(Context context, AttributeSet attrs) {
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
                    // The two-character unit is removed, so "14sp" gives 14. On a parse error the
                    // exception is logged and 12 is kept.
                    value = value.substring(0, value.length() - 2);
                    mTextSize = Float.parseFloat(value);
                    YwTextView.this.setTextSize(mTextSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the first textSize attribute is used.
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
            setTextSize(mTextSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        try {
            // Reapplies the stored size whenever this view or one of its ancestors changes
            // visibility.
            setTextSize(mTextSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 屏幕适配，禁用掉原有方法，使用自定义方法
     */
    @Override
    public void setTextSize(float size) {
        mTextSize = size;
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        mTextSize = size;
        // The unit argument is ignored: a call with TypedValue.COMPLEX_UNIT_SP and 14 still gives
        // 14dp.
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
