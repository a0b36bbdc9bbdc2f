/*
 * Connects account views to AccountModel. Each public method passes its arguments to one model
 * request, along with an anonymous CallBackListener that routes the outcome back to the view
 * passed in. On every view-taking method, a failure goes to the view's onRequestFailed with code,
 * errorCode and errorMsg unchanged. Success goes to a view-specific callback, in most cases right
 * after a plain onSuccess() call. The only state is the model created in the constructor, and each
 * listener keeps the view reference it was given until the model reports back.
 */
package com.drametor.gamesdk.module.account.mvp;

import com.drametor.gamesdk.common.bean.Bean;
import com.drametor.gamesdk.common.bean.CheckRealNameResult;
import com.drametor.gamesdk.common.bean.GenerateQuestionnaireResult;
import com.drametor.gamesdk.common.bean.GetFloatViewUrlResult;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;

/**
 * Holds no view of its own; every call names the view that receives its outcome, so one instance
 * can serve IAccountV, IAutoLoginV, ILoginDialogV and IModifyInfoDialogV screens.
 */
public class AccountPresenter implements IAccountP {

    /**
     * Created once per presenter and shared by all requests; it is final, so it is never replaced
     * after construction.
     */
    private final AccountModel mAccountModel;

    /**
     * Builds its own AccountModel instead of taking one in, so this constructor offers no way to
     * supply a different model.
     */
    public AccountPresenter() {
        mAccountModel = new AccountModel();

    }

    /**
     * The only method with no view: the caller's listener goes to the model unchanged, so the
     * caller receives the GetFloatViewUrlResult or the failure directly.
     */
    @Override
    public void getFloatViewUrl(String app, String channel, CallBackListener<GetFloatViewUrlResult> callBackListener) {
        mAccountModel.getFloatViewUrl(app, channel, callBackListener);
    }

