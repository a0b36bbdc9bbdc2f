/*
 * Holds request codes and encoded URL strings for this channel, and reads the integer game id from
 * the app's manifest meta-data. getJyGameId goes through getMetaData, which never returns null, so
 * any missing data ends as 0.
 */
package com.drametor.gamesdk.channel.jygame;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * JYGame 渠道常量
 */

public class JYGameConstant {

    /**
     * Key looked up in the application meta-data.
     */
    private static final String JY_GAME_ID = "ywxs_jy_game_id"; // jy游戏id

    // 请求值
    public static int REQ_LOGIN = 6026;
    public static int REQ_CREATE_ORDER = 6027;

    // url
    public static String URL_LOGIN = "fAfmW5F9UPtuRJFn1U/+mzD3m5Du6hNgkrBO/kZ5qpY=";
    public static String URL_CREATE_ORDER = "/3lY0nKEkG3bLoKVBQFJjbM2La+JjVqYkWmhiUD7AyM=";

    /**
     * 获取JY游戏id
     * @return  0未获取到
     */
    public static int getJyGameId(Context context) {
        // A null context returns 0 before the package manager is touched.
        if (context == null) {
            return 0;
        }
        Bundle metaData = getMetaData(context);
        if (metaData == null) {
            return 0;
        }
        // A value stored under this key as a string also yields 0, because getInt only returns
        // stored ints.
        return metaData.getInt(JY_GAME_ID, 0);
    }

    @SuppressWarnings("ConstantConditions")
    private static Bundle getMetaData(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // A NameNotFoundException for the app's own package is caught and ignored.
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null) {
                Bundle bundle = ai.metaData;
                if (bundle != null) {
                    return bundle;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        // Falling back to an empty Bundle means callers get 0 instead of null, so the null check
        // in getJyGameId is never reached from here.
        return new Bundle();
    }
}
