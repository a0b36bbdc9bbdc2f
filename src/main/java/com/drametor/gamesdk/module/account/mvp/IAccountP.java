/*
 * Declares what account screens may ask of a presenter. Each request names the view that will
 * receive its outcome, and that view type (IAccountV, IAutoLoginV, ILoginDialogV or
 * IModifyInfoDialogV) decides which callbacks can be reached. AccountPresenter implements it by
 * delegating to AccountModel.
 */
package com.drametor.gamesdk.module.account.mvp;

import com.drametor.gamesdk.common.bean.GetFloatViewUrlResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;

public interface IAccountP {

    /**
     * The one entry that takes a raw listener instead of a view.
     */
    void getFloatViewUrl(String app, String channel, CallBackListener<GetFloatViewUrlResult> callBackListener);

    void loadChannelReg(String username, String password, String channel, IAccountV loginView);

    void loadCheckRealName(String account_data, String type, IAccountV loginView);

    void loadHeartbeatEvent(String authorization, IAccountV loginView);

    void loadGenerateQuestionnaire(String account, String channel, IAccountV loginView);

    void loadThirdPartyLogin(String type, String openId, String accessToken, IAccountV loginView);

    /**
     * IAutoLoginV declares only onSuccess and onTokenLogin on top of IBaseV, so implementers need
     * no other callbacks.
     */
    void loadAutoTokenLogin(String token, IAutoLoginV autoLoginV);

    void loadSMSCode(String phone, String securityCode, ILoginDialogV loginView);

    /**
     * Overloaded with the ILoginDialogV version, so a call with a bare null view is ambiguous and
     * needs a cast.
     */
    void loadSMSCode(String phone, String securityCode, IModifyInfoDialogV modifyInfoDialogV);

    void loadRealName(String identity_card, String real_name, String image, IModifyInfoDialogV modifyInfoDialogV);

    void loadRandomRegistration(ILoginDialogV loginView);

    void loadTokenLogin(String token, ILoginDialogV loginView);

    void loadUsernameLogin(String username, String password, ILoginDialogV loginView);

    void loadPhoneCodeLogin(String phone, String email_code, ILoginDialogV loginView);

    void loadUsernameRegister(String username, String password, ILoginDialogV loginView);

    void loadForgetPassword(String phone, String email_code, String new_password, ILoginDialogV loginView);

    void loadBindPhone(String authorization, String num, String code, IModifyInfoDialogV modifyInfoDialogV);

    void loadChangePhoneKey(String num, String code, String password, IModifyInfoDialogV modifyInfoDialogV);

    void loadChangePhone(String first_key, String first_username, String second_key, String second_username, String second_code, IModifyInfoDialogV modifyInfoDialogV);

    void loadChangePassword(String oldPassword, String newPassword, IModifyInfoDialogV modifyInfoDialogV);
}
