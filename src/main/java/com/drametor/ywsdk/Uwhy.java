/*
 * Exposes the game-facing SDK as a lazily created singleton, and every call except getWXId is
 * passed on to one ChannelProject built in the private constructor. Game code gets the object
 * through getInstance, then calls init, login, pay and the ad, questionnaire and role-reporting
 * methods, and relays its Activity lifecycle events. Where the channel layer reports back through
 * its own listener types, anonymous adapters here translate those events into the public callback
 * interfaces. getWXId alone skips ChannelProject and reads its value from MemoryCache.
 */
package com.drametor.ywsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tencent.android.tpush.XGLocalMessage;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.callback.SDKQuestionnaireCallback;
import com.drametor.gamesdk.common.interfaces.AccountListener;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.project.ChannelProject;
import com.drametor.ywsdk.ad.RewardAdCallback;
import com.drametor.ywsdk.api.SDKApi;
import com.drametor.ywsdk.bean.YwAdError;
import com.drametor.ywsdk.callback.ExitCallBack;
import com.drametor.ywsdk.callback.InitCallBack;
import com.drametor.ywsdk.callback.LoginCallBack;
import com.drametor.ywsdk.callback.PayStatusCallBack;
import com.drametor.ywsdk.callback.QuestionnaireCallback;

/**
 * Implements SDKApi purely by delegation and keeps no state of its own besides the ChannelProject,
 * so changes in behaviour belong in that class or in the adapters below.
 */
public class Uwhy implements SDKApi {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object, not just a published reference.
     */
    private static volatile Uwhy INSTANCE;
    /**
     * Created once in the constructor and never reassigned, so every call on the singleton reaches
     * the same channel object and whatever state it keeps.
     */
    private ChannelProject mChannelProject;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private Uwhy() {
        mChannelProject = new ChannelProject();
    }

