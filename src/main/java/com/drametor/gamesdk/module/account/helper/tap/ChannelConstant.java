/*
 * Reads the Tap login settings (client id, client token, server URL) from the app's manifest
 * meta-data, and also holds a request code and a relative login path. Each getter goes through
 * getMetaString, which returns an empty string instead of null. Callers can therefore test the
 * result with a single emptiness check.
 */
package com.drametor.gamesdk.module.account.helper.tap;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelConstant {
    private static final String CLIENT_ID = "ywxs_tap_client_id";
    private static final String CLIENT_TOKEN = "ywxs_tap_client_token";
    private static final String SERVER_URL = "ywxs_tap_server_url";
    public static int REQ_LOGIN = 7000;
    public static String URL_LOGIN = "user/taptap-login";

    public static String getClientId(Context context) {
        return getMetaString(context, CLIENT_ID);
    }

    public static String getClientToken(Context context) {
        return getMetaString(context, CLIENT_TOKEN);
    }

    /**
     * Returns the manifest meta-data bundle. If the package lookup fails or the app declares no
     * meta-data, it returns a new empty Bundle, so the result is never null.
     */
    public static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return new Bundle();
    }

    public static String getMetaString(Context context, String key) {
        if (context == null) {
            return "";
        }

        Bundle data = getMetaData(context);
        if (data == null) {
            return "";
        }

        // Bundle.getString returns the default for a missing key, and also when the stored value
        // is not a String. A manifest value parsed as a number therefore also comes back empty.
        return data.getString(key, "");
    }

    public static String getServerUrl(Context context) {
        return getMetaString(context, SERVER_URL);
    }
}
