/*
 * Generic asynchronous result callback. Both onFailure overloads default to doing nothing, so an
 * implementer only has to write onSuccess.
 */
package com.drametor.gamesdk.common.interfaces;

public interface CallBackListener<T> {
    default void onFailure(int errorCode, String errorMsg) {}
    default void onFailure(int requestCode, int errorCode, String errorMsg) {}
    void onSuccess(T result);
}
