/*
 * Callbacks for the login dialog. For each login or registration, AccountPresenter calls
 * onSuccess() before the specific result method, and for SMS requests it calls only
 * onGetSmsCodeSuccess. The default methods do nothing, so an implementer overrides only the
 * outcomes it handles.
 */
package com.drametor.gamesdk.module.account.mvp;

import com.drametor.gamesdk.common.base.IBaseV;
import com.drametor.gamesdk.common.bean.LoginResult;

public interface ILoginDialogV extends IBaseV {

    // 验证码状态回调
    void onGetSmsCodeSuccess();

    void onSuccess();

    // 账户登录状态回调
    void onLogin(LoginResult loginResult, boolean titleLogin);

    default void addRandomRegistration(LoginResult loginResult) {
    }

    default void addPhoneLogin(LoginResult loginResult) {
    }

    default void onForgetPassword(LoginResult loginResult) {
    }

    /**
     * Unlike the add* methods with defaults, this must be implemented; AccountPresenter passes
     * false for titleRegistration on username registration.
     */
    void addRegistration(LoginResult loginResult, boolean titleRegistration);

    // thirdparty
    default void addThirdPartyLogin()
    {

    }

    // token
    default void onTokenLogin(LoginResult loginResult) {
    }

    default void addTokenLoginFailure(int from) {
    }


}
