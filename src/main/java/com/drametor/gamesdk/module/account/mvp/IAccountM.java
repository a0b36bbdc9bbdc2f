/*
 * Declares the account requests a model must serve. Each request reports its outcome through a
 * CallBackListener typed to its result instead of returning a value. AccountPresenter builds those
 * listeners and maps their onSuccess and onFailure to views. Most requests yield LoginResult,
 * while float-view URLs, real-name checks, questionnaires, heartbeats and SMS codes have their own
 * result types.
 */
package com.drametor.gamesdk.module.account.mvp;

import com.drametor.gamesdk.common.bean.Bean;
import com.drametor.gamesdk.common.bean.CheckRealNameResult;
import com.drametor.gamesdk.common.bean.GenerateQuestionnaireResult;
import com.drametor.gamesdk.common.bean.GetFloatViewUrlResult;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;

public interface IAccountM {

    /**
     * This listener comes straight from the presenter's caller, not from AccountPresenter.
     */
    void getFloatViewUrl(String app, String channel, CallBackListener<GetFloatViewUrlResult> callBackListener);

    void loadOneKeyLogin(String token, String accessToken, String tempKey, CallBackListener<LoginResult> callBackListener);

    void loadChannelReg(String username, String password, String channel, CallBackListener<LoginResult> callBackListener);

    void checkRealName(String account_data, String type, CallBackListener<CheckRealNameResult> callBackListener);

    void generateQuestionnaire(String account, String channel, CallBackListener<GenerateQuestionnaireResult> callBackListener);

    /**
     * The result stays wrapped in ResponseResult, so the listener sees the wrapper as well as the
     * LoginResult.
     */
    void loadHeartbeatEvent(String authorization, CallBackListener<ResponseResult<LoginResult>> callBackListener);

    void loadThirdPartyLogin(String type, String openId, String accessToken, CallBackListener<LoginResult> callBackListener);

    /**
     * AccountPresenter passes its securityCode argument here as remark.
     */
    void loadGetSMSCode(String phone, String remark, CallBackListener<Bean> callBackListener);

    void realName(String identity_card, String real_name, String image, CallBackListener<LoginResult> callBackListener);

    void loadRandomRegistration(CallBackListener<LoginResult> callBackListener);

    void loadTokenLogin(String token, CallBackListener<LoginResult> callBackListener);

    void loadUsernameLogin(String username, String password, CallBackListener<LoginResult> callBackListener);

    /**
     * AccountPresenter's username login goes through this variant.
     */
    void loadUsernameLogin2(String username, String password, CallBackListener<LoginResult> callBackListener);

    void loadPhoneLogin(String phone, String code, CallBackListener<LoginResult> callBackListener);

    void loadUsernameRegister(String username, String password, CallBackListener<LoginResult> callBackListener);

    void loadForgetPassword(String phone, String code, String new_password, CallBackListener<LoginResult> callBackListener);

    void bindPhone(String authorization, String num, String code, CallBackListener<LoginResult> callBackListener);

    void changePhoneKey(String num, String code, String password, CallBackListener<LoginResult> callBackListener);

    /**
     * Takes a key and a username for each of two phones, plus a code for the second one only.
     */
    void changePhone(String first_key, String first_username, String second_key, String second_username, String second_code, CallBackListener<LoginResult> callBackListener);

    void changePassword(String oldPassword, String newPassword, CallBackListener<LoginResult> callBackListener);
}
