/*
 * Switchable wrapper over android.util.Log: each level method writes only while isLogEnable is
 * true. The one-argument methods use the shared tag field, which starts empty and changes only
 * through debug(String, boolean). The two-argument overloads take their own tag and ignore that
 * field.
 */
package com.drametor.gamesdk.common.utils;

import android.util.Log;

public class OkLoggerUtil {
    /**
     * Starts true, so messages are written until debug(false) is called.
     */
    private static boolean isLogEnable = true;

    private static String tag = "";

    /**
     * @param logEnable 是否允许打印日志
     */
    public static void debug(boolean logEnable) {
        isLogEnable = logEnable;
    }

    /**
     * @param logEnable 是否允许打印日志
     */
    public static void debug(String myTag, boolean logEnable) {
        // Replaces the shared tag for every later one-argument call.
        tag = myTag;
        isLogEnable = logEnable;
    }

    public static void i(String msg) {
        if (isLogEnable) Log.i(tag, msg);
    }

    public static void d(String msg) {
        if (isLogEnable) Log.d(tag, msg);
    }

    public static void v(String msg) {
        if (isLogEnable) Log.v(tag, msg);
    }

    public static void w(String msg) {
        if (isLogEnable) Log.w(tag, msg);
    }

    public static void e(String msg) {
        if (isLogEnable) Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isLogEnable) Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isLogEnable) Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isLogEnable) Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isLogEnable) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isLogEnable) Log.e(tag, msg);
    }

    public static void printStackTrace(Throwable throwable) {
        if (isLogEnable) {
            // Prints through Throwable.printStackTrace, not through Log, and a null throwable is
            // ignored.
            if (throwable != null) throwable.printStackTrace();
        }

    }

}
