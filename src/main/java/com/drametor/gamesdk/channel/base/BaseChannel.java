/*
 * Base class that ties the shared SDK modules to one game-facing channel and leaves
 * channel-specific handling to subclasses. The game's calls to init, login, pay and
 * showQuestionnaire store the game's callbacks in public fields. Three module listener objects
 * later read those fields: they report init, account and pay events by calling an abstract onSub
 * hook and the stored game callback. Activity lifecycle calls go first to the parent Channel and
 * then to the Init, Account, Pay and DataLog module singletons. mActivity must be set by init or
 * login before a listener or showMessage touches it.
 */
package com.drametor.gamesdk.channel.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.drametor.gamesdk.common.bean.CheckRealNameResult;
import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.GameConfigResult;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.OrderStatusResult;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.callback.SDKQuestionnaireCallback;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.channel.Channel;
import com.drametor.gamesdk.common.config.LifeCycle;
import com.drametor.gamesdk.common.interfaces.AccountListener;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.common.view.dialog.MessageDialog;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.account.helper.tap.TapHelper;
import com.drametor.gamesdk.module.account.listener.AccountModuleListener;
import com.drametor.gamesdk.module.account.listener.AccountModuleListenerAdapter;
import com.drametor.gamesdk.module.data_log.DataLogModule;
import com.drametor.gamesdk.module.init.InitModule;
import com.drametor.gamesdk.module.init.listener.InitModuleListener;
import com.drametor.gamesdk.module.init.listener.InitModuleListenerAdapter;
import com.drametor.gamesdk.module.pay.PayModule;
import com.drametor.gamesdk.module.pay.listener.PayModuleListener;
import com.drametor.gamesdk.module.pay.listener.PayModuleListenerAdapter;
import com.drametor.ywsdk.ad.RewardAdCallback;
import com.drametor.ywsdk.callback.PayStatusCallBack;

/**
 * @Description: 渠道工具基类，继承此类实现其他渠道工具
 */
public abstract class BaseChannel extends Channel {

    /**
     * Game callback stored by init; in this class it only hears config failures, while init
     * success goes to onSubModuleInitSuccess alone.
     */
    public CallBackListener mProjectInitListener;

    /**
     * 账号回调监听
     */
    public AccountListener<String> mProjectLoginListener;

    /**
     * 支付状态回调
     */
    public PayStatusCallBack mProjectPayStatusCallBack;

    /**
     * 问卷回调
     */
    public SDKQuestionnaireCallback mProjectQuestionnaireCallback;

    /**
     * 视频回调
     */
    public RewardAdCallback mProjectRewardAdCallBack;

    /**
     * 提示弹窗
     */
    public MessageDialog mMessageDialog;


    /**
     * Init module events; success reaches only the subclass hook, and failure runs the subclass
     * hook before the game callback, so the subclass can react before the game does.
     */
    public final InitModuleListener mInitModuleListener = new InitModuleListenerAdapter() {

        @Override
        public void onModuleInitSuccess(GameConfigResult gameConfig) {
            onSubModuleInitSuccess(gameConfig);
        }

        @Override
        public void onGetConfigFailed(int code, String msg) {
            onSubGetConfigFailed(code, msg);
            if (mProjectInitListener != null) {
                mProjectInitListener.onFailure(code, msg);
            }
        }

    };

