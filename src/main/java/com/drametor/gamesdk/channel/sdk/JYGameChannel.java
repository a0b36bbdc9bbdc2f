/*
 * Adapts the SDK's common Channel calls to the JY game helper: lifecycle callbacks, login, pay,
 * exit, account switching and role updates are forwarded to JYGameHelper after the base class has
 * run. Startup runs in two stages, with init starting InitModule and onSubModuleInitSuccess then
 * initialising the helper, reporting to the project init listener and, when the config turns ads
 * on, installing JYGameAds as the ad strategy. Login waits for the config request to succeed, and
 * role data goes to DataLogModule as well as to the helper.
 */
package com.drametor.gamesdk.channel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drametor.gamesdk.channel.base.BaseChannel;
import com.drametor.gamesdk.channel.base.BaseChannelAccount;
import com.drametor.gamesdk.channel.base.BaseChannelInit;
import com.drametor.gamesdk.channel.jygame.JYGameAds;
import com.drametor.gamesdk.channel.jygame.JYGameHelper;
import com.drametor.gamesdk.common.bean.CheckRealNameResult;
import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.GameConfigResult;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.OrderStatusResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.callback.SDKQuestionnaireCallback;
import com.drametor.gamesdk.common.config.ApiStatus;
import com.drametor.gamesdk.common.interfaces.AccountListener;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.data_log.DataLogModule;
import com.drametor.gamesdk.module.init.InitModule;
import com.drametor.ywsdk.ad.RewardAdCallback;
import com.drametor.ywsdk.callback.PayStatusCallBack;

public class JYGameChannel extends BaseChannel {

    /**
     * Fetched from JYGameHelper.getInstance() once in the constructor; every forwarded call goes
     * through this one reference.
     */
    private final JYGameHelper mJYGameHelper;
    /**
     * Stays null unless the game config enables ads, hence the null check in onDestroy.
     */
    private JYGameAds mJyGameAds;

    public JYGameChannel() {
        super();
        this.mJYGameHelper = JYGameHelper.getInstance();

    }

