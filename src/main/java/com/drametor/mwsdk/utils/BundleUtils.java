/*
 * Reads the app's manifest meta-data to decide whether logging is switched on.
 */
package com.drametor.mwsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class BundleUtils {

    private static Bundle getMetaData(Context context) {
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
        // Missing package info or missing meta-data yields an empty Bundle, so callers never
        // receive null.
        return new Bundle();
    }

    public static boolean isLog(Activity context) {
        Bundle bundleData = getMetaData(context);
        // getString gives null when the key is absent or not a string, and the equals test against
        // the fixed literal then returns false.
        String val = bundleData.getString("openLog");
        return "youwang666888".equals(val);
    }
}
