/*
 * Logging wrapper that writes under one tag, and only when logging is enabled, either by manifest
 * meta-data through init or by setApiOpenLog.
 */
package com.drametor.mwsdk.utils;

import android.app.Activity;
import android.util.Log;

public class LogUtil {

    private static final String TAG = "YW_LOG";

    private static boolean apiOpenLog;

    /**
     * Defaults to true, so everything is logged until init reads the manifest and may turn it off.
     */
    private static boolean openLog = true;

    public static void init(Activity activity) {
        openLog = BundleUtils.isLog(activity);
    }

    public static boolean isOpenLog() {
        // Either switch is enough: with the manifest flag off, setApiOpenLog(true) still enables
        // output.
        return openLog || apiOpenLog;
    }

    public static void setApiOpenLog(boolean openLog) {
        apiOpenLog = openLog;
    }

    public static void e(String msg, Object... args) {
        if (isOpenLog()) {
            String formatMsg = formatMsg(msg, args);
            Log.e(TAG, formatMsg);
        }
    }

    public static void d(String msg, Object... args) {
        if (isOpenLog()) {
            String formatMsg = formatMsg(msg, args);
            Log.d(TAG, formatMsg);
        }
    }

    public static void i(String msg, Object... args) {
        if (isOpenLog()) {
            String formatMsg = formatMsg(msg, args);
            Log.i(TAG, formatMsg);
        }
    }

    public static void w(String msg, Object... args) {
        if (isOpenLog()) {
            String formatMsg = formatMsg(msg, args);
            Log.w(TAG, formatMsg);
        }
    }

    public static void v(String msg, Object... args) {
        if (isOpenLog()) {
            String formatMsg = formatMsg(msg, args);
            Log.v(TAG, formatMsg);
        }
    }

    private static String formatMsg(String msg, Object... args) {
        String formatMsg = msg;
        // String.format runs only when arguments are given. d("50%") logs as written, while
        // d("level %d", 5) logs "level 5"; a pattern that does not fit its arguments throws.
        if (args.length > 0) {
            formatMsg = String.format(msg, args);
        }
        return formatMsg;
    }
}
