/*
 * Static helpers over one `SharedPreferences` file, for values that must survive restarts: device
 * id, token, user name, login phone number, random account, agreement and login-mode flags, and a
 * short recent-accounts list. The constructor only keeps the context. `init` must then open the
 * file into a static field. Until that happens, reads return their defaults and writes are dropped
 * silently. Because the field is static, the latest `init` decides the file that every static
 * method uses. Recent accounts are stored as one string made by `SerializationUtil` from a
 * `LinkedHashMap` keyed by account.
 */
package com.drametor.gamesdk.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.drametor.gamesdk.common.bean.AccountDataBean;
import com.drametor.gamesdk.common.config.KeyConfig;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.SerializationUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class SharePreferencesCache {

    private static SharedPreferences mSharedPreferences;
    private String mName = "UwhyData";
    private Context mContext;

    public SharePreferencesCache(Context context) {
        mContext = context;
    }

    public void init() {
        if (mContext == null) {
            return;
        }
        if (mName.isEmpty()) {
            mName = mContext.getPackageName();
        }
        // `MODE_PRIVATE` keeps the file to this app. Assigning the static field makes it visible
        // to every static accessor.
        mSharedPreferences = mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    /**
     * Reads, removes and rewrites the whole map. An absent account still causes an unchanged
     * rewrite.
     */
    public static void deleteOptionalAccount(String account) {
        LinkedHashMap<String, AccountDataBean> map = getOptionalAccount();
        map.remove(account);
        putString(KeyConfig.SP_OPTION_ACCOUNT, SerializationUtil.getSerializationString(map));
    }

    public static boolean getAgreeCheck() {
        return false;
    }

    public static boolean getAgreeGuide() {
        return getBoolean(KeyConfig.SP_AGREE_GUIDE, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        if (mSharedPreferences == null) {
            return def;
        }
        return mSharedPreferences.getBoolean(key, def);
    }

    public static String getDeviceId() {
        return getString(KeyConfig.SP_DEVICE_ID);
    }

    public static boolean getIsTapLogin() {
        return getBoolean(KeyConfig.SP_TAP_LOGIN, false);
    }

    public static String getName() {
        return getString(KeyConfig.SP_USERNAME);
    }

    /**
     * An empty or unreadable string gives a fresh empty map. The cast expects a `LinkedHashMap`,
     * as written by `setOptionalAccount` or `deleteOptionalAccount`.
     */
    public static LinkedHashMap<String, AccountDataBean> getOptionalAccount() {
        String result = getString(KeyConfig.SP_OPTION_ACCOUNT, "");
        Object o = SerializationUtil.getDeserializationObject(result);
        if (o == null) {
            return new LinkedHashMap<>();
        }
        return (LinkedHashMap<String, AccountDataBean>) o;
    }

    public static String getPhoneLoginNumber() {
        return getString(KeyConfig.SP_PHONE_LOGIN_NUMBER);
    }

    public static String getRandomAccount() {
        return getString(KeyConfig.SP_RANDOM_ACCOUNT, "");
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        if (mSharedPreferences == null) {
            return def;
        }
        return mSharedPreferences.getString(key, def);
    }

    public static String getToken() {
        return getString(KeyConfig.SP_TOKEN);
    }

    public static void putBoolean(String key, boolean value) {
        if (mSharedPreferences == null) {
            return;
        }
        // `apply` updates the in-memory values at once and writes to disk in the background, so a
        // following `getBoolean` already sees the value.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putString(String key, String value) {
        if (mSharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void setAgreeCheck(boolean agreeCheck) {
        putBoolean(KeyConfig.SP_AGREE_CHECK, agreeCheck);
    }

    public static void setAgreeGuide(boolean agreeGuide) {
        putBoolean(KeyConfig.SP_AGREE_GUIDE, agreeGuide);
    }

    public static void setDeviceId(String value) {
        putString(KeyConfig.SP_DEVICE_ID, value);
    }

    public static void setIsTapLogin(boolean value) {
        LogUtil.d("设置tap登录 " + value);
        putBoolean(KeyConfig.SP_TAP_LOGIN, value);
    }

    public static void setName(String value) {
        putString(KeyConfig.SP_USERNAME, value);
    }

    /**
     * Removing before putting moves an existing account to the end of the insertion order.
     * Re-putting alone would keep its old position.
     */
    public static void setOptionalAccount(AccountDataBean accountDataBean) {
        if (accountDataBean == null || accountDataBean.getAccount() == null || accountDataBean.getAccount().length() <= 0) {
            return;
        }
        LinkedHashMap<String, AccountDataBean> lm = getOptionalAccount();
        lm.remove(accountDataBean.getAccount());
        lm.put(accountDataBean.getAccount(), accountDataBean);
        // The map holds at most five accounts, and the first entry is the oldest. For example,
        // with A–E stored, adding F gives six entries and A is evicted. Adding C again only moves
        // C to the end, and the size stays five.
        if (lm.size() > 5) {
            Map.Entry<String, AccountDataBean> entry = lm.entrySet().iterator().next();
            lm.remove(entry.getKey());
        }
        putString(KeyConfig.SP_OPTION_ACCOUNT, SerializationUtil.getSerializationString(lm));
    }

    public static void setPhoneLoginNumber(String value) {
        putString(KeyConfig.SP_PHONE_LOGIN_NUMBER, value);
    }

    public static void setRandomAccount(String value) {
        putString(KeyConfig.SP_RANDOM_ACCOUNT, value);
    }

    public static void setToken(String value) {
        putString(KeyConfig.SP_TOKEN, value);
    }
}
