/*
 * An unchecked error carrying the envelope's business code with its message, so it can leave a
 * converter without being declared.
 */
package com.drametor.gamesdk.common.net.exception;

/**
 * 接口返回的错误 (status_code != 200), code 为响应中的业务码
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
