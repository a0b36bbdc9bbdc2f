/*
 * Callbacks for the account-edit dialog, covering SMS codes, real name, phone binding, phone
 * change and password change. AccountPresenter calls onSuccess() first and then the matching
 * result method, except for SMS requests, which get only onGetSmsCodeSuccess.
 */
package com.drametor.gamesdk.module.account.mvp;

import com.drametor.gamesdk.common.base.IBaseV;
import com.drametor.gamesdk.common.bean.LoginResult;

public interface IModifyInfoDialogV extends IBaseV {

    // 验证码状态回调
    void onGetSmsCodeSuccess();

    void onSuccess();

    void onRealNamSuccess(LoginResult loginResult);

    void onBindPhoneSuccess(LoginResult loginResult);

    /**
     * Receives the LoginResult of changePhoneKey; the presenter keeps nothing from it for later
     * calls.
     */
    void onGetChangePhoneKeySuccess(LoginResult loginResult);

    void onChangePhoneSuccess(LoginResult loginResult);

    void onChangePasswordSuccess(LoginResult loginResult);


}
