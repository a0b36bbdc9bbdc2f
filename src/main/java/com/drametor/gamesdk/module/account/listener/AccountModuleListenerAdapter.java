/*
 * Implements every AccountModuleListener callback, including the four questionnaire ones, as an
 * empty method. A caller can subclass it and override only the events it needs; any callback it
 * does not override does nothing.
 */
package com.drametor.gamesdk.module.account.listener;

import com.drametor.gamesdk.common.bean.CheckRealNameResult;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.ResponseResult;

public class AccountModuleListenerAdapter implements AccountModuleListener {

    public AccountModuleListenerAdapter() {
    }

    @Override
    public void onLoginSuccess(LoginResult loginResult) {
    }

    @Override
    public void onLoginFailed(String msg) {
    }

    @Override
    public void onSwitchAccount() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onCheckRealName(String msg, CheckRealNameResult result) {
    }

    @Override
    public void onHeart(ResponseResult<LoginResult> loginResultResponseResult) {
    }

    @Override
    public void onQuestionnaireShow() {
    }

    @Override
    public void onQuestionnaireShowFail() {
    }

    @Override
    public void onQuestionnaireClose() {
    }

    @Override
    public void onQuestionnaireComplete() {
    }
}
