/*
 * Reads values from the app's manifest meta-data. Each getter falls back to 0, an empty string or
 * false when the context is null or the key is missing, and isShowLoginClickMask uses this to
 * check the login click-mask flag.
 */
package com.drametor.gamesdk.channel.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class BaseConstant {
    /**
     * Never returns null. It returns an empty Bundle when the package lookup fails or the app has
     * no meta-data, and it repeats the lookup on every call.
     */
    public static Bundle getMetaData(Context context){
        ApplicationInfo app = null;
        try {
            app = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (app == null || app.metaData == null) {
                return new Bundle();
            }
            return app.metaData;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return new Bundle();
    }

    public static int getMetaInt(Context context, String key) {
        return getMetaInt(context, key, 0);
    }

    public static int getMetaInt(Context context, String key, int defVal) {
        if (context == null) {
            return 0;
        }
        Bundle metaData = getMetaData(context);
        if (metaData == null) {
            return 0;
        }
        // Bundle.getInt returns defVal when the key is absent or its value is not stored as an
        // int.
        return metaData.getInt(key, defVal);
    }

    /**
     * Read by isShowLoginClickMask. It must hold a boolean value, because getBoolean returns false
     * for a missing key or any other type.
     */
    public static String KEY_SHOW_LOGIN_CLICK_MASK = "ywxs_show_login_click_mask";
    public static String getMetaString(Context context, String key) {
        if (context == null) {
            return "";
        }
        Bundle metaData = getMetaData(context);
        if (metaData == null) {
            return "";
        }
        return metaData.getString(key, "");
    }
    
    public static boolean getMetaBoolean(Context context, String key){
        if (context == null) {
            return false;
        }
        Bundle metaData = getMetaData(context);
        if (metaData == null) {
            return false;
        }
        return metaData.getBoolean(key, false);
    }
    
    public static boolean isShowLoginClickMask(Context context){
        return getMetaBoolean(context, KEY_SHOW_LOGIN_CLICK_MASK);
    }
    
}
