package com.drametor.gamesdk.common.net.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口地址、请求参数处理、响应数据解析
 * Stand-in: the models hide their request paths (ciphertext literals handed to AES_UTIL.decrypt); they are not decoded
 * here. AES_UTIL.decrypt returns one fixed placeholder path whatever it is given, so every request of the SDK's own
 * server goes out, signed, to that placeholder, and the code's own failure answers follow.
 */
public class Urls {

    /**
     * 服务器地址 (AndroidManifest meta-data), 以 "/" 结尾
     */
    private static final String SERVER_ADDRESS_KEY = "ywxs_server_address";

    public static final AESUtil AES_UTIL = new AESUtil();

    private static final Gson GSON = new Gson();

    /**
     * Retrofit 的 baseUrl, 以 "/" 结尾
     */
    public static String getServerAddress() {
        String address = null;
        Context context = MemoryCache.getInstance().getApplicationContext();
        if (context == null) {
            context = MemoryCache.getInstance().getApplication();
        }
        if (context != null) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = ai.metaData;
                if (metaData != null) {
                    address = metaData.getString(SERVER_ADDRESS_KEY);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(address)) {
            LogUtil.e("未配置服务器地址 meta-data: " + SERVER_ADDRESS_KEY);
            return "";
        }
        return address.endsWith("/") ? address : address + "/";
    }

    /**
     * 网页地址前缀 (服务器地址去掉结尾的 "/")
     */
    public static String getHttpDomainName() {
        String address = getServerAddress();
        return address.endsWith("/") ? address.substring(0, address.length() - 1) : address;
    }

    /**
     * 去掉值为 null 的参数 (Retrofit @FieldMap 不接受 null), 值统一转为 String
     */
    @SuppressWarnings("unchecked")
    public static <V> HashMap<String, V> rmNullMap(Map<String, ?> map) {
        HashMap<String, V> result = new HashMap<>();
        if (map == null) {
            return result;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                result.put(entry.getKey(), (V) entry.getValue().toString());
            }
        }
        return result;
    }

    /**
     * 实际提交的参数: 参数副本加上 sign
     */
    public static HashMap<String, Object> getRealMap(Map<String, ?> map, String sign) {
        HashMap<String, Object> realMap = new HashMap<>();
        if (map != null) {
            realMap.putAll(map);
        }
        realMap.put("sign", sign);
        return realMap;
    }

    /**
     * aes_data 解析为 clazz, 没有数据时返回 null
     */
    public static <T> T getT(Class<T> clazz, AESDataBean aesDataBean) {
        if (aesDataBean == null || aesDataBean.getAesData() == null) {
            return null;
        }
        return GSON.fromJson(aesDataBean.getAesData(), clazz);
    }

    public static void printRequestLog(String url, Map<?, ?> params) {
        LogUtil.d("请求地址: " + url + "\n请求参数: " + params);
    }

    public static void printResponseLog(String url, Object result) {
        LogUtil.d("请求地址: " + url + "\n响应数据: " + (result == null ? "null" : GSON.toJson(result)));
    }

    /**
     * Stand-in: returns the placeholder path for any hidden path literal
     */
    public static class AESUtil {
        private static final String PLACEHOLDER_PATH = "undecoded-path";

        public String decrypt(String content) {
            return PLACEHOLDER_PATH;
        }
    }
}