    /**
     * Double-checked locking: the unlocked null test skips synchronization once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building their own ChannelProject.
     */
    public static Uwhy getInstance() {
        if (INSTANCE == null) {
            synchronized (Uwhy.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Uwhy();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Not part of SDKApi, so callers holding only the interface type cannot reach it; the flag
     * goes straight to ChannelProject.setInit.
     */
    public void SetInit(boolean isInit) {
        mChannelProject.setInit(isInit);
    }

    @Override
    public void addLocalNotification(Context context, XGLocalMessage localMessage) {
        mChannelProject.addLocalNotification(context, localMessage);
    }

    @Override
    public void clearLocalNotifications(Context context) {
        mChannelProject.clearLocalNotifications(context);
    }

    @Override
    public void creatingRole(String serverId, String serverName, String roleId, String roleName, final int roleLevel, String vipLevel) {
        mChannelProject.creatingRole(serverId, serverName, roleId, roleName, roleLevel, vipLevel);
    }

    @Override
    public void exit(final ExitCallBack callBack) {
        // Only onSuccess is overridden; when the channel layer reports success, a non-null
        // callback receives exit, and a null callback means the event is dropped.
        mChannelProject.exit(new CallBackListener() {
            @Override
            public void onSuccess(Object o) {
                if (callBack != null) {
                    callBack.exit();
                }
            }
        });
    }

    @Override
    public int getChannelId() {
        return mChannelProject.getChannelId();
    }

    @Override
    public String getToken(Context context) {
        return mChannelProject.getToken(context);
    }

    /**
     * Unlike the other getters this one returns whatever MemoryCache currently holds, so its value
     * depends on what has been stored in that cache.
     */
    @Override
    public String getWXId() {
        return MemoryCache.getInstance().getWxAppId();
    }

    /**
     * Runs the same ChannelProject.init as the five-argument overload at the end of the class, but
     * with a listener whose two methods are empty.
     */
    @Override
    public void init(Activity activity, String appId, String channel, String version) {
        // results of this overload are ignored
        mChannelProject.init(activity, appId, channel, version, new CallBackListener() {
            @Override
            public void onFailure(int reCode, String message) {

            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    @Override
    public void levelLog(String serverId, String serverName, String roleId, String roleName, int roleLevel, String vipLevel) {
        mChannelProject.levelLog(serverId, serverName, roleId, roleName, roleLevel, vipLevel);
    }

    /**
     * Each of the seven ad events is relayed one to one, with the YwAdError or verify flag passed
     * through untouched; callback must be non-null, since it is dereferenced without a check when
     * the first event arrives.
     */
    @Override
    public void loadVideoAd(RewardAdCallback callback) {
        mChannelProject.loadVideoAd(new RewardAdCallback() {
            @Override
            public void onRewardVideoLoad() {
                callback.onRewardVideoLoad();
            }

            @Override
            public void onRewardVideoLoadComplete() {
                callback.onRewardVideoLoadComplete();
            }

            @Override
            public void onRewardVideoLoadFail(YwAdError error) {
                callback.onRewardVideoLoadFail(error);
            }

            @Override
            public void onRewardVideoShow() {
                callback.onRewardVideoShow();
            }

            @Override
            public void onRewardVideoShowFail(YwAdError error) {
                callback.onRewardVideoShowFail(error);
            }

            @Override
            public void onRewardVideoVerify(Boolean verify) {
                callback.onRewardVideoVerify(verify);
            }

            @Override
            public void onRewardVideoClosed() {
                callback.onRewardVideoClosed();
            }
        });
    }

    /**
     * Only a successful login, which hands the user string on, and an account switch reach the
     * LoginCallBack; the onFailure and quit bodies are empty, so the game hears nothing for those
     * events. The callback must be non-null.
     */
    @Override
    public void login(Activity activity, final LoginCallBack callback) {
        mChannelProject.login(activity, new AccountListener<String>() {
            @Override
            public void onSuccess(String user) {
                callback.login(user);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void quit() {

            }

            @Override
            public void onSwitchAccount() {
                callback.switchAccount();
            }
        });
    }

    /**
     * These Activity hooks only relay to ChannelProject, so the channel layer sees an event only
     * if the game calls the matching method here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mChannelProject.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        mChannelProject.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mChannelProject.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        mChannelProject.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        mChannelProject.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        mChannelProject.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        mChannelProject.onPause(activity);
    }

    @Override
    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        mChannelProject.onRequestPermissionResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        mChannelProject.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        mChannelProject.onResume(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mChannelProject.onSaveInstanceState(outState);
    }

    @Override
    public void onStart(Activity activity) {
        mChannelProject.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        mChannelProject.onStop(activity);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        mChannelProject.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void pay(String productId, String productName, String body, String price, String orderId, String roleId, String roleName, String vipLevel, int mv, String payInfo, final PayStatusCallBack callback) {
        // All payment arguments pass through unchanged; the three outcomes are relayed to the
        // caller's callback, which must be non-null because it is called without a check.
        mChannelProject.pay(productId, productName, body, price, orderId, roleId, roleName, vipLevel, mv, payInfo, new PayStatusCallBack() {
            @Override
            public void closePay() {
                callback.closePay();
            }

            @Override
            public void paySuccessful() {
                callback.paySuccessful();
            }

            @Override
            public void payFailed() {
                callback.payFailed();
            }
        });
    }

    @Override
    public void reportLoginRoleInfo(String serverId, String serverName, String roleId, String roleName, int roleLevel) {
        mChannelProject.reportLoginRoleInfo(serverId, serverName, roleId, roleName, roleLevel);
    }

    @Override
    public void setShowSwitchAccountLogin(boolean isShow) {
        mChannelProject.setShowSwitchAccountLogin(isShow);
    }

    @Override
    public void showQuestionnaire(String params, String unitId, final QuestionnaireCallback callback) {
        // Unlike login and pay, every questionnaire event checks the caller's callback for null
        // first, so passing null is allowed and the events are then dropped.
        mChannelProject.showQuestionnaire(params, unitId, new SDKQuestionnaireCallback() {
            @Override
            public void onQuestionnaireShow() {
                if (callback != null) {
                    callback.onQuestionnaireShow();
                }
            }

            @Override
            public void onQuestionnaireShowFail() {
                if (callback != null) {
                    callback.onQuestionnaireShowFail();
                }
            }

            @Override
            public void onQuestionnaireClose() {
                if (callback != null) {
                    callback.onQuestionnaireClose();
                }
            }

            @Override
            public void onQuestionnaireComplete() {
                if (callback != null) {
                    callback.onQuestionnaireComplete();
                }
            }
        });
    }

    @Override
    public void showVideoAd(String unitId, String userId, String extra) {
        mChannelProject.showVideoAd(unitId, userId, extra);
    }

    @Override
    public void switchAccountLogin() {
        mChannelProject.switchAccountLogin();
    }

    @Override
    public void thirdPartyLogin(String loginType, String loginToken) {
        mChannelProject.thirdPartyLogin(loginType, loginToken);
    }

    @Override
    public void init(Activity activity, String appId, String channel, String version, final InitCallBack callback) {
        // Success calls onInitSuccess and failure calls onFail, discarding reCode and message, so
        // this callback cannot tell the game why init failed. The callback is used without a null
        // check.
        mChannelProject.init(activity, appId, channel, version, new CallBackListener() {
            @Override
            public void onSuccess(Object o) {
                callback.onInitSuccess();
            }

            @Override
            public void onFailure(int reCode, String message) {
                callback.onFail();
            }
        });
    }
}
