/*
 * Coordinates the SDK's account flow as a lazily created singleton. It chooses between an
 * automatic-login dialog, a phone-number one-key login and the normal login dialog, and sends
 * presenter requests for channel registration, real-name checks, heartbeats, third-party login and
 * questionnaires. Results come back through the IAccountV callbacks implemented here. The login
 * dialogs are handed, and the presenter success callbacks call, one shared listener that writes
 * the token, name and user flags to the caches before notifying the registered
 * AccountModuleListener. One login-shown flag makes repeated show calls do nothing, and the
 * activity stored by showLogin is reused by the phone login, the boolean otherLoginBox overload
 * and the questionnaire dialog.
 */
package com.drametor.gamesdk.module.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.drametor.gamesdk.common.base.BaseModule;
import com.drametor.gamesdk.common.bean.CheckRealNameResult;
import com.drametor.gamesdk.common.bean.GenerateQuestionnaireResult;
import com.drametor.gamesdk.common.bean.GetFloatViewUrlResult;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.callback.MethodPasserCallBack;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.common.view.dialog.UrlDialog;
import com.drametor.gamesdk.module.account.listener.AccountModuleListener;
import com.drametor.gamesdk.module.account.mobile.PhoneNumberOneKeyLoginHelper;
import com.drametor.gamesdk.module.account.mvp.AccountPresenter;
import com.drametor.gamesdk.module.account.mvp.IAccountV;
import com.drametor.gamesdk.module.account.view.AutomaticLoginDialog;
import com.drametor.gamesdk.module.account.view.ExitDialog;
import com.drametor.gamesdk.module.account.view.FloatView;
import com.drametor.gamesdk.module.account.view.LoginDialog;
import com.drametor.gamesdk.module.data_log.DataLogModule;
import com.drametor.mwsdk.plugins.YYStatistics;

/**
 * 主登录Module
 */
public class AccountModule extends BaseModule implements IAccountV {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile AccountModule INSTANCE;
    // region 主要变量定义
    /* 是否登录 */
    private boolean mIsLogin;
    /**
     * SDK专用界面监听器
     */
    private AccountModuleListener mAccountModuleListener;
    /* 登录窗口是否显示 */
    private boolean mIsLoginShow = false;

    /**
     * Kept so dismissDialog and onDestroy can close it, and so the show methods reuse a dialog
     * that is still showing instead of stacking a second one.
     */
    private LoginDialog mLoginDialog;

    /**
     * Created only by showLogin when a stored token is long enough; cleared only by onDestroy.
     */
    private AutomaticLoginDialog mAutomaticLoginDialog;
    /**
     * Built once by showFloatWindow and reused; set back to null by onDestroy so the next
     * showFloatWindow builds a new view for the new activity.
     */
    private FloatView mFloatView;
    /**
     * Set by showFloatWindow and cleared by hideFloatWindow; nothing shown here reads it.
     */
    private boolean mIsShowFloatWindows = false;
    /**
     * Plain flag held for callers through its getter and setter; no logic here reads it.
     */
    private boolean mIsShowSwitchAccountLogin = false;
    // endregion

    private AccountPresenter mAccountPresenter = new AccountPresenter();
    /**
     * Replaced by a new helper on each successful showPhoneLogin call, so dismissDialog and
     * onActivityResult act on the most recent one.
     */
    private PhoneNumberOneKeyLoginHelper mPhoneNumberOneKeyLoginHelper;

    /**
     * Shared sink for every login outcome. Success first writes the result into the caches through
     * modifyCacheInfo and only then notifies the module listener, so the listener already sees the
     * new token and uid.
     */
    private final CallBackListener<LoginResult> mLoginResultCallBackListener = new CallBackListener<LoginResult>() {
        @Override
        public void onFailure(int errorCode, String message) {
            // Failures leave the caches untouched and only forward the message; the error code is
            // logged nowhere and dropped.
            LogUtil.d("LoginModule 登录失败: "+message);
            if (mAccountModuleListener != null) {
                mAccountModuleListener.onLoginFailed(message);
            }
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            LogUtil.d("LoginModule 登录成功: "+loginResult);

            modifyCacheInfo(loginResult);

            if (mAccountModuleListener != null) {
                mAccountModuleListener.onLoginSuccess(loginResult);
            }
        }
    };

