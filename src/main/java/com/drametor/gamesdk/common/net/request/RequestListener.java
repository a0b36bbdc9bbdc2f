/*
 * Reports a request's outcome: a typed result, or failure codes and a message.
 */
package com.drametor.gamesdk.common.net.request;

public interface RequestListener<T> {
    public void onSuccess(T result);

    public void onFailure(int complete, int errorCode, String errorMsg);
}
