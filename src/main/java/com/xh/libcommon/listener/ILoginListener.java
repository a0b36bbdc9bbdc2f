/*
 * Login outcome: UserInfo on success, nothing on cancel, and a message on failure.
 */
package com.xh.libcommon.listener;

import com.xh.libcommon.model.UserInfo;

public interface ILoginListener {


    void onLoginSuccess(UserInfo loginResult);

    void onLoginCancel();

    void onLoginFailed(String errorMessage);
}
