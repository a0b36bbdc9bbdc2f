/*
 * Reads string and int values from the application's manifest meta-data, with each getter naming
 * one key. Every call fetches the ApplicationInfo again. A null context or a missing package
 * yields an empty Bundle, so the getters return "", 0 or false instead of throwing.
 */
package com.drametor.gamesdk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取清单文件 meta-data
 */
public class BundleUtils {

    private static final String KEY_OPEN_LOG = "openLog";
    private static final String VALUE_OPEN_LOG = "youwang666888";
    private static final String KEY_SDK_TYPE = "ywxs_sdk_type";
    private static final String KEY_SDK_CHANNEL_ID = "ywxs_sdk_channel_id";
    private static final String KEY_GV = "ywxs_gv";
    private static final String KEY_SPLASH_JUMP_TO = "ywxs_splash_jump_to";
    private static final String KEY_SPLASH_IMAGE_NAME = "ywxs_splash_image_name";
    private static final String KEY_SPLASH_IMAGE_BG_COLOR = "ywxs_splash_image_bg_color";
    private static final String KEY_SPLASH2_JUMP_TO = "ywxs_splash2_jump_to";
    private static final String KEY_SPLASH2_IMAGE_NAME = "ywxs_splash2_image_name";
    private static final String KEY_SPLASH2_IMAGE_BG_COLOR = "ywxs_splash2_image_bg_color";
    private static final String KEY_PRIVACY_JUMP_TO = "ywxs_privacy_jump_to";

    /**
     * Falling back to an empty Bundle spares callers a null check: get then returns null and
     * getInt returns its default.
     */
    private static Bundle getMetaData(Context context) {
        if (context == null) {
            return new Bundle();
        }
        try {
            ApplicationInfo e = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (e != null) {
                Bundle bundle = e.metaData;
                if (bundle != null) {
                    return bundle;
                }
            }
        } catch (PackageManager.NameNotFoundException exception) {

        }
        return new Bundle();
    }

    private static String getString(Context context, String key) {
        //aapt 会把纯数字的值存成 int/float, 这里统一转成字符串
        Object val = getMetaData(context).get(key);
        // A missing key gives "" rather than null, and a numeric value such as 123 comes back as
        // "123".
        return val == null ? "" : String.valueOf(val);
    }

    private static int getInt(Context context, String key) {
        // Returns 0 for a missing key, and also when the stored value is not an int, such as a
        // string, because Bundle returns the default on a type mismatch.
        return getMetaData(context).getInt(key, 0);
    }

    /**
     * 是否开启日志 (openLog = youwang666888)
     */
    public static boolean isLog(Context context) {
        Bundle bundleData = getMetaData(context);
        // Uses getString directly instead of the local helper, so a purely numeric value, which
        // aapt stores as a number, yields null and logging stays off.
        String val = bundleData.getString(KEY_OPEN_LOG);
        return VALUE_OPEN_LOG.equals(val);
    }

    /**
     * SDK类型
     */
    public static int getSDKType(Context context) {
        return getInt(context, KEY_SDK_TYPE);
    }

    /**
     * SDK渠道id
     */
    public static int getSDKChannelId(Context context) {
        return getInt(context, KEY_SDK_CHANNEL_ID);
    }

    /**
     * 游戏版本号 (为空时使用 init 传入的版本号)
     */
    public static String getGv(Context context) {
        return getString(context, KEY_GV);
    }

    /**
     * 闪屏后跳转的Activity类名
     */
    public static String getSplashJumpTo(Context context) {
        return getString(context, KEY_SPLASH_JUMP_TO);
    }

    /**
     * 闪屏图片名 (mipmap)
     */
    public static String getSplashImageName(Context context) {
        return getString(context, KEY_SPLASH_IMAGE_NAME);
    }

    /**
     * 闪屏背景色 (" #FFFFFF", 前面带一个空格)
     */
    public static String getSplashImageBackgroundColor(Context context) {
        // The string is returned untrimmed, leading space included, while Color.parseColor expects
        // it to begin with '#'.
        return getString(context, KEY_SPLASH_IMAGE_BG_COLOR);
    }

    /**
     * The second splash screen's jump target, read the same way as the first; a missing key yields
     * "".
     */
    public static String getSplash2JumpTo(Context context) {
        return getString(context, KEY_SPLASH2_JUMP_TO);
    }

    public static String getSplash2ImageName(Context context) {
        return getString(context, KEY_SPLASH2_IMAGE_NAME);
    }

    public static String getSplash2ImageBackgroundColor(Context context) {
        return getString(context, KEY_SPLASH2_IMAGE_BG_COLOR);
    }

    /**
     * 隐私协议同意后跳转的Activity类名
     */
    public static String getPrivacyJumpTo(Context context) {
        return getString(context, KEY_PRIVACY_JUMP_TO);
    }
}
