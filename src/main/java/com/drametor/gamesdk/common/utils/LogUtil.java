/*
 * Gates Android logging under the fixed tag YW_LOG behind two flags, one read from the app's
 * bundle settings by init and one set directly by setApiOpenLog, and output is enabled when either
 * is true. Each level method returns at once on a null or empty format, checks the gate, and only
 * then builds the message. Formatting runs only when arguments are given, so the cost of
 * String.format is skipped while logging is off.
 */
package com.drametor.gamesdk.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    private static final String TAG = "YW_LOG";

    /**
     * 开关 是否开启日志
     **/
    private static boolean openLog;
    /**
     * Set independently of init, so init cannot turn logging off while this flag is true.
     */
    private static boolean sapiOpenLog;

    /**
     * 通过Context设置LOG的开关,true为debug模式，false为Release模式
     */
    public static void init(Context context) {
        // Only this flag is replaced; sapiOpenLog keeps whatever setApiOpenLog last gave it.
        openLog = BundleUtils.isLog(context);

    }

    /**
     * 最后控制日志打印的开关,true为debug模式，false为Release模式
     **/
    public static boolean isOpenLog() {
        return openLog || sapiOpenLog;
    }

    /**
     * 设置sapi的Debug调试
     *
     * @param sapiLog
     */
    public static void setApiOpenLog(boolean sapiLog) {
        sapiOpenLog = sapiLog;
    }

    public static void v(String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return;
        }
        boolean open = isOpenLog();
        if (open) {
            String log = formatMsg(format, args);
            Log.v(TAG, log);
        }
    }

    public static void d(String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return;
        }
        boolean open = isOpenLog();
        if (open) {
            String log = formatMsg(format, args);
            Log.d(TAG, log);
        }
    }

    /**
     * Same gate as d, but logs under the caller's tag instead of TAG.
     */
    public static void dTag(String tag, String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return;
        }
        boolean open = isOpenLog();
        if (open) {
            String log = formatMsg(format, args);
            Log.d(tag, log);
        }
    }

    public static void i(String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return;
        }
        boolean open = isOpenLog();
        if (open) {
            String log = formatMsg(format, args);
            Log.i(TAG, log);
        }
    }

    public static void w(String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return;
        }
        boolean open = isOpenLog();
        if (open) {
            String log = formatMsg(format, args);
            Log.w(TAG, log);
        }
    }

    public static void e(String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return;
        }
        boolean open = isOpenLog();
        if (open) {
            String log = formatMsg(format, args);
            Log.e(TAG, log);
        }
    }

    /**
     * Same gate as e, but logs under the caller's tag instead of TAG.
     */
    public static void eTag(String tag, String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return;
        }
        boolean open = isOpenLog();
        if (open) {
            String log = formatMsg(format, args);
            Log.e(tag, log);
        }
    }

    /**
     * With no args the format is logged as written, so a literal such as "100%" is not parsed as a
     * format; with args, ("code=%d", 5) gives "code=5".
     */
    private static String formatMsg(String format, Object... args) {
        return args.length > 0 ? String.format(format, args) : format;
    }
}