    /**
     * Same model request as loadTokenLogin(String, ILoginDialogV); only the receiving view type
     * differs.
     */
    @Override
    public void loadAutoTokenLogin(String token, IAutoLoginV loginView) {
        mAccountModel.loadTokenLogin(token, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // onSuccess() fires before onTokenLogin, so any generic success handling in the
                // view runs before it sees the LoginResult.
                loginView.onSuccess();
                loginView.onTokenLogin(loginResult);
            }
        });
    }

    /**
     * IAccountV callbacks get no separate onSuccess() call; the result goes straight to
     * onChannelRegSuccess.
     */
    @Override
    public void loadChannelReg(String username, String password, String channel, IAccountV loginView) {
        mAccountModel.loadChannelReg(username, password, channel, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                loginView.onChannelRegSuccess(loginResult);
            }
        });
    }


    @Override
    public void loadCheckRealName(String account_data, String type, IAccountV loginView) {
        mAccountModel.checkRealName(account_data, type, new CallBackListener<CheckRealNameResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(CheckRealNameResult result) {
                // type is passed back with the result, so a view that issued checks with different
                // type values can match each result to its request.
                loginView.onCheckRealNameSuccess(type, result);
            }
        });
    }

    @Override
    public void loadHeartbeatEvent(String authorization, IAccountV loginView) {
        mAccountModel.loadHeartbeatEvent(authorization, new CallBackListener<ResponseResult<LoginResult>>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(ResponseResult<LoginResult> responseResult) {
                // The whole ResponseResult wrapper is handed on, not only the LoginResult inside
                // it.
                loginView.onHeartSuccess(responseResult);
            }
        });
    }


    @Override
    public void loadGenerateQuestionnaire(String account, String channel, IAccountV loginView) {
        mAccountModel.generateQuestionnaire(account, channel, new CallBackListener<GenerateQuestionnaireResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(GenerateQuestionnaireResult result) {
                loginView.onQuestionnaireGeneratedSuccess(result);
            }
        });
    }


    /**
     * type, openId and accessToken reach the model unchanged; on success onThirdPartyLoginSuccess
     * runs with no onSuccess() before it.
     */
    @Override
    public void loadThirdPartyLogin(String type, String openId, String accessToken, IAccountV loginView) {
        mAccountModel.loadThirdPartyLogin(type, openId, accessToken, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                loginView.onThirdPartyLoginSuccess(loginResult);
            }
        });
    }






    @Override
    public void loadChangePassword(String oldPassword, String newPassword, IModifyInfoDialogV loginView) {
        mAccountModel.changePassword(oldPassword, newPassword, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                loginView.onSuccess();
                loginView.onChangePasswordSuccess(loginResult);
            }
        });
    }

    @Override
    public void loadRealName(String identity_card, String real_name, String image, IModifyInfoDialogV loginView) {
        mAccountModel.realName(identity_card, real_name, image, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                loginView.onSuccess();
                loginView.onRealNamSuccess(loginResult);
            }
        });
    }

    /**
     * The Bean returned by the SMS request is not read here; the view only learns that the request
     * succeeded.
     */
    @Override
    public void loadSMSCode(String phone, String securityCode, ILoginDialogV loginView) {
        // securityCode fills the model parameter declared as remark.
        mAccountModel.loadGetSMSCode(phone, securityCode, new CallBackListener<Bean>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(Bean loginResult) {
                loginView.onGetSmsCodeSuccess();
            }
        });
    }


    /**
     * No arguments are sent; the resulting LoginResult reaches addRandomRegistration after
     * onSuccess().
     */
    @Override
    public void loadRandomRegistration(ILoginDialogV loginView) {
        mAccountModel.loadRandomRegistration(new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                loginView.onSuccess();
                loginView.addRandomRegistration(loginResult);
            }
        });
    }

    /**
     * email_code is sent as the model's code argument for a phone login.
     */
    @Override
    public void loadPhoneCodeLogin(String phone, String email_code, ILoginDialogV loginView) {
        mAccountModel.loadPhoneLogin(phone, email_code, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                loginView.onSuccess();
                loginView.addPhoneLogin(loginResult);
            }
        });
    }

    @Override
    public void loadTokenLogin(String token, ILoginDialogV loginView) {
        mAccountModel.loadTokenLogin(token, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                loginView.onSuccess();
                loginView.onTokenLogin(loginResult);
            }
        });
    }

    @Override
    public void loadForgetPassword(String phone, String email_code, String new_password, ILoginDialogV loginView) {
        mAccountModel.loadForgetPassword(phone, email_code, new_password, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                loginView.onSuccess();
                loginView.onForgetPassword(loginResult);
            }
        });
    }

    /**
     * Overload for IModifyInfoDialogV that makes the same loadGetSMSCode request; Java picks
     * between the two versions by the static type of the view argument.
     */
    @Override
    public void loadSMSCode(String phone, String securityCode, IModifyInfoDialogV modifyInfoDialogV) {
        mAccountModel.loadGetSMSCode(phone, securityCode, new CallBackListener<Bean>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                modifyInfoDialogV.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(Bean loginResult) {
                modifyInfoDialogV.onGetSmsCodeSuccess();
            }
        });
    }

    /**
     * authorization, num and code go to the model unchanged; on success the view gets onSuccess()
     * and then onBindPhoneSuccess.
     */
    @Override
    public void loadBindPhone(String authorization, String num, String code, IModifyInfoDialogV modifyInfoDialogV) {
        mAccountModel.bindPhone(authorization, num, code, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                modifyInfoDialogV.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                modifyInfoDialogV.onSuccess();
                modifyInfoDialogV.onBindPhoneSuccess(loginResult);
            }
        });
    }

    /**
     * The presenter keeps nothing from this result, so a later loadChangePhone call needs
     * first_key and second_key supplied by the view itself.
     */
    @Override
    public void loadChangePhoneKey(String num, String code, String password, IModifyInfoDialogV modifyInfoDialogV) {
        mAccountModel.changePhoneKey(num, code, password, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                modifyInfoDialogV.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                modifyInfoDialogV.onSuccess();
                modifyInfoDialogV.onGetChangePhoneKeySuccess(loginResult);
            }
        });
    }

    @Override
    public void loadChangePhone(String first_key, String first_username, String second_key, String second_username, String second_code, IModifyInfoDialogV modifyInfoDialogV) {
        mAccountModel.changePhone(first_key, first_username, second_key, second_username, second_code, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                modifyInfoDialogV.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                modifyInfoDialogV.onSuccess();
                modifyInfoDialogV.onChangePhoneSuccess(loginResult);
            }
        });
    }


    @Override
    public void loadUsernameRegister(String username, String password, ILoginDialogV loginView) {
        mAccountModel.loadUsernameRegister(username, password, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                loginView.onSuccess();
                // false is passed as titleRegistration, while loadUsernameLogin passes true as
                // onLogin's titleLogin.
                loginView.addRegistration(loginResult, false);
            }
        });
    }


    @Override
    public void loadUsernameLogin(String username, String password, ILoginDialogV loginView) {
        // Calls the model's loadUsernameLogin2, not loadUsernameLogin.
        mAccountModel.loadUsernameLogin2(username, password, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int code, int errorCode, String errorMsg) {
                loginView.onRequestFailed(code, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                loginView.onSuccess();

                loginView.onLogin(loginResult, true);
            }
        });
    }


}
