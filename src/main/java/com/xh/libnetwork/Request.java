/*
 * Builds one form POST. addParam collects fields, and execute turns them into a FormBody on the
 * URL from getUrl and enqueues it on ApiService's shared OkHttp client. parseResponse reads the
 * body and converts it to the callback's generic type on 2xx, then execute routes the result to
 * onSuccess or onError. The callback must be non-null, since every path calls it.
 */
package com.xh.libnetwork;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 表单 POST 请求，异步执行，响应 JSON 转成回调的实体类型
 */
public class Request<T> {

    private final String mUrl;
    private final HashMap<String, Object> params = new HashMap<>();

    public Request(String url) {
        mUrl = url;
    }

    public Request<T> addParam(HashMap<String, Object> params) {
        if (params != null) {
            // A later call overwrites an earlier value stored under the same key.
            this.params.putAll(params);
        }
        return this;
    }

    public void execute(final JsonCallback<T> callback) {
        okhttp3.Request request;
        try {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null keys and null values are skipped, and other values are sent as
                // String.valueOf, so TM 12 goes as "12".
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            request = new okhttp3.Request.Builder().url(getUrl()).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            // OkHttp rejects a malformed URL while the request is built, so onError runs at once
            // on the calling thread rather than the network thread.
            ApiResponse<T> result = new ApiResponse<>();
            result.message = "bad url " + getUrl() + ": " + e.getMessage();
            callback.onError(result);
            return;
        }
        // From here on, both callbacks run on an OkHttp worker thread.
        ApiService.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ApiResponse<T> result = new ApiResponse<>();
                result.message = e.getMessage();
                callback.onError(result);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ApiResponse<T> result = parseResponse(response, callback);
                if (result.success) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            }
        });
    }

    private String getUrl() {
        // A base "B" plus "/api/sdk/protocol" gives "B/api/sdk/protocol". A URL starting with
        // "http" is used as it is, and with no base set the relative path reaches OkHttp and ends
        // as a bad url error.
        if (mUrl.startsWith("http") || ApiService.sBaseUrl == null) {
            return mUrl;
        }
        return ApiService.sBaseUrl + mUrl;
    }

    @SuppressWarnings("unchecked")
    private ApiResponse<T> parseResponse(Response response, JsonCallback<T> callback) {
        ApiResponse<T> result = new ApiResponse<>();
        result.status = response.code();
        // isSuccessful is true only for 2xx status codes.
        result.success = response.isSuccessful();
        String content = null;
        // try-with-resources closes the body, and string() can be read only once.
        try (ResponseBody body = response.body()) {
            if (body != null) {
                content = body.string();
            }
            if (result.success) {
                Convert convert = ApiService.sConvert == null ? new JsonConvert() : ApiService.sConvert;
                result.body = (T) convert.convert(content, getType(callback));
            } else {
                result.message = content;
            }
        } catch (Exception e) {
            // Any read or conversion exception turns the result into a failure carrying the
            // exception text.
            result.success = false;
            result.message = e.toString();
        }
        return result;
    }

    /**
     * 回调匿名子类的泛型实参，取不到时为 Object
     */
    private static Type getType(JsonCallback<?> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // For new JsonCallback<ProtocolConfig>(){...} this is ProtocolConfig; a raw subclass
            // has no ParameterizedType superclass and gets Object.
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