    /**
     * The outer null check skips locking once the instance exists. The inner check inside the lock
     * stops two threads that both saw null from each building an instance.
     */
    public static AccountModule getInstance() {
        if (INSTANCE == null) {
            synchronized (AccountModule.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AccountModule();
                }
            }
        }
        return INSTANCE;
    }

    private AccountModule() {
    }

    /**
     * 清除登录令牌
     */
    public void cleanLoginToken() {
        // Once cleared, a later showLogin fails the length check on the stored token and opens the
        // normal login UI instead of automatic login.
        SharePreferencesCache.setToken("");
    }

    /**
     * 清除内存缓存数据
     */
    public void cleanMemoryCache(){
        // Resets the values that modifyCacheInfo writes, except the stored token and name, which
        // cleanLoginToken handles separately.
        MemoryCache.getInstance().setMobile("");
        MemoryCache.getInstance().setUid("");
        MemoryCache.getInstance().setIdCard(false);
        MemoryCache.getInstance().setAdult(false);
        MemoryCache.getInstance().setCanPlay(false);
    }

    /**
     * 结束对话框的显示
     */
    @Override
    public void dismissDialog() {
        // The login dialog's own child dialogs are closed before the dialog itself so none are
        // left on screen without their parent.
        if (mLoginDialog != null) {
            mLoginDialog.dismissOtherDialog();
            mLoginDialog.dismiss();
        }

        //自动登录
        if (mAutomaticLoginDialog != null) {
            mAutomaticLoginDialog.dismiss();
        }
        if (mPhoneNumberOneKeyLoginHelper != null) {
            mPhoneNumberOneKeyLoginHelper.dismiss();
        }
    }

    /**
     * The exit dialog's first callback opens a loading dialog, records the exit and reports the
     * quit with the stored token. The second callback only closes the exit dialog and leaves the
     * game running.
     */
    public void exit(Activity mActivity1) {
        final ExitDialog exitDialog = new ExitDialog(mActivity1,mActivity1, MappingDerUtil.getResource(mActivity1, "style", "yw_common_dialog"));
        exitDialog.setExitMessage("确认要退出游戏吗？");
        exitDialog.show(0, new MethodPasserCallBack() {
            @Override
            public void onPass() {
                DialogManagePool.getInstance().showLoadingDialog(mActivity1,"正在退出");
                YYStatistics.getInstance().exitGame();
                // Both outcomes of the quit report run the same teardown, so a failed report still
                // ends the game rather than leaving the player stuck on the loading dialog.
                DataLogModule.getInstance().reportQuit(SharePreferencesCache.getToken(),new CallBackListener() {
                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        DialogManagePool.getInstance().dismissLoadingDialog();
                        exitDialog.dismiss();

                        if (mAccountModuleListener != null) {
                            mAccountModuleListener.onExit();
                        }

                        // finish is called before System.exit so the activity gets its normal
                        // shutdown before the process ends.
                        mActivity1.finish();
                        System.exit(0);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        DialogManagePool.getInstance().dismissLoadingDialog();
                        exitDialog.dismiss();

                        if (mAccountModuleListener != null) {
                            mAccountModuleListener.onExit();
                        }

                        mActivity1.finish();
                        System.exit(0);
                    }
                });
            }

            @Override
            public void onFail() {
                exitDialog.dismiss();
            }

        });
    }

    public void getFloatViewUrl(String uid, String token, CallBackListener<GetFloatViewUrlResult> getFloatViewUrlResultCallBackListener) {
        mAccountPresenter.getFloatViewUrl(uid, token,getFloatViewUrlResultCallBackListener);
    }

    public CallBackListener<LoginResult> getLoginResultCallBackListener() {
        return mLoginResultCallBackListener;
    }

    public void hideFloatWindow() {
        if (mFloatView != null) {
            mFloatView.hide();
        }
        mIsShowFloatWindows = false;
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    public boolean isLoginShow() {
        return mIsLoginShow;
    }

    public boolean isShowSwitchAccountLogin() {
        return mIsShowSwitchAccountLogin;
    }

    /**
     * 渠道注册
     *
     * @param channel     渠道
     * @param accessToken 访问令牌
     * @param openId      打开id
     */
    public void loadChannelReg(String channel, String accessToken, String openId) {
        mAccountPresenter.loadChannelReg(channel, accessToken, openId,this);

    }

    /**
     * 加载检查真实姓名
     *
     * @param name 姓名
     * @param idCard   身份证号
     */
    public void loadCheckRealName(String name, String idCard) {
        mAccountPresenter.loadCheckRealName(name, idCard, this);
    }

    /**
     * 加载心跳事件
     *
     * @param token 令牌
     */
    public void loadHeartbeatEvent(String token) {
        mAccountPresenter.loadHeartbeatEvent(token,this);
    }

    /**
     * 登录框
     */
    public void loginBox(Activity activity) {
        // Returns early while any login UI is marked as shown. Otherwise the cached phone-auth
        // setting picks the one-key flow, which uses the activity stored earlier, over the normal
        // dialog, which uses the activity passed here.
        if (isLoginShow()) {
            return;
        }
        if(MemoryCache.getInstance().isShowPhoneAuthLogin()){
            showPhoneLogin();
        }else {
            otherLoginBox(activity);
        }
    }

    /**
     * 修改登录后更新本地缓存数据
     *
     * @param loginResult 登录结果
     */
    public void modifyCacheInfo(LoginResult loginResult) {

        // Token and name are overwritten only when the result carries a non-empty value, so a
        // result without a token keeps the previously stored one for later automatic login.
        if (!TextUtils.isEmpty(loginResult.getAccessToken())) {
            //保存token
            SharePreferencesCache.setToken(loginResult.getAccessToken());
        }

        if (!TextUtils.isEmpty(loginResult.getName())) {
            //保存用户名
            SharePreferencesCache.setName(loginResult.getName());
        }

        // Unlike the token and name, these are written unconditionally, so missing values in the
        // result overwrite the old ones.
        MemoryCache.getInstance().setUid(loginResult.getUid());
        MemoryCache.getInstance().setMobile(loginResult.getMobile());
        // Each integer flag maps to true only when it equals 1; 0, 2 or any other value gives
        // false.
        MemoryCache.getInstance().setIdCard(loginResult.getIsIdcard() == 1);
        MemoryCache.getInstance().setAdult(loginResult.getIsAdult() == 1);
        MemoryCache.getInstance().setCanPlay(loginResult.getCanPlay() ==1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("account module onActivityResult req"+requestCode+" res"+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED. If the one-key login page was up when
        // that request returned cancelled, it is dismissed and reopened by passing 300 to
        // showDelay, so the player lands back on it.
        if (requestCode == 1 && resultCode == 0) {
            if (mPhoneNumberOneKeyLoginHelper != null && mPhoneNumberOneKeyLoginHelper.isPageShow()) {
                LogUtil.d("重新弹出号码认证");
                mPhoneNumberOneKeyLoginHelper.dismiss();
                mPhoneNumberOneKeyLoginHelper.showDelay(300);
            }
        }
    }

    @Override
    public void onChannelRegSuccess(LoginResult loginResult) {
        // Channel registration is treated as a login, so its result goes through the same caching
        // and notification path as dialog logins.
        mLoginResultCallBackListener.onSuccess(loginResult);
    }

    @Override
    public void onCheckRealNameSuccess(String message,CheckRealNameResult checkRealNameResult) {

        LogUtil.e("AccountModule检查实名结果: "+message+" "+checkRealNameResult);

        if (mAccountModuleListener != null) {
            mAccountModuleListener.onCheckRealName(message,checkRealNameResult);
        }

    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Nulling the listener first turns every later callback into a no-op, because each
        // notification checks it for null.
        mAccountModuleListener = null;
        if (mLoginDialog != null) {
            mLoginDialog.dismiss();
            mLoginDialog = null;
        }

        if (mAutomaticLoginDialog != null) {
            mAutomaticLoginDialog.dismiss();
            mAutomaticLoginDialog = null;
        }
        // hideFloatWindow is called before the reference is dropped so the view is hidden, not
        // just forgotten.
        hideFloatWindow();
        mFloatView = null;

    }

    @Override
    public void onHeartSuccess(ResponseResult<LoginResult> loginResultResponseResult) {

        LogUtil.d("AccountModule 心跳: "+loginResultResponseResult);
        if (mAccountModuleListener != null) {
            mAccountModuleListener.onHeart(loginResultResponseResult);
        }

    }

    @Override
    public void onQuestionnaireGeneratedSuccess(GenerateQuestionnaireResult generateQuestionnaireResult) {
        // Uses the activity last stored by showLogin. A null result and an empty URL both report a
        // show failure and are handled the same way.
        UrlDialog urlDialog = new UrlDialog(mActivity);
        if (generateQuestionnaireResult != null) {
            if (!TextUtils.isEmpty(generateQuestionnaireResult.getQuestionnaireUrl())) {
                urlDialog.show(generateQuestionnaireResult.getQuestionnaireUrl(), new UrlDialog.UrlDialogListener() {
                    @Override
                    public void onClose() {
                        if (mAccountModuleListener != null) {
                            mAccountModuleListener.onQuestionnaireClose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mAccountModuleListener != null) {
                            mAccountModuleListener.onQuestionnaireComplete();
                        }
                    }

                    @Override
                    public void onShow() {
                        if (mAccountModuleListener != null) {
                            mAccountModuleListener.onQuestionnaireShow();
                        }
                    }
                });
            } else {
                if (mAccountModuleListener != null) {
                    mAccountModuleListener.onQuestionnaireShowFail();
                }
            }
        } else {
            if (mAccountModuleListener != null) {
                mAccountModuleListener.onQuestionnaireShowFail();
            }
        }
    }

    @Override
    public void onRequestFailed(int code, int subCode, String message) {
        // Every failure shows the message and closes any loading dialog. Codes 2004 and 6007 are
        // then reported as login failures carrying the sub-code, 6008 as a questionnaire show
        // failure, and any other code gets nothing more.
        ToastUtil.show(MemoryCache.getInstance().getApplicationContext(),message);
        DialogManagePool.getInstance().dismissLoadingDialog();
        if(code == 2004){
            mLoginResultCallBackListener.onFailure(subCode,message);
        }else if(code == 6007){
            mLoginResultCallBackListener.onFailure(subCode,message);
        }else if(code == 6008){
            if (mAccountModuleListener != null) {
                mAccountModuleListener.onQuestionnaireShowFail();
            }
        }
    }

    @Override
    public void onThirdPartyLoginSuccess(LoginResult loginResult) {
        // The loading dialog is closed before the shared success path runs, so the login listener
        // never runs under a spinner left by the request.
        DialogManagePool.getInstance().dismissLoadingDialog();
        mLoginResultCallBackListener.onSuccess(loginResult);
    }

    /**
     * 其他登录框
     */
    public void otherLoginBox(boolean mCheckAutomaticLogin) {
        // Takes its activity from mActivity, which showLogin sets, so showLogin must have run
        // first. It sets the login-shown flag before building the dialog, so a re-entrant call
        // during construction returns early.
        if (isLoginShow()) {
            return;
        }
        setLoginShow(true);
        if (mLoginDialog == null || !mLoginDialog.isShowing()) {
            mLoginDialog = new LoginDialog(mActivity,mActivity, MappingDerUtil.getResource(mActivity, "style", "yw_common_dialog"));
            mLoginDialog.setCallBackListener(mLoginResultCallBackListener);
            // Passing the flag lets the dialog decide whether to try automatic login. The click
            // callback swaps this dialog for the phone-number flow.
            mLoginDialog.show(mCheckAutomaticLogin, new ViewOnClickCallback() {
                @Override
                public void onClick() {
                    mLoginDialog.dismiss();
                    //调用号码认证登录
                    showPhoneLogin();
                }
            });
            // Registered with the shared pool so pool-wide operations can also reach this dialog.
            DialogManagePool.getInstance().add(mLoginDialog);
        }
    }

    public void setAccountModuleListener(AccountModuleListener accountModuleListener) {
        mAccountModuleListener = accountModuleListener;
    }

    public void setLogin(boolean login) {
        mIsLogin = login;
        // The flag is mirrored into MemoryCache so code reading login state from the cache agrees
        // with isLogin.
        MemoryCache.getInstance().setLogin(login);
    }

    public void setLoginShow(boolean loginShow) {
        this.mIsLoginShow = loginShow;
    }

    public void setShowSwitchAccountLogin(boolean showSwitchAccountLogin) {
        mIsShowSwitchAccountLogin = showSwitchAccountLogin;
    }

    public void showFloatWindow(Activity activity) {
        if (mFloatView == null) {
            // The view is created with the first activity passed in and kept for later calls, even
            // if a later call passes a different activity.
            mFloatView = new FloatView(activity,activity);
        }
        mFloatView.show();
        mIsShowFloatWindows = true;
        // The click listener is reset on every call; it opens the detailed layout, which relies on
        // mFloatView already existing.
        mFloatView.setOnClickListener(v -> showFloatWindowsDetailedLayout());
    }

    public void showFloatWindowsDetailedLayout() {
        mFloatView.showDetailedLayout();
    }

    public void showLogin(Activity activity) {
        // The activity is stored before the shown-flag check, so even an ignored call updates the
        // activity that the later phone login and boolean otherLoginBox will use.
        this.mActivity = activity;
        if (isLoginShow()) {
            return;
        }
        //视情况开启自动登录
        if (SharePreferencesCache.getToken().length() > 5) {
            setLoginShow(true);
            mAutomaticLoginDialog = new AutomaticLoginDialog(activity,activity, MappingDerUtil.getResource(activity, "style", "yw_common_dialog"));
            mAutomaticLoginDialog.setDialogCallbackListener(mLoginResultCallBackListener);
            //显示自动登录框
            mAutomaticLoginDialog.show();
            DialogManagePool.getInstance().add(mAutomaticLoginDialog);
        } else {
            loginBox(activity);
        }

    }

    public void showPhoneLogin() {
        LogUtil.d("使用号码认证登录");
        //调用号码认证登录
        try {
            // Checks only whether the one-key auth library is on the class path. If it is missing,
            // forName throws before the shown flag is set, and the catch falls back to the normal
            // login dialog.
            Class.forName("com.mobile.auth.gatewayauth.PhoneNumberAuthHelper");
            setLoginShow(true);
            mPhoneNumberOneKeyLoginHelper = new PhoneNumberOneKeyLoginHelper(mActivity);
            mPhoneNumberOneKeyLoginHelper.show();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();

            ToastUtil.show(mActivity,"未接入号码认证SDK");

            otherLoginBox(mActivity);
        }
    }

    public void showQuestionnaire(String uid,String token) {
        // The presenter answers through onQuestionnaireGeneratedSuccess, or through
        // onRequestFailed, which handles a questionnaire failure as well.
        mAccountPresenter.loadGenerateQuestionnaire(uid,token,this);
    }

    public void switchAccount(){
        // Memory, token, automatic-login flag and login state are all cleared before the listener
        // is told, so the listener sees a logged-out module.
        cleanMemoryCache();
        cleanLoginToken();
        SharePreferencesCache.setIsTapLogin(false);
        setLogin(false);

        if(mAccountModuleListener != null){
            mAccountModuleListener.onSwitchAccount();
        }
    }

    public void thirdPartyLogin(String token,String code){
        // A null token or one of five characters or fewer is ignored without any callback, so the
        // caller gets neither success nor failure.
        if(token!=null && token.length() > 5){
            mAccountPresenter.loadThirdPartyLogin(token,code,"wechat",this);
        }
    }

    //region 普通登录框显示

    /**
     * 其他登录框
     */
    public void otherLoginBox(Activity activity) {
        // Same guard and registration as the boolean overload, but it uses the given activity and
        // shows the dialog without the automatic-login flag or the phone-login click callback.
        if (isLoginShow()) {
            return;
        }
        setLoginShow(true);
        if (mLoginDialog == null || !mLoginDialog.isShowing()) {
            mLoginDialog = new LoginDialog(activity,activity, MappingDerUtil.getResource(activity, "style", "yw_common_dialog"));
            mLoginDialog.setCallBackListener(mLoginResultCallBackListener);
            mLoginDialog.show();

            DialogManagePool.getInstance().add(mLoginDialog);
        }
    }

    //endregion
}
