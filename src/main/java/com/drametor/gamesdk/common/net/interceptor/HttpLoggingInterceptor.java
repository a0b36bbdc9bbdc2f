package com.drametor.gamesdk.common.net.interceptor;

import com.drametor.gamesdk.common.utils.OkLoggerUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * OkHttp 请求日志拦截器, 日志通过 OkLoggerUtil 输出
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * 响应体最多打印的字节数
     */
    private static final long MAX_BODY_LOG_SIZE = 1024 * 1024;

    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final String tag;

    public enum Level {
        NONE,       //不打印log
        BASIC,      //只打印 请求首行 和 响应首行
        HEADERS,    //打印请求和响应的所有 Header
        BODY        //所有数据全部打印
    }

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        if (level == null) throw new NullPointerException("printLevel == null. Use Level.NONE instead.");
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        if (level != null) {
            colorLevel = level;
        }
    }

    private void log(String message) {
        int value = colorLevel.intValue();
        if (value >= java.util.logging.Level.SEVERE.intValue()) {
            OkLoggerUtil.e(tag, message);
        } else if (value >= java.util.logging.Level.WARNING.intValue()) {
            OkLoggerUtil.w(tag, message);
        } else if (value >= java.util.logging.Level.INFO.intValue()) {
            OkLoggerUtil.i(tag, message);
        } else {
            OkLoggerUtil.d(tag, message);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }

        //请求日志拦截
        logForRequest(request, chain.connection());

        //执行请求，计算请求时间
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        //响应日志拦截
        logForResponse(response, tookMs);
        return response;
    }

    private void logForRequest(Request request, Connection connection) {
        boolean logBody = (printLevel == Level.BODY);
        boolean logHeaders = (printLevel == Level.BODY || printLevel == Level.HEADERS);
        RequestBody requestBody = request.body();
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;

        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url()).append(' ').append(protocol);
        try {
            if (logHeaders) {
                if (requestBody != null) {
                    if (requestBody.contentType() != null) {
                        sb.append("\n\tContent-Type: ").append(requestBody.contentType());
                    }
                    if (requestBody.contentLength() != -1) {
                        sb.append("\n\tContent-Length: ").append(requestBody.contentLength());
                    }
                }
                appendHeaders(sb, request.headers());
                if (logBody && requestBody != null) {
                    if (isPlaintext(requestBody.contentType())) {
                        Buffer buffer = new Buffer();
                        requestBody.writeTo(buffer);
                        sb.append("\n\tbody:").append(buffer.readString(getCharset(requestBody.contentType())));
                    } else {
                        sb.append("\n\tbody: maybe [binary body], omitted!");
                    }
                }
            }
        } catch (Exception e) {
            OkLoggerUtil.printStackTrace(e);
        }
        sb.append("\n--> END ").append(request.method());
        log(sb.toString());
    }

    private void logForResponse(Response response, long tookMs) {
        boolean logBody = (printLevel == Level.BODY);
        boolean logHeaders = (printLevel == Level.BODY || printLevel == Level.HEADERS);

        StringBuilder sb = new StringBuilder();
        sb.append("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)");
        try {
            if (logHeaders) {
                appendHeaders(sb, response.headers());
                ResponseBody responseBody = response.body();
                if (logBody && responseBody != null) {
                    if (isPlaintext(responseBody.contentType())) {
                        //peekBody 不消耗原响应体
                        ResponseBody peek = response.peekBody(MAX_BODY_LOG_SIZE);
                        sb.append("\n\tbody:").append(new String(peek.bytes(), getCharset(responseBody.contentType())));
                    } else {
                        sb.append("\n\tbody: maybe [binary body], omitted!");
                    }
                }
            }
        } catch (Exception e) {
            OkLoggerUtil.printStackTrace(e);
        }
        sb.append("\n<-- END HTTP");
        log(sb.toString());
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            sb.append("\n\t").append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private static Charset getCharset(MediaType contentType) {
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        if (charset == null) charset = UTF8;
        return charset;
    }

    /**
     * 是否为可直接打印的文本类型 (text/*, 表单, json, xml, html)
     */
    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") || subtype.contains("json") || subtype.contains("xml") || subtype.contains("html"))
                return true;
        }
        return false;
    }
}
