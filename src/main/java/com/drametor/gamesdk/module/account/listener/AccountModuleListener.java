/*
 * Callbacks for account events: login success or failure, account switching, exit, real-name
 * checks and heartbeat responses, plus the questionnaire events inherited from
 * SDKQuestionnaireCallback.
 */
package com.drametor.gamesdk.module.account.listener;

import com.drametor.gamesdk.common.bean.CheckRealNameResult;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.callback.SDKQuestionnaireCallback;

public interface AccountModuleListener extends SDKQuestionnaireCallback {

    void onLoginSuccess(LoginResult loginResult);

    void onLoginFailed(String msg);

    void onSwitchAccount();

    void onExit();

    /**
     * 防沉迷
     */
    void onCheckRealName(String msg, CheckRealNameResult result);

    void onHeart(ResponseResult<LoginResult> loginResultResponseResult);
}