    /**
     * Registered with AccountModule in login, so none of these account events reach the game or
     * subclass until login has been called.
     */
    public final AccountModuleListener mAccountModuleListener = new AccountModuleListenerAdapter() {

        @Override
        public void onSwitchAccount() {
            // The shared account state is reset before the game hears of the switch, so a game
            // that starts a new login from its callback sees a cleared state; the subclass hook
            // runs last.
            BaseChannelAccount.getInstance().onResetLoginAction();
            if (mProjectLoginListener != null) {
                mProjectLoginListener.onSwitchAccount();
            }
            onSubSwitchAccount();
        }

        @Override
        public void onQuestionnaireShow() {
            if (mProjectQuestionnaireCallback != null) {
                mProjectQuestionnaireCallback.onQuestionnaireShow();
            }
        }

        @Override
        public void onQuestionnaireShowFail() {
            if (mProjectQuestionnaireCallback != null) {
                mProjectQuestionnaireCallback.onQuestionnaireShowFail();
            }
        }

        @Override
        public void onQuestionnaireClose() {
            if (mProjectQuestionnaireCallback != null) {
                mProjectQuestionnaireCallback.onQuestionnaireClose();
            }
        }

        @Override
        public void onQuestionnaireComplete() {
            if (mProjectQuestionnaireCallback != null) {
                mProjectQuestionnaireCallback.onQuestionnaireComplete();
            }
        }

        // Real-name check results go only to the subclass; no game callback is called here.
        @Override
        public void onCheckRealName(String code, CheckRealNameResult result) {
            onSubCheckRealName(code, result);
        }

        @Override
        public void onExit() {
            if (mProjectLoginListener != null) {
                mProjectLoginListener.quit();
            }
        }

        // Relies on mActivity, which login sets before this listener is registered. The subclass
        // hook runs before the game receives the OAuth token, not the whole LoginResult.
        @Override
        public void onLoginSuccess(LoginResult loginResult) {
            ToastUtil.show(mActivity.getApplicationContext(), "登录成功");
            onSubLoginSuccess(loginResult);
            if (mProjectLoginListener != null) {
                mProjectLoginListener.onSuccess(loginResult.getOauthToken());
            }
        }

        @Override
        public void onLoginFailed(String msg) {
            onSubLoginFailed(msg);
            if (mProjectLoginListener != null) {
                // The game always gets code -1 here, because the module reports only a message.
                mProjectLoginListener.onFailure(-1, msg);
            }
        }

        @Override
        public void onHeart(ResponseResult<LoginResult> result) {
            // Heartbeats are dropped once mLifeCycle is onDestroy or the account is no longer
            // logged in. Otherwise BaseChannelAccount handles the result before the subclass hook
            // sees it.
            if (mLifeCycle != LifeCycle.onDestroy) {
                if (AccountModule.getInstance().isLogin()) {
                    BaseChannelAccount.getInstance().onHeartAction(result);
                    onSubHeart(result);
                }
            }
        }
    };

    /**
     * Pay module events. Order creation results go only to subclass hooks; status checks and pay
     * close also reach the callback stored by pay.
     */
    public final PayModuleListener mPayModuleListener = new PayModuleListenerAdapter() {

        @Override
        public void onCreateOrderSuccess(CreateOrderResult result) {
            onSubCreateOrderSuccess(result);
        }

        @Override
        public void onCreateOrderFailed(int code, String msg) {
            onSubCreateOrderFailed(code, msg);
        }

        @Override
        public void onCheckOrderStatusSuccess(OrderStatusResult result) {
            // Only a pay status of exactly 1 counts as success: a status of 1 calls paySuccessful,
            // and any other value, such as 0 or 2, calls payFailed.
            if (result.getPayStatus() == 1) {
                if (mProjectPayStatusCallBack != null) {
                    mProjectPayStatusCallBack.paySuccessful();
                }
            } else {
                if (mProjectPayStatusCallBack != null) {
                    mProjectPayStatusCallBack.payFailed();
                }
            }
            // Unlike login, the subclass hook here runs after the game callback.
            onSubCheckOrderStatusSuccess(result);
        }

        @Override
        public void onCheckOrderStatusFailed() {
            // A failed status query only shows a toast and calls the subclass hook; the game's pay
            // callback hears nothing of it.
            ToastUtil.show(mActivity.getApplicationContext(), "订单结果查询失败");
            onSubCheckOrderStatusFailed();
        }

        @Override
        public void onPayClose() {
            // The subclass hook runs first, then the game is told through closePay that the pay
            // screen closed.
            onSubPayClose();
            if (mProjectPayStatusCallBack != null) {
                mProjectPayStatusCallBack.closePay();
            }
        }
    };

