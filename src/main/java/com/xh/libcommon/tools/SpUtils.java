/*
 * Reads and writes one private SharedPreferences file through the shared Application, choosing the
 * typed getter or putter from the runtime type of the default or stored value. Without an
 * Application, getValue returns the default and putValue drops the write.
 */
package com.xh.libcommon.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.xh.libcommon.global.AppGlobals;

/**
 * SharedPreferences 存取，值的类型由默认值 / 存入值决定
 */
public class SpUtils {

    public static final String SP_NAME = "xh_sdk_sp";

    private static SharedPreferences getSp() {
        Application application = AppGlobals.getApplication();
        if (application == null) {
            return null;
        }
        return application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static Object getValue(String key, Object defaultValue) {
        SharedPreferences sp = getSp();
        if (sp == null) {
            return defaultValue;
        }
        // The type of the default value decides the getter: 0 reads an int and 0L reads a long. A
        // key stored under another type makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else {
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
    }

    public static void putValue(String key, Object value) {
        SharedPreferences sp = getSp();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types without their own branch, such as Double, are stored as their toString, so 1.5
            // becomes "1.5"; a null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }
}
