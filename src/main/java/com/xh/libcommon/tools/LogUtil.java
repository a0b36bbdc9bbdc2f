/*
 * Writes to the Android log under one tag at info, debug or error level; String.valueOf turns a
 * null message into "null".
 */
package com.xh.libcommon.tools;

import android.util.Log;

/**
 * xh 日志
 */
public class LogUtil {

    public static final String TAG = "XhSDK";

    /**
     * 流程日志（始终输出）
     */
    public static void openLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
