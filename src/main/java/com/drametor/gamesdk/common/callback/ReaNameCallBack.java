/*
 * Optional hooks for failure, success carrying a LoginResult, and a back click; each defaults to
 * doing nothing.
 */
package com.drametor.gamesdk.common.callback;

import com.drametor.gamesdk.common.bean.LoginResult;

public interface ReaNameCallBack {

    default void failureRealName() {
    }

    default void onSuccessRealName(LoginResult loginResult) {
    }

    default void onBackClick() {
    }
}
