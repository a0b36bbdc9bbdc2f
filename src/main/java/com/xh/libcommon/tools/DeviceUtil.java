/*
 * Reads device facts: ANDROID_ID and the package name come through the shared Application and are
 * "" when it isn't set, while brand, model and OS release come straight from Build.
 */
package com.xh.libcommon.tools;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import com.xh.libcommon.global.AppGlobals;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 设备 id（ANDROID_ID），取不到时为 ""
     */
    public static String getDeviceID() {
        Application application = AppGlobals.getApplication();
        if (application == null) {
            return "";
        }
        String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString may return null; that case is mapped to "" so callers never
        // see null.
        return id == null ? "" : id;
    }

    public static String getPackageName() {
        Application application = AppGlobals.getApplication();
        return application == null ? "" : application.getPackageName();
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }
}
