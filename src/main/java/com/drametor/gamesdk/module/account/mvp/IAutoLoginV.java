/*
 * Declares the two success callbacks of an automatic token login, which AccountPresenter calls in
 * the order onSuccess, then onTokenLogin.
 */
package com.drametor.gamesdk.module.account.mvp;

import com.drametor.gamesdk.common.base.IBaseV;
import com.drametor.gamesdk.common.bean.LoginResult;

public interface IAutoLoginV extends IBaseV {

    void onSuccess();

    void onTokenLogin(LoginResult loginResult);
}