    /**
     * Stores the activity and game callback before delegating, so a failure reported during
     * BaseChannelInit.init already finds mProjectInitListener set.
     */
    @Override
    public void init(Activity activity, String productCode, String channelCode, String channelName, CallBackListener initCallBack) {
        mActivity = activity;
        mProjectInitListener = initCallBack;
        BaseChannelInit.getInstance().init(activity, initCallBack);
    }

    /**
     * Order matters here: the game listener goes to BaseChannelAccount, then AccountModule is
     * initialised, and only then does mAccountModuleListener start receiving account events.
     */
    @Override
    public void login(Activity activity, AccountListener<String> loginCallBack) {
        mActivity = activity;
        mProjectLoginListener = loginCallBack;
        BaseChannelAccount.getInstance().init(activity, mProjectLoginListener);
        AccountModule.getInstance().init(activity);
        AccountModule.getInstance().setAccountModuleListener(mAccountModuleListener);
    }

    @Override
    public void pay(String productId, String productName, String productDesc,
                    String productPrice, String productType, String productSubType, String cpOrderId,
                    String callbackUrl,
                    int productCount,
                    String extras,
                    PayStatusCallBack payStatusCallBack) {
        // Only records the callback; mPayModuleListener reads it when an order status check
        // finishes or the pay screen closes.
        mProjectPayStatusCallBack = payStatusCallBack;
    }

    @Override
    public void loadVideoAd(RewardAdCallback rewardAdCallback) {
        mProjectRewardAdCallBack = rewardAdCallback;
    }

    @Override
    public void showVideoAd(String position, String positionType, String scene) {
    }

    @Override
    public void showQuestionnaire( String questionnaireGroupTag,
                                  String questionnaireId,
                                  SDKQuestionnaireCallback questionnaireCallback) {
        // Only records the callback; the four questionnaire events in mAccountModuleListener
        // report to it, and each checks it for null.
        mProjectQuestionnaireCallback = questionnaireCallback;
    }

    @Override
    public void setShowSwitchAccountLogin(boolean isShowSwitchAccountLogin) {
        AccountModule.getInstance().setShowSwitchAccountLogin(isShowSwitchAccountLogin);
    }

    @Override
    public void switchAccountLogin() {

        // The persisted Tap-login flag picks the switch path: when it is true, the Tap helper
        // switches using mActivity; otherwise the account module switches.
        LogUtil.d("切换账号 tap " + SharePreferencesCache.getIsTapLogin());
        if (SharePreferencesCache.getIsTapLogin()) {
            TapHelper.getInstance().switchAccount(mActivity);
        } else {
            AccountModule.getInstance().switchAccount();
        }
    }

    @Override
    public void thirdPartyLogin(String thirdType, String json) {
        AccountModule.getInstance().thirdPartyLogin(thirdType, json);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each lifecycle method below follows the same pattern: the parent Channel runs first,
        // then the modules in the fixed order Init, Account, Pay, DataLog.
        super.onActivityResult(requestCode, resultCode, data);
        InitModule.getInstance().onActivityResult(requestCode, resultCode, data);
        AccountModule.getInstance().onActivityResult(requestCode, resultCode, data);
        PayModule.getInstance().onActivityResult(requestCode, resultCode, data);
        DataLogModule.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        InitModule.getInstance().onBackPressed();
        AccountModule.getInstance().onBackPressed();
        PayModule.getInstance().onBackPressed();
        DataLogModule.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        InitModule.getInstance().onConfigurationChanged(newConfig);
        AccountModule.getInstance().onConfigurationChanged(newConfig);
        PayModule.getInstance().onConfigurationChanged(newConfig);
        DataLogModule.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        InitModule.getInstance().onCreate(activity, savedInstanceState);
        AccountModule.getInstance().onCreate(activity, savedInstanceState);
        PayModule.getInstance().onCreate(activity, savedInstanceState);
        DataLogModule.getInstance().onCreate(activity, savedInstanceState);
    }

