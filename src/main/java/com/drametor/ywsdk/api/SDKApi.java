package com.drametor.ywsdk.api;

import android.app.Activity;
import android.content.Context;

import com.tencent.android.tpush.XGLocalMessage;
import com.drametor.gamesdk.common.interfaces.YwLifeCycle;
import com.drametor.ywsdk.ad.RewardAdCallback;
import com.drametor.ywsdk.callback.ExitCallBack;
import com.drametor.ywsdk.callback.InitCallBack;
import com.drametor.ywsdk.callback.LoginCallBack;
import com.drametor.ywsdk.callback.PayStatusCallBack;
import com.drametor.ywsdk.callback.QuestionnaireCallback;

/**
 * Game-facing SDK surface. Extending YwLifeCycle means an implementation also takes the Activity
 * lifecycle calls, which Uwhy forwards to ChannelProject along with everything else. Of the two
 * init overloads, only the one with InitCallBack reports an outcome. In Uwhy, exit and
 * showQuestionnaire accept a null callback, while login, pay, loadVideoAd and the callback init
 * overload need a non-null one. For creatingRole and levelLog, Uwhy names the third and fourth
 * arguments roleId and roleName and passes them on in the same order. exit asks the game to wait
 * for its callback before quitting, so an implementation must always call back.
 */
public interface SDKApi extends YwLifeCycle {

    /**
     * 发送本地消息
     *
     * @param context
     * @param message
     */
    void addLocalNotification(Context context, XGLocalMessage message);

    /**
     * 清除本地所有通知
     *
     * @param context
     */
    void clearLocalNotifications(Context context);

    /**
     * 创角上传数据
     *
     * @param serverId   区服id
     * @param serverName 区服名
     * @param userId     用户id
     * @param roleId     角色id
     * @param roleLevel  角色等级
     */
    void creatingRole(String serverId, String serverName, String userId, String roleId, int roleLevel, String roleVipLevel);

    /**
     * 该方法将在游戏退出时调用，游戏需等待该方法回调后再结束游戏
     */
    void exit(final ExitCallBack callBack);

    /**
     * 获取渠道id
     *
     * @return
     */
    int getChannelId();

    /**
     * 获取token
     *
     * @param context
     * @return
     */
    String getToken(Context context);

    /**
     * 获取微信id
     *
     * @return
     */
    String getWXId();

    /**
     * 初始化
     *
     * @param activity
     * @param appId
     * @param channel
     * @param version
     */
    void init(Activity activity, String appId, String channel, String version);

    /**
     * 初始化
     *
     * @param activity
     * @param appId
     * @param channel
     * @param version
     */
    void init(Activity activity, final String appId, final String channel, final String version, final InitCallBack callback);

    /**
     * 角色升级时上传数据
     *
     * @param serverId   区服id
     * @param serverName 区服名
     * @param userId     用户id
     * @param roleId     角色id
     * @param roleLevel  角色等级
     */
    void levelLog(String serverId, String serverName, String userId, String roleId, int roleLevel, String roleVipLevel);

    /**
     * 加载激励广告
     *
     * @param callback
     */
    void loadVideoAd(RewardAdCallback callback);

    /**
     * 登录
     *
     * @param activity
     * @param callback
     */
    void login(Activity activity, LoginCallBack callback);

    /**
     * 启动/支付
     *
     * @param productId   商品id
     * @param productName 商品名
     * @param body        商品描述
     * @param price       商品费用
     * @param orderId     订单id
     * @param roleId      角色id
     * @param roleName    角色名
     * @param vipLevel    角色vip等级
     * @param mv
     * @param payInfo
     * @param callback    支付回调
     */
    void pay(String productId, String productName, String body, String price, String orderId, String roleId, String roleName, String vipLevel, int mv, String payInfo, final PayStatusCallBack callback);

    /**
     * 登录时上传角色数据
     *
     * @param serverId   区服id
     * @param serverName 区服名
     * @param userId     用户id
     * @param roleId     角色id
     * @param roleLevel  角色等级
     */
    void reportLoginRoleInfo(String serverId, String serverName, String userId, String roleId, int roleLevel);

    /**
     * 设置是否显示切换账号
     *
     * @param isShow
     */
    void setShowSwitchAccountLogin(boolean isShow);

    /**
     * 显示问卷调查
     *
     * @param params
     * @param unitId
     * @param callback
     */
    void showQuestionnaire(String params, String unitId, final QuestionnaireCallback callback);

    /**
     * 显示激励广告
     *
     * @param position 广告位置
     * @param userId   用户ID
     * @param extra    额外参数
     */
    void showVideoAd(String position, String userId, String extra);

    /**
     * 账号切换
     */
    void switchAccountLogin();

    /**
     * 第三方登陆
     *
     * @param thirdLoginType
     * @param param
     */
    void thirdPartyLogin(String thirdLoginType, String param);
}
