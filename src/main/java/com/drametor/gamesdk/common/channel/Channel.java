/*
 * Defines the abstract contract a channel implements for the game SDK: initialization, login and
 * account switching are required, while exit, role reporting, payment, ads, questionnaires and
 * Activity lifecycle forwarding have default bodies. ChannelManager obtains one instance through
 * an IChannelRoutes implementation and hands it out from getChannel. The base lifecycle methods
 * record the latest stage in mLifeCycle, and getChannelId reads the channel id from mActivity.
 */
package com.drametor.gamesdk.common.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.drametor.gamesdk.common.callback.SDKQuestionnaireCallback;
import com.drametor.gamesdk.common.config.LifeCycle;
import com.drametor.gamesdk.common.interfaces.AccountListener;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.interfaces.YwLifeCycle;
import com.drametor.gamesdk.common.utils.BundleUtils;
import com.drametor.ywsdk.ad.RewardAdCallback;
import com.drametor.ywsdk.callback.PayStatusCallBack;

/**
 * Subclasses must implement init, login and switchAccountLogin; the reporting, payment, ad and
 * questionnaire hooks have empty bodies and only matter when overridden.
 */
public abstract class Channel implements YwLifeCycle {

    /**
     * Never assigned in this class, so a subclass or caller has to set it before anything reads
     * it, such as getChannelId.
     */
    public Activity mActivity;

    /**
     * Starts at None and is updated only by the base onCreate, onStart, onResume, onPause, onStop
     * and onDestroy, so an override that skips the super call leaves it stale.
     */
    public LifeCycle mLifeCycle = LifeCycle.None;

    /**
     * 初始化
     *
     * @param activity
     * @param appId
     * @param appKey
     * @param secret
     * @param callBackListener
     */
    public abstract void init(final Activity activity, String appId, String appKey, String secret, CallBackListener callBackListener);


    /**
     * 登陆
     *
     * @param activity
     * @param accountListener
     */
    public abstract void login(final Activity activity, AccountListener<String> accountListener);

    /**
     * 切换账号
     */
    public abstract void switchAccountLogin();

    /**
     * 获取渠道id
     */
    public int getChannelId() {
        // Delegates to BundleUtils with whatever mActivity currently holds.
        return BundleUtils.getSDKChannelId(mActivity);
    }


    /**
     * Does nothing unless a subclass overrides it.
     */
    public void exit() {

    }

    /**
     * 是否展示切换游戏
     *
     * @param isShow
     */
    public void setShowSwitchAccountLogin(boolean isShow) {
        //显示游戏切换账号按钮
    }


    /**
     * @param serverId
     * @param serverName
     * @param roleId
     * @param roleName
     * @param roleLevel
     */
    public void reportLoginRoleInfo(String serverId, String serverName, String roleId, String roleName, int roleLevel) {
        //上报角色登陆信息
    }

    /**
     * @param serverId
     * @param serverName
     * @param roleId
     * @param roleName
     * @param roleLevel
     * @param vipName
     */
    public void creatingRole(String serverId, String serverName, String roleId, String roleName, int roleLevel, String vipName) {
        //创角
    }

    /**
     * @param eventId
     * @param gameEvent
     * @param roleId
     * @param serverId
     * @param levelName
     * @param vipName
     */
    public void levelLog(String eventId, String gameEvent, String roleId, String serverId, int levelName, String vipName) {
        //角色升级
    }

    /**
     * 支付
     */
    public void pay(String payOrderInfo, String productId, String productName, String productDesc, String productPrice, String productCount, String accessToken, String ticket, int otherInfo, String serverId, PayStatusCallBack req) {
        //发起充值
    }

    /**
     * 第三方登陆
     *
     * @param thirdType
     * @param json
     */
    public void thirdPartyLogin(String thirdType, String json) {
        //第三方登陆
    }

    /**
     * 加载视频广告
     */
    public void loadVideoAd(RewardAdCallback rewardAdCallback) {
        //加载视频广告
    }

    /**
     * Empty by default; unlike loadVideoAd it takes no callback, so any result reporting is left
     * to a subclass.
     */
    public void showVideoAd(String sceneId, String dexPath, String nativeDir) {
        //展示视频广告
    }


    /**
     * 展示问卷
     *
     * @param qnrId
     * @param token
     * @param callback
     */
    public void showQuestionnaire(String qnrId, String token, SDKQuestionnaireCallback callback) {
        //展示问卷
    }

    /**
     * Only records the stage; the activity and saved state are not used here.
     */
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        mLifeCycle = LifeCycle.onCreate;
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void onStart(Activity activity) {
        mLifeCycle = LifeCycle.onStart;
    }

    public void onResume(Activity activity) {
        mLifeCycle = LifeCycle.onResume;
    }

    public void onPause(Activity activity) {
        mLifeCycle = LifeCycle.onPause;
    }

    public void onStop(Activity activity) {
        mLifeCycle = LifeCycle.onStop;
    }

    public void onBackPressed() {

    }

    /**
     * Records onDestroy but keeps mActivity, which is not cleared here.
     */
    public void onDestroy(Activity activity) {
        mLifeCycle = LifeCycle.onDestroy;
    }

    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Unlike the neighbouring lifecycle hooks this leaves mLifeCycle unchanged, so it keeps the
     * previous stage until onStart runs.
     */
    public void onRestart(Activity activity) {

    }

    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Empty by default; a channel that needs activity results overrides it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

}