    /**
     * Unlike the other lifecycle methods, destroy reaches only BaseChannelAccount and
     * DataLogModule; the Init, Account and Pay modules are not called here.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        BaseChannelAccount.getInstance().onDestroy();
        DataLogModule.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        InitModule.getInstance().onNewIntent(intent);
        AccountModule.getInstance().onNewIntent(intent);
        PayModule.getInstance().onNewIntent(intent);
        DataLogModule.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        InitModule.getInstance().onPause(activity);
        AccountModule.getInstance().onPause(activity);
        PayModule.getInstance().onPause(activity);
        DataLogModule.getInstance().onPause(activity);
    }

    @Override
    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionResult(activity, requestCode, permissions, grantResults);
        InitModule.getInstance().onRequestPermissionResult(activity, requestCode, permissions, grantResults);
        AccountModule.getInstance().onRequestPermissionResult(activity, requestCode, permissions, grantResults);
        PayModule.getInstance().onRequestPermissionResult(activity, requestCode, permissions, grantResults);
        DataLogModule.getInstance().onRequestPermissionResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        InitModule.getInstance().onRestart(activity);
        AccountModule.getInstance().onRestart(activity);
        PayModule.getInstance().onRestart(activity);
        DataLogModule.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        InitModule.getInstance().onResume(activity);
        AccountModule.getInstance().onResume(activity);
        PayModule.getInstance().onResume(activity);
        DataLogModule.getInstance().onResume(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        InitModule.getInstance().onSaveInstanceState(outState);
        AccountModule.getInstance().onSaveInstanceState(outState);
        PayModule.getInstance().onSaveInstanceState(outState);
        DataLogModule.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        InitModule.getInstance().onStart(activity);
        AccountModule.getInstance().onStart(activity);
        PayModule.getInstance().onStart(activity);
        DataLogModule.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        InitModule.getInstance().onStop(activity);
        AccountModule.getInstance().onStop(activity);
        PayModule.getInstance().onStop(activity);
        DataLogModule.getInstance().onStop(activity);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        InitModule.getInstance().onWindowFocusChanged(hasFocus);
        AccountModule.getInstance().onWindowFocusChanged(hasFocus);
        PayModule.getInstance().onWindowFocusChanged(hasFocus);
        DataLogModule.getInstance().onWindowFocusChanged(hasFocus);
    }

    //---------------------abstract---------------------------------------

    public abstract void onSubLoginFailed(String msg);

    /**
     * Subclass hooks called from the three module listeners above; each hook runs on whatever
     * thread delivers the module event.
     */
    public abstract void onSubLoginSuccess(LoginResult loginResult);

    public abstract void onSubGetConfigFailed(int code, String msg);

    public abstract void onSubModuleInitSuccess(GameConfigResult gameConfig);

    public abstract void onSubCreateOrderSuccess(CreateOrderResult result);

    public abstract void onSubCreateOrderFailed(int code, String msg);

    public abstract void onSubCheckOrderStatusFailed();

    public abstract void onSubCheckOrderStatusSuccess(OrderStatusResult result);

    public abstract void onSubPayClose();

    public abstract void onSubHeart(ResponseResult<LoginResult> result);

    public abstract void onSubCheckRealName(String status, CheckRealNameResult result);

    public abstract void onSubSwitchAccount();

    /**
     * Posts to the UI thread because the dialog is built and shown there. One MessageDialog is
     * created lazily and reused, so each call replaces the click callback of the previous message.
     * mActivity must already be set.
     */
    public void showMessage(final String msg, final ViewOnClickCallback viewOnClickCallback){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMessageDialog == null){
                    mMessageDialog = new MessageDialog(mActivity,mActivity);
                }
                mMessageDialog.setViewOnClickCallback(viewOnClickCallback);
                mMessageDialog.show(msg);
            }
        });
    }

}
