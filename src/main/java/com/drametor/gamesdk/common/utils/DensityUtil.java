/*
 * Converts dp values to pixels with the display density. It also reads the system navigation bar
 * height from the framework's dimen resources and returns 0 when that resource is absent.
 */
package com.drametor.gamesdk.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸转换工具类
 */
public class DensityUtil {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so the result is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取导航栏高度，没有时返回0
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