    @Override
    public void creatingRole(final String roleId, final String roleName, final String serverId, final String serverName, final int playerLevel, final String extendParams) {
        // The helper only learns of the new role after the report succeeds; the listener overrides
        // only onSuccess, so a failed report leaves the helper unchanged.
        DataLogModule.getInstance().reportCreateRole(mActivity.getApplicationContext(), roleId, roleName, serverId, serverName, playerLevel, extendParams,  new CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                mJYGameHelper.updateRoleInfo(mActivity, roleId, roleName, serverId, serverName, playerLevel);
            }
        });
    }

    @Override
    public void exit() {
        mJYGameHelper.exit(mActivity);//退出游戏
    }

    @Override
    public void init(Activity activity, String appId, String appKey, String gameMn, CallBackListener listener) {
        super.init(activity,appId,appKey,gameMn,listener);
        // Config loading is handed to InitModule with mInitModuleListener; the helper itself is
        // initialised only later, in onSubModuleInitSuccess.
        InitModule.getInstance().init(activity, appId, appKey, gameMn, mInitModuleListener, false);

    }

    @Override
    public void levelLog(String roleId, String roleName, String serverId, String serverName, int level, String paramsMap) {
        DataLogModule.getInstance().reportLevel(mActivity, roleId, roleName, serverId, serverName, level, paramsMap);
        // Unlike creatingRole, the helper update here does not wait for the level report to
        // finish.
        mJYGameHelper.updateRoleInfo(mActivity, roleId, roleName, serverId, serverName, level);
    }

    @Override
    public void loadVideoAd(RewardAdCallback rewardAdCallback) {
        super.loadVideoAd(rewardAdCallback);
        // After the base call, loading is delegated to BaseChannelInit, where
        // onSubModuleInitSuccess installs the JY ad strategy when ads are on.
        BaseChannelInit.getInstance().loadVideoAd(rewardAdCallback);
    }

    /**
     * call function jy login method
     *
     * @param activity 需要传入一个Activity（当前Activity或游戏主Activity）
     */
    @Override
    public void login(Activity activity, AccountListener<String> listener) {
        super.login(activity, listener);
        AccountModule.getInstance().init(activity);
        AccountModule.getInstance().setAccountModuleListener(mAccountModuleListener);
        // Until the config request has succeeded, login is deferred: the wish to log in is
        // recorded in MemoryCache, a loading dialog is shown and the method returns without
        // calling the helper.
        if (InitModule.getInstance().getConfigApiStatus() != ApiStatus.APiStatusSuccess) {
            MemoryCache.getInstance().setWantLogin(true);
            // The config request is retried only when the network is up and the status is
            // ApiStatusFail; any other non-success status just waits.
            if (CommonUtils.isNetworkAvailable(activity) && InitModule.getInstance().getConfigApiStatus() == ApiStatus.ApiStatusFail) {
                InitModule.getInstance().getGameConfiguration();
            }
            DialogManagePool.getInstance().showLoadingDialog(activity, "初始化中");
            return;
        }
        // Config is ready, so the channel login starts at once.
        mJYGameHelper.login(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mJYGameHelper.onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        mJYGameHelper.onReStart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        mJYGameHelper.onDestroy(activity);
        if (mJyGameAds != null) {
            mJyGameAds.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mJYGameHelper.onNewIntent(mActivity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        mJYGameHelper.onPause(activity);

    }

    @Override
    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        mJYGameHelper.onReStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        mJYGameHelper.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        mJYGameHelper.onStart(activity);

    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        mJYGameHelper.onStop(activity);
    }


    @Override
    public void onSubCheckRealName(String sceneId, CheckRealNameResult checkRealNameResult) {
        // Only the login scene is handled and other scene ids are ignored; equals is called on
        // sceneId, so it must not be null.
        if (sceneId.equals("login")) {
            BaseChannelAccount.getInstance().checkRealNameLogin(mActivity, checkRealNameResult, mProjectLoginListener);
        }
    }

    @Override
    public void onSubCheckOrderStatusFailed() {

    }

    @Override
    public void onSubCheckOrderStatusSuccess(OrderStatusResult result) {

    }


    @Override
    public void onSubCreateOrderFailed(int code, String errorMsg) {

    }

    @Override
    public void onSubCreateOrderSuccess(CreateOrderResult createOrderResult) {

    }

    @Override
    public void onSubGetConfigFailed(int requestCode, String errorMsg) {

    }

    @Override
    public void onSubHeart(ResponseResult<LoginResult> responseResult) {

    }

    @Override
    public void onSubLoginFailed(String s) {

    }

    @Override
    public void onSubLoginSuccess(LoginResult loginResult) {

        // Login success is passed on to BaseChannelAccount unchanged.
        BaseChannelAccount.getInstance().onLoginSuccessTimerAction4(loginResult);
    }

    @Override
    public void onSubModuleInitSuccess(GameConfigResult gameConfigResult) {
        // Helper initialisation waits for the game config; its result goes to the project init
        // listener, which may be absent, and success is reported with an empty string.
        mJYGameHelper.init(mActivity, new CallBackListener() {
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                if (mProjectInitListener != null) {
                    mProjectInitListener.onFailure(errorNo, errorMsg);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (mProjectInitListener != null) {
                    mProjectInitListener.onSuccess("");
                }
            }
        });
        // An ad_kg of 1 turns ads on: BaseChannelInit is flagged, and a JYGameAds is built from
        // the config's ad user id and ad unit id and registered as its ad strategy; any other
        // value leaves ads off and mJyGameAds null.
        if (gameConfigResult.getAd_kg() == 1) {
            BaseChannelInit.getInstance().setAdKg(true);
            mJyGameAds = new JYGameAds(mActivity, BaseChannelInit.getInstance(), gameConfigResult.getAd_user_id(), "", gameConfigResult.getAd_unit_id());
            BaseChannelInit.getInstance().setAdStrategy(mJyGameAds);
        }
    }

    @Override
    public void onSubPayClose() {

    }

    //切换账号：需要时重新拉起登录
    @Override
    public void onSubSwitchAccount() {
        // Login is relaunched only when AccountModule says the switch-account login should show.
        if (AccountModule.getInstance().isShowSwitchAccountLogin()) {
            mJYGameHelper.login(mActivity);
        }
    }

    /**
     * 支付接口调用
     */
    @Override
    public void pay(String cpOrderId, final String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName,
                    int level, String extendParams, PayStatusCallBack listener) {
        super.pay(cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams, listener);
        // The order bean takes the pay arguments in the same order they arrive, and the helper
        // receives the game's own PayStatusCallBack.
        PayOrderBean orderBean = new PayOrderBean(cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams);
        mJYGameHelper.pay(mActivity, orderBean, listener);
    }

    @Override
    public void reportLoginRoleInfo(String roleId, String roleName, String serverId, String serverName, int level) {
        super.reportLoginRoleInfo(roleId, roleName, serverId, serverName, level);
        // After the base report the helper also gets the role, keeping it in step with the role
        // the game reports at login.
        mJYGameHelper.updateRoleInfo(mActivity, roleId, roleName, serverId, serverName, level);
    }

    @Override
    public void showQuestionnaire(String scene, String extendParams, SDKQuestionnaireCallback callback) {
        super.showQuestionnaire(scene, extendParams, callback);
        // After the base call, AccountModule shows the questionnaire; the callback is passed only
        // to the base class.
        AccountModule.getInstance().showQuestionnaire(scene, extendParams);
    }

    @Override
    public void showVideoAd(String scene, String sceneDesc, String payload) {
        // Unlike loadVideoAd, this skips the base class and calls BaseChannelInit directly.
        BaseChannelInit.getInstance().showVideoAd(scene, sceneDesc, payload);
    }

    @Override
    public void switchAccountLogin() {
        // Switching is left wholly to the helper, with the activity held by the base channel.
        mJYGameHelper.switchAccountLogin(mActivity);
    }

}
