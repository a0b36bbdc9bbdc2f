/*
 * Drives phone-number one-key login through the PhoneNumberAuthHelper SDK and receives that SDK's
 * results as its TokenResultListener. On its first call, show asks the SDK to check the
 * environment and sets mWantLogin. The check result, 600024 or 600013, records whether the page
 * can be shown, and if a login was wanted it either requests a token at once or shows a message. A
 * 600000 token result is exchanged for a LoginResult through AccountModel; the account is then
 * cached and the module's login callback fires. Most failure codes go through failOneKeyLogin. The
 * flags are shared between the SDK callbacks and the public methods, and the constructor runs init
 * before any SDK call.
 */
package com.drametor.gamesdk.module.account.mobile;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.drametor.gamesdk.common.bean.AccountDataBean;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.OneKeyLoginBean;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.config.ThemeConfig;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.common.view.dialog.MessageDialog;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.account.mvp.AccountModel;
import com.drametor.mwsdk.plugins.YYStatistics;

public class PhoneNumberOneKeyLoginHelper implements TokenResultListener {

    /**
     * Exchanges the SDK token for a LoginResult in onTokenSuccess.
     */
    private final AccountModel mAccountModel = new AccountModel();
    private Activity mActivity;
    /**
     * Handler on the main looper, so the delayed posts from closeAndShowOtherLogin and showDelay
     * run on the UI thread.
     */
    private Handler mHandler;
    /** 是否执行过 checkEnvAvailable 方法 */
    private boolean mCheckEnvAvailable;
    /** 是否想要授权页，即是否点击了显示一键登录 */
    private boolean mWantLogin;
    /** 是否能够显示认证页面，即是否支持本机号码认证 */
    private boolean mCanShow;
    /** 是否已经展示授权页 */
    private boolean mIsPageShow;
    /** 网络请求提示框 */
    private MessageDialog mMessageDialog;
    /**
     * Obtained in init with this object as the listener, so each SDK result arrives in
     * onTokenSuccess or onTokenFailed.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    /**
     * Runs init immediately, so passing a null Activity throws here.
     */
    public PhoneNumberOneKeyLoginHelper(Activity ac) {
        mActivity = ac;
        init();
    }

    /**
     * True when phone auth may be closed in favour of other login methods. The same flag controls
     * whether the close button is visible in initUI.
     */
    private boolean canOtherLogin() {
        return MemoryCache.getInstance().isCanClosePhoneAuth();
    }

    /**
     * Routes a failure by two conditions. If other logins are allowed, a toast appears only while
     * the auth page is up; when the page is not up, the module's login-shown flag is cleared and
     * otherLoginBox(false) is called. If other logins are not allowed, the message dialog is
     * shown, and clicking it retries show. For example, with other logins allowed and the page
     * showing, the user only sees a toast.
     */
    private void failOneKeyLogin(String msg, boolean isClean) {
        if (canOtherLogin()) {
            if (isPageShow() && mActivity != null) {
                ToastUtil.show(mActivity, msg);
            }

            if (!isPageShow()) {
                AccountModule.getInstance().setLoginShow(false);
                AccountModule.getInstance().otherLoginBox(false);
            }
        } else {
            showMessage(msg);
        }
    }

