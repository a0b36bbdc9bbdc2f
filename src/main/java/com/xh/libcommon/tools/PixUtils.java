/*
 * Returns the screen width in pixels from the Application's display metrics, or 0 when no
 * Application is set.
 */
package com.xh.libcommon.tools;

import android.app.Application;

import com.xh.libcommon.global.AppGlobals;

/**
 * 屏幕尺寸
 */
public class PixUtils {

    public static int getScreenWidth() {
        Application application = AppGlobals.getApplication();
        if (application == null) {
            return 0;
        }
        return application.getResources().getDisplayMetrics().widthPixels;
    }
}
