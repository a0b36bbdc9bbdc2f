package com.xh.libnetwork;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口：init 设置服务器地址和 JSON 转换器，post 创建表单 POST 请求
 */
public class ApiService {

    protected static final OkHttpClient okHttpClient;
    protected static String sBaseUrl;
    protected static Convert sConvert;

    static {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * @param baseUrl 服务器地址，如 http://127.0.0.1:18089
     * @param convert 响应 JSON 转实体，为 null 时用 {@link JsonConvert}
     */
    public static void init(String baseUrl, Convert convert) {
        sBaseUrl = baseUrl;
        sConvert = convert == null ? new JsonConvert() : convert;
    }

    public static <T> Request<T> post(String url) {
        return new Request<>(url);
    }
}
