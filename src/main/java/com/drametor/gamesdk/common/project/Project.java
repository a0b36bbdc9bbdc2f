package com.drametor.gamesdk.common.project;

import android.app.Activity;

import com.drametor.gamesdk.common.callback.SDKQuestionnaireCallback;
import com.drametor.gamesdk.common.interfaces.AccountListener;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.interfaces.YwLifeCycle;
import com.drametor.ywsdk.ad.RewardAdCallback;
import com.drametor.ywsdk.callback.PayStatusCallBack;

/**
 * SDK工程项目基类(由具体工程实现, 如 ChannelProject)
 */
public abstract class Project implements YwLifeCycle {

    /**
     * 游戏初始化
     */
    public abstract void init(Activity activity, String gameId, String secret, String gameVersion, CallBackListener callBackListener);

    /**
     * 游戏支付
     */
    public abstract void pay(String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int level, String extendParams, PayStatusCallBack listener);

    /**
     * 退出游戏
     */
    public abstract void exit(CallBackListener callBackListener);

    /**
     * 游戏登录
     */
    public abstract void login(Activity activity, AccountListener<String> callBackListener);

    /**
     * 上报角色等级
     */
    public abstract void levelLog(String userId, String roleName, String serverId, String serverName, int level, String ex);

    /**
     * 上报登录角色信息
     */
    public abstract void reportLoginRoleInfo(String userId, String roleName, String serverId, String serverName, int level);

    /**
     * 创建角色
     */
    public abstract void creatingRole(String userId, String roleName, String serverId, String serverName, int level, String ex);

    /**
     * 切换账号
     */
    public abstract void switchAccountLogin();

    /**
     * 第三方登录
     */
    public abstract void thirdPartyLogin(String code, String state);

    /**
     * 加载激励视频广告
     */
    public abstract void loadVideoAd(RewardAdCallback callbackListener);

    /**
     * 展示激励视频广告
     */
    public abstract void showVideoAd(String cpAdOrderId, String shopId, String extendParams);

    /**
     * 展示问卷
     */
    public abstract void showQuestionnaire(String cpQuestionnaireId, String roleId, SDKQuestionnaireCallback callbackListener);

    /**
     * 是否在切换账号后显示登录
     */
    public abstract void setShowSwitchAccountLogin(boolean isShow);
}
