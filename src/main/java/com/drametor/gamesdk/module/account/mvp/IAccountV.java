/*
 * Declares the success callbacks for channel registration, real-name checks, heartbeats,
 * questionnaires and third-party login. Failures arrive through onRequestFailed, which is
 * inherited from IBaseV.
 */
package com.drametor.gamesdk.module.account.mvp;

import com.drametor.gamesdk.common.base.IBaseV;
import com.drametor.gamesdk.common.bean.CheckRealNameResult;
import com.drametor.gamesdk.common.bean.GenerateQuestionnaireResult;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.ResponseResult;

public interface IAccountV extends IBaseV {

    void onChannelRegSuccess(LoginResult loginResult);

    /**
     * type is the value the request was made with.
     */
    void onCheckRealNameSuccess(String type, CheckRealNameResult result);

    /**
     * Receives the full ResponseResult, not an unwrapped LoginResult.
     */
    void onHeartSuccess(ResponseResult<LoginResult> responseResult);

    void onQuestionnaireGeneratedSuccess(GenerateQuestionnaireResult result);

    void onThirdPartyLoginSuccess(LoginResult loginResult);


}