    /** 登录页面 UI 配置 */
    private void initUI() {
        //先暂时移除所有的自定义view，
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        //添加自定义view
        AuthRegisterXmlConfig mAuthRegisterXmlConfig = new AuthRegisterXmlConfig.Builder()
                .setLayout(
                     MappingDerUtil.getResource(mActivity,"layout","yw_layout_onkey_login"),
                        new AbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                //用户在view上添加自定义控件，点击事件
                                TextView tvTitle = (view.findViewById(MappingDerUtil.getResource(mActivity,"id","tv_title")));
                                tvTitle.setTextColor(ThemeConfig.getTitleBarViewTitleColor(mActivity));
                                View mCloseView = (view.findViewById(MappingDerUtil.getResource(mActivity,"id","iv_close")));
                                //关闭一键登录，展示其他登录方式
                                mCloseView.setVisibility(MemoryCache.getInstance().isCanClosePhoneAuth() ? View.VISIBLE : View.GONE);
                                // Clicking close quits the auth page through dismiss, and 300
                                // later opens the other-login box through closeAndShowOtherLogin.
                                view.findViewById(MappingDerUtil.getResource(mActivity,"id","iv_close")).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dismiss();
                                        closeAndShowOtherLogin(300);
                                    }
                                });
                            }
                        }).build();
        // Registered right after the removal above, so the SDK holds only this custom layout.
        mPhoneNumberAuthHelper.addAuthRegisterXmlConfig(mAuthRegisterXmlConfig);
        //设置授权页的样式。
        int plGg = CommonUtils.isHorizontalScreen(mActivity.getApplicationContext()) ? 400 : 320;
        // The privacy checkbox starts checked if agreement was given in this session (MemoryCache)
        // or stored earlier (SharePreferencesCache).
        boolean privacyState = MemoryCache.getInstance().isAgreeCheck() || SharePreferencesCache.getAgreeCheck();
        // The dialog width plGg, computed just above, is 400 in landscape and 320 in portrait; the
        // height is fixed at 330.
        AuthUIConfig authUIConfig = new AuthUIConfig.Builder()
                .setNavHidden(true)
                .setCheckboxHidden(false)
                .setLogoHidden(false)
                .setLogoImgDrawable(ThemeConfig.getLogo(mActivity))
                .setLogoOffsetY(15)
                .setLogoWidth(50)
                .setLogoHeight(50)
                // 号码栏======
                .setNumberColor(Color.BLACK)
                .setNumberSizeDp(24)
                .setNumFieldOffsetY(80)
                // Slogan 栏======
                .setSloganOffsetY(120)
                .setSloganTextColor(Color.GRAY)
                .setSloganTextSizeDp(12)
                // 登录按钮======
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                .setLogBtnTextSizeDp(16)
                .setLogBtnBackgroundDrawable(ThemeConfig.getConfirmButtonBackground(mActivity))
                .setLogBtnMarginLeftAndRight(18)
                .setLogBtnHeight(44)
                .setLogBtnOffsetY(160)
                // 协议栏======
                 .setAppPrivacyOne("《用户协议》", Urls.getHttpDomainName() + "/ios/ag/" + PhoneParameterUtils.getInstance().getVestId())
                .setAppPrivacyTwo("《隐私政策》", Urls.getHttpDomainName() + "/ios/ag/youwang/" + PhoneParameterUtils.getInstance().getVestId())
                .setPrivacyState(privacyState)
                .setCheckboxHidden(false)

                .setCheckBoxHeight(16)
                .setCheckBoxWidth(16)
                .setCheckedImgDrawable(mActivity.getResources().getDrawable(MappingDerUtil.getResource(mActivity,"mipmap", "yw_ic_new_check")))

                .setAppPrivacyColor(ThemeConfig.getPhoneAuthPrivacyText1(mActivity),ThemeConfig.getPhoneAuthPrivacyText2(mActivity))
                .setPrivacyOffsetY_B(16)
                .setSwitchAccHidden(true)
                .setNavReturnHidden(true)
                .setDialogBottom(false)
                .setNavColor(Color.TRANSPARENT)

                // 弹出动画
                .setAuthPageActIn("yw_in_activity", "yw_out_activity")
                // 退出动画
                .setAuthPageActOut("yw_in_activity", "yw_out_activity")
                .setPrivacyOperatorIndex(2)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setDialogWidth(plGg)
                .setDialogHeight(330)
                .create();


        // initUI is called only from init, so the theme, orientation and agreement state are read
        // once, at construction.
        mPhoneNumberAuthHelper.setAuthUIConfig(authUIConfig);
    }

    /** 提示消息 */
    private void showMessage(String msg) {
        if (mMessageDialog == null) {
            mMessageDialog = new MessageDialog(mActivity, mActivity);
        }
        // Dismissing first lets a new message replace one that is already on screen.
        if (mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
        }
        mMessageDialog.show(msg);
    }

    /**
     * 关闭一键登录，展示其他登录方式
     *
     * @param delay 延时时间
     */
    public void closeAndShowOtherLogin(int delay) {
        // Called with a delay of 0 from a user cancel and 300 from the close button.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccountModule.getInstance().otherLoginBox(true);
            }
        }, delay);
    }

    /**
     * Only clears mActivity. The SDK helper, the handler and the dialog are kept.
     */
    public void destroy() {
        mActivity = null;
    }

    /**
     * Clears the local page flag and the module's login-shown flag before asking the SDK to quit
     * the page, so a later show is not stopped by isPageShow.
     */
    public void dismiss() {
        setPageShow(false);
        AccountModule.getInstance().setLoginShow(false);
        mPhoneNumberAuthHelper.quitLoginPage();
    }

    public void init() {
        // The dialog, the SDK helper and initUI all need the Activity, so a null one fails here
        // before any of them is created.
        if (mActivity == null) {
            throw new RuntimeException("一键登录 Activity 为空");
        }
        mHandler = new Handler(Looper.getMainLooper());

        mMessageDialog = new MessageDialog(mActivity, mActivity);
        // Clicking the message dialog dismisses it and retries show, which either requests a token
        // again or runs the environment check again.
        mMessageDialog.setViewOnClickCallback(new ViewOnClickCallback() {
            @Override
            public void onClick() {
                mMessageDialog.dismiss();
                show();
            }
        });

        // Registers this object as the token listener. The logger switch and the auth key from
        // MemoryCache are set here, before initUI and before any check or token request.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mActivity, this);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(MemoryCache.getInstance().isOpenLog());
        mPhoneNumberAuthHelper.setAuthSDKInfo(MemoryCache.getInstance().getPhoneAuthKey());

        initUI();
    }

    public boolean isPageShow() {
        return mIsPageShow;
    }

    /**
     * Hides the SDK loading indicator, parses the JSON result into OneKeyLoginBean and branches on
     * its numeric code. Most codes end in failOneKeyLogin with a fixed message; the cases noted
     * below differ. A JsonSyntaxException is only printed.
     */
    @Override
    public void onTokenFailed(String s) {
        LogUtil.e("onTokenFailed " + s);
        try {
            mPhoneNumberAuthHelper.hideLoginLoading();
            OneKeyLoginBean oneKeyLoginBean = new Gson().fromJson(s, OneKeyLoginBean.class);
            switch (Integer.parseInt(oneKeyLoginBean.getCode())) {
                // The environment check failed. Recording that the check ran with mCanShow false
                // sends later show calls straight to the not-supported message; a pending
                // mWantLogin request gets that message now and is cleared.
                case 600013:
                    LogUtil.e("检查认证环境 运营商维护升级，该功能不可用");
                    mCanShow = false;
                    mCheckEnvAvailable = true;
                    if (mWantLogin) {
                        showMessage("终端不支持号码认证");
                        mWantLogin = false;
                    }
                    break;
                case 600007:
                    LogUtil.e("未检测到SIM卡");
                    failOneKeyLogin("请检查SIM卡后重试", false);
                    break;
                case 600008:
                    LogUtil.e("蜂窝网络未开启");
                    failOneKeyLogin("请开启移动网络后重试", false);
                    break;
                case 600010:
                    LogUtil.e("未知异常");
                    failOneKeyLogin("未知异常", false);
                    break;
                case 600025:
                    LogUtil.e("终端检测参数错误");
                    failOneKeyLogin("终端检测参数错误", false);
                    break;
                // An operator switch goes straight to the message dialog, whatever canOtherLogin
                // returns.
                case 600021:
                    LogUtil.e("点击登录时检测到运营商已切换");
                    showMessage("运营商已切换");
                    break;
                case 600009:
                    LogUtil.e("无法判断运营商");
                    failOneKeyLogin("无法判断运营商", false);
                    break;
                case 600017:
                    LogUtil.e("App ID、App Key解析失败");
                    failOneKeyLogin("App ID、App Key解析失败", false);
                    break;
                case 600005:
                    LogUtil.e("手机终端不安全");
                    failOneKeyLogin("手机终端不安全", false);
                    break;
                case 600004:
                    LogUtil.e("获取运营商配置信息失败");
                    failOneKeyLogin("获取运营商配置信息失败", false);
                    break;
                case 600015:
                    LogUtil.e("接口超时");
                    failOneKeyLogin("接口超时", false);
                    break;
                case 600014:
                    LogUtil.e("运营商维护升级，该功能已达最大调用次数");
                    failOneKeyLogin("运营商维护升级，该功能已达最大调用次数", false);
                    break;
                // Only a toast is shown; the page and the flags are left unchanged.
                case 600011:
                    LogUtil.e("获取Token失败");
                     ToastUtil.show(mActivity, "登录失败，请重试");
                    break;
                case 600002:
                    LogUtil.e("唤起授权页失败");
                    failOneKeyLogin("唤起授权页失败", false);
                    break;
                // User cancel. Both shown flags are cleared first so that show is not cut short;
                // then the other-login box opens at once, or, if phone auth cannot be closed, the
                // auth page is requested again.
                case 700000:
                    LogUtil.e("用户取消登录");
                    setPageShow(false);
                    AccountModule.getInstance().setLoginShow(false);
                    if (canOtherLogin()) {
                        closeAndShowOtherLogin(0);
                    } else {
                        show();
                    }
                    break;
                default:
                    LogUtil.e("未知错误");
                    failOneKeyLogin("未知错误", false);
                    break;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles three success codes: 600000 carries the token, 600001 marks the page as shown, and
     * 600024 is the environment check passing. Any other code matches no case and is ignored. As
     * in onTokenFailed, a JsonSyntaxException is only printed.
     */
    @Override
    public void onTokenSuccess(String s) {
        LogUtil.e("onTokenSuccess " + s);

        try {
            OneKeyLoginBean oneKeyLoginBean = new Gson().fromJson(s, OneKeyLoginBean.class);
            switch (Integer.parseInt(oneKeyLoginBean.getCode())) {
                case 600000:
                    // The token is sent with empty strings as the other two arguments. The
                    // callback does not rely on the thread it runs on, so the success work is
                    // posted with runOnUiThread.
                    mAccountModel.loadOneKeyLogin("", oneKeyLoginBean.getToken(), "", new CallBackListener<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPhoneNumberAuthHelper.hideLoginLoading();
                                    //登录成功，保存账号与 token
                                    AccountDataBean accountDataBean = new AccountDataBean(loginResult.getName(), "", loginResult.getAccessToken());
                                    SharePreferencesCache.setOptionalAccount(accountDataBean);
                                    // dismiss runs before the module callback, so the page and the
                                    // flags are already cleared when the caller reacts.
                                    dismiss();

                                    //上报注册，用于统计
                                   if (loginResult.isRegTag()) {
                                        LogUtil.d("Mw 号码认证登录 上报注册");
                                        YYStatistics.getInstance().registered("ordinary_registration");
                                    } else {
                                        LogUtil.d("Mw 号码认证登录 非新注册");
                                    }
                                    //恢复tap标记
                                    SharePreferencesCache.setIsTapLogin(false);
                                    // Hands the result to the module-wide listener last, after the
                                    // account is cached and registration is reported.
                                    AccountModule.getInstance().getLoginResultCallBackListener().onSuccess(loginResult);

                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, int subCode, String msg) {
                            // On a server failure only the loading indicator is hidden; the auth
                            // page stays open.
                            mPhoneNumberAuthHelper.hideLoginLoading();
                        }
                    });
                    break;
                case 600001:
                    setPageShow(true);
                    break;
                // The environment check passed. The result is recorded; if show was waiting on it,
                // the loading dialog is closed and the token is requested at once.
                case 600024:
                    LogUtil.d("终端支持认证");
                    mCheckEnvAvailable = true;
                    mCanShow = true;
                    if (mWantLogin) {
                        DialogManagePool.getInstance().dismissLoadingDialog();
                        mWantLogin = false;
                        mPhoneNumberAuthHelper.getLoginToken(mActivity, 10000);
                    }
                    break;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public void setPageShow(boolean pageShow) {
        mIsPageShow = pageShow;
    }

    /**
     * Does nothing while the page is up. After a finished environment check it either requests a
     * token or shows the not-supported message; otherwise it starts the check and sets mWantLogin
     * so the result callback can continue. For example, a first call runs checkEnvAvailable(2),
     * and a 600024 result then calls getLoginToken; a later call goes to getLoginToken directly.
     */
    public void show() {
        LogUtil.d("终端支持认证");
        if(isPageShow()){
            return;
        }
        if (mCheckEnvAvailable) {
            if (mCanShow) {
                mPhoneNumberAuthHelper.getLoginToken(mActivity, 10000);
            } else {
                showMessage("终端不支持号码认证");
            }
        } else {
            //检查当前环境是否支持认证。
            mPhoneNumberAuthHelper.checkEnvAvailable(2);
            mWantLogin = true;
        }
    }

    /**
     * Same as show, but posted on the main looper after delay.
     */
    public void showDelay(int delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show();
            }
        }, delay);
    }

    /**
     * Callback contract for a one-key login host: finishing, success with the parsed bean, cancel
     * clicks, token results as raw strings, user cancel, and message display.
     */
    public interface OnOneKeyLoginListener {

        void finish();

        void onActionSuccess(OneKeyLoginBean bean);

        void onCancelClick();

        void onTokenFailed(String msg);

        void onTokenSuccess(String msg);

        void onUserCancelLogin();

        void showMessage(String msg);
    }
}
