/*
 * An OkHttp interceptor that logs one line before each request and one after its response, with
 * the status, url and elapsed time. Request and response bodies are added only at BODY level, and
 * colorLevel decides whether lines go to warning or info output.
 */
package com.drametor.gamesdk.common.net.interceptor;

import com.drametor.gamesdk.common.utils.OkLoggerUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * OkHttp 请求日志拦截器, 日志通过 OkLoggerUtil 输出
 */
public class HttpLoggingInterceptor implements Interceptor {

    /**
     * 响应体最多打印的字节数
     */
    private static final long MAX_BODY_LOG_SIZE = 1024 * 1024;

    /**
     * Marked volatile so that a level set from another thread applies to the next intercepted
     * call.
     */
    private volatile Level printLevel = Level.BASIC;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final String tag;

    public enum Level {
        BASIC,      //只打印 请求首行 和 响应首行
        BODY        //请求和响应的数据全部打印
    }

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        // WARNING and more severe levels, such as SEVERE, go to the warning log; INFO and lower
        // levels go to info.
        if (colorLevel.intValue() >= java.util.logging.Level.WARNING.intValue()) {
            OkLoggerUtil.w(tag, message);
        } else {
            OkLoggerUtil.i(tag, message);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean logBody = printLevel == Level.BODY;
        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (logBody && request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is copied into a separate buffer, which leaves the request itself to be
            // sent by proceed; the copy is read as UTF-8 whatever its content type.
            request.body().writeTo(buffer);
            sb.append("\n\tbody:").append(buffer.readUtf8());
        }
        log(sb.toString());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            // The failure is logged and then rethrown unchanged, so callers still receive the same
            // IOException.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.request().url())
                .append(" (").append(tookMs).append("ms)");
        if (logBody) {
            //peekBody 不消耗原响应体
            sb.append("\n\tbody:").append(response.peekBody(MAX_BODY_LOG_SIZE).string());
        }
        log(sb.toString());
        return response;
    }
}
