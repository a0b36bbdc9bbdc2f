/*
 * Callback contract for account operations: a result on success, failure details, quit, and
 * account switching.
 */
package com.drametor.gamesdk.common.interfaces;

public interface AccountListener<T> {
    default void onFailure(int errorCode, String errorMsg) {
    }
    void onSuccess(T result);

   void quit();
    void onSwitchAccount();
}
