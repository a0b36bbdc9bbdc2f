/*
 * Response envelope with a success flag, status code, message and typed body.
 */
package com.xh.libnetwork;

public class ApiResponse<T> {
    public boolean success;
    public int status;
    public String message;
    public T body;
}
