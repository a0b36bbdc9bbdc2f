/*
 * Single generic callback that pairs an integer result with typed data.
 */
package com.xh.libcommon.listener;

public interface KrCallback<T> {
    void callback(int result, T data);
}
