/*
 * A generic envelope that Gson fills from code, message, message_code, status_code and data, with
 * data typed by T. CustomGsonConverterFactory checks status_code before this object is built and
 * throws ApiException when it is not 200, so a returned instance always passed that check.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 接口响应外层结构
 * status_code 200 为请求成功, code 为业务码
 */
public class ResponseResult<T> {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("message_code")
    private int message_code;

    @SerializedName("status_code")
    private int status_code;

    /**
     * The data field stays null when its key is absent or null in the JSON. T is resolved from the
     * full generic type that Retrofit hands to the converter.
     */
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMessage_code() {
        return message_code;
    }

    public void setMessage_code(int message_code) {
        this.message_code = message_code;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", message_code=" + message_code +
                ", status_code=" + status_code +
                ", data=" + data +
                '}';
    }
}
