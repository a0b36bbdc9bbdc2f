/*
 * Adapts the game-facing SDK calls onto the one Channel that ChannelManager returns when this
 * object is built. Most public calls log their arguments, check the init and login flags kept by
 * InitModule and AccountModule, store the game's callback in a field, and post the matching
 * Channel call to the UI thread of the stored Activity. The Channel answers through private relay
 * listeners for init, login, pay, ads and questionnaires. These relays update the shared flags
 * where needed and post each result back to the game's stored callback on the UI thread, dropping
 * it when no activity or callback is stored. init or login must run first, because they set
 * mActivity, which every posted call and every relay depends on. Activity lifecycle hooks go
 * straight to the Channel on the caller's thread, and any exception is caught and only logged.
 */
package com.drametor.gamesdk.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.android.tpush.XGLocalMessage;
import com.drametor.gamesdk.common.callback.SDKQuestionnaireCallback;
import com.drametor.gamesdk.common.channel.Channel;
import com.drametor.gamesdk.common.channel.ChannelManager;
import com.drametor.gamesdk.common.interfaces.AccountListener;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.project.Project;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.init.InitModule;
import com.drametor.ywsdk.ad.RewardAdCallback;
import com.drametor.ywsdk.bean.YwAdError;
import com.drametor.ywsdk.callback.PayStatusCallBack;

/**
 * SDK工程项目具体实现
 */
public class ChannelProject extends Project {
    /**
     * Read once in the constructor and never reassigned. Almost every forwarding call sits inside
     * a try block, so if this is null the resulting exception is caught and logged rather than
     * thrown to the game.
     */
    private Channel mChannel;
    /**
     * Holds the last Activity passed to init or login. It is the thread target for every posted
     * Channel call and for every relay result, so calls such as pay made before either method has
     * run throw inside their try block and only log.
     */
    private Activity mActivity;
    /**
     * Blocks a second init. It becomes true as soon as the Channel call is posted, not when the
     * Channel answers, so a failed init still blocks later init calls until setInit(false) is
     * called.
     */
    private boolean mIsInit = false;
    //游戏初始化回调接口
    private CallBackListener mSDKInitListener;
    //游戏退出回调接口
    private CallBackListener mSDKExitCallbackListener;
    //游戏登录回调接口
    private AccountListener<String> mSDKLoginListener;
    //游戏支付回调接口
    private PayStatusCallBack mSdkPayCallbackListener;
    //游戏问卷回调接口
    private SDKQuestionnaireCallback mSdkQuestionnaireCallback;
    //游戏广告回调接口
    private RewardAdCallback mSDKRewardAdCallbackListener;

    /**
     * Fetches the channel from the ChannelManager singleton. A null channel is reported only by a
     * short toast, and only when InitModule already holds an application context; otherwise
     * nothing signals it.
     */
    public ChannelProject() {
        mChannel = ChannelManager.getInstance().getChannel();
        if (mChannel == null && InitModule.getInstance().getApplicationContext() != null) {
            Toast.makeText(InitModule.getInstance().getApplicationContext(), "Channel null", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 游戏初始化
     * 1.CallBackListener=null 不会进行调用初始化回调
     * 2.CallBackListener=!null 接口初始化返回，接口内必定会回调赋值的[初始化]CallBackListener
     *
     * @param activity         游戏Activity
     * @param gameId           游戏ID
     * @param secret           渠道密钥
     * @param gameVersion      游戏版本号
     * @param callBackListener 游戏初始化回调
     */
    @Override
    public void init(Activity activity, final String gameId, final String secret, final String gameVersion, CallBackListener callBackListener) {
        // Assigned before the duplicate-init check, so a repeated init call still replaces the
        // activity used by later posts and relays, even though it does nothing else.
        this.mActivity = activity;

        // On a repeated call the new callback is neither stored nor invoked. The first init's
        // callback stays registered and receives the Channel's answer.
        if (mIsInit) {
            LogUtil.e("调用SDK   >>>   init (初始化 gameId = %s key = %s gameVersion = %s) 已经初始化过了", gameId, secret, gameVersion);
            return;
        }
        try {
            LogUtil.d("调用SDK   >>>   init (初始化 gameId = %s key = %s gameVersion = %s)", gameId, secret, gameVersion);
            // Both arguments are required. With a null activity and a non-null listener, the
            // listener gets onFailure with code 100001 synchronously on the caller's thread. With
            // a null listener nothing is reported, and mIsInit stays false so init can be retried.
            if (activity == null || callBackListener == null) {
                if (callBackListener != null) {
                    callBackListener.onFailure(100001, "activity or callBackListener 为空");
                }
                return;
            }
            // Stored before posting, so mProjectInitListener can find it when the Channel answers,
            // even if the answer comes back immediately on the UI thread.
            this.mSDKInitListener = callBackListener;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The Channel receives the relay rather than the game's listener, so
                    // InitModule's init state is updated before the game hears the outcome.
                    mChannel.init(activity, gameId, secret, gameVersion, mProjectInitListener);
                }
            });
            // Runs right after posting, so init counts as started even though the Channel has not
            // run yet and may still fail.
            mIsInit = true;
        } catch (Exception e) {
            // The game's init callback is not called from here, so an exception during setup
            // leaves the game waiting with no answer.
            LogUtil.e("调用SDK   >>>   init 异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 游戏初始化回调
     */
    private final CallBackListener mProjectInitListener = new CallBackListener() {
        // Records the failure in InitModule. After this, pay, the role reports, ads and
        // questionnaires all refuse with a log until a later success sets the flag again.
        @Override
        public void onFailure(final int code, final String msg) {
            InitModule.getInstance().setInitState(false);
            // Without a stored activity the result cannot be posted and is dropped. The same rule
            // applies in every relay below.
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSDKInitListener != null) {
                            LogUtil.e("SDK回调 游戏初始化失败");
                            mSDKInitListener.onFailure(code, msg);
                        }
                    }
                });
            }
        }

        // Sets the shared init flag that pay, levelLog, reportLoginRoleInfo, creatingRole,
        // switchAccountLogin, thirdPartyLogin, loadVideoAd, showVideoAd and showQuestionnaire
        // check before doing anything. The result object goes to the game unchanged.
        @Override
        public void onSuccess(final Object result) {
            InitModule.getInstance().setInitState(true);
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSDKInitListener != null) {
                            LogUtil.d("SDK回调 游戏初始化成功");
                            mSDKInitListener.onSuccess(result);
                        }
                    }
                });
            }
        }
    };

    /**
     * 游戏支付
     * 1.请注意空指针异常，谢谢
     * 2.PayStatusCallBack=!null 接口初始化返回，接口内必定会回调赋值的[支付]CallBackListener
     *
     * @param cpOrderId    游戏方订单号(游戏业务订单号)
     * @param amount       支付金额
     * @param goodsId      商品ID
     * @param goodsName    商品名称
     * @param roleId       游戏角色ID
     * @param roleName     游戏角色名称
     * @param serverId     游戏的服务器ID
     * @param serverName   游戏的服务器名称
     * @param level        等级
     * @param extendParams 透传参数
     * @param listener     游戏支付回调
     */
    @Override
    public void pay(final String cpOrderId, final String amount, final String goodsId, final String goodsName, final String roleId, final String roleName, final String serverId, final String serverName, final int level, final String extendParams, PayStatusCallBack listener) {
        // Needs both a successful init and a logged-in account. When either is missing, the call
        // returns after a log before the listener is stored, so the game receives no pay callback
        // at all for that attempt.
        try {
            LogUtil.d("调用SDK   >>>   pay (支付 \ncpOrderId = %s \namount = %s \ngoodsId = %s \ngoodsName = %s \nroleId = %s \nroleName = %s \nserverId = %s \nserverName = %s \nlevel = %d \nex = %s)", cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams);
            if (!InitModule.getInstance().isInitState()) {
                LogUtil.e("调用SDK   >>>   pay(支付) 未初始化");
                return;
            }
            if (!AccountModule.getInstance().isLogin()) {
                LogUtil.e("调用SDK   >>>   pay(支付) 未登录");
                return;
            }
            // Replaces any earlier pay listener. If an earlier payment is still open, its outcome
            // is delivered to this newest listener.
            this.mSdkPayCallbackListener = listener;
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // The Channel gets the relay. Its failed, successful and closed events all
                    // come back through mProjectPayStatusCallBack to whichever listener is stored
                    // at that moment.
                    mChannel.pay(cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams, mProjectPayStatusCallBack);
                }
            });
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   pay (支付) 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 游戏支付回调
     */
    private PayStatusCallBack mProjectPayStatusCallBack = new PayStatusCallBack() {

        // Each pay outcome is posted to the UI thread and forwarded only if a game pay listener
        // has been stored. Pay outcomes do not change the login or init flags.
        @Override
        public void payFailed() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSdkPayCallbackListener != null) {
                            LogUtil.e("SDK回调 游戏支付失败");
                            mSdkPayCallbackListener.payFailed();
                        }
                    }
                });
            }
        }

        // The success event carries no order data. The game only learns that the payment it
        // started last succeeded, and must match it through its own cpOrderId.
        @Override
        public void paySuccessful() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSdkPayCallbackListener != null) {
                            LogUtil.d("SDK回调 游戏支付成功");
                            mSdkPayCallbackListener.paySuccessful();
                        }
                    }
                });
            }
        }

        // A user-closed payment is reported separately from a failure, so the game can tell a
        // cancel apart from an error.
        @Override
        public void closePay() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSdkPayCallbackListener != null) {
                            LogUtil.e("SDK回调 游戏关闭支付");
                            mSdkPayCallbackListener.closePay();
                        }
                    }
                });
            }
        }
    };

    /**
     * 游戏退出
     * 1.请注意空指针异常，谢谢
     * 2.CallBackListener=!null 接口初始化返回，接口内必定会回调赋值的[退出]CallBackListener
     *
     * @param callBackListener
     */
    @Override
    public void exit(final CallBackListener callBackListener) {
        // No init or login check is made here. The exit listener is not called by this method; it
        // fires only when the Channel later calls quit on the login relay, which passes
        // onSuccess(null). If the Channel never calls quit, the listener is never called.
        try {
            LogUtil.d("调用SDK   >>>   exit (退出)");
            // Stored before posting, so a quit that arrives right after channel.exit() finds the
            // listener.
            this.mSDKExitCallbackListener = callBackListener;
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mChannel.exit();
                }
            });
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   exit (退出) 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取渠道ID
     *
     * @return
     */
    public int getChannelId() {
        // This call is not inside a try block, so an exception from the channel reaches the caller
        // directly.
        return mChannel.getChannelId();
    }

    /**
     * 游戏登录
     * 1.如果CallBackListener=!null 接口初始化返回，接口内必定会回调赋值的[登录]CallBackListener
     *
     * @param activity
     * @param callBackListener
     */
    @Override
    public void login(final Activity activity, AccountListener<String> callBackListener) {
        // Assigned before the null check, so a call with a null activity also clears the stored
        // activity. After that, relays drop their results and posted calls throw until another
        // init or login supplies one.
        this.mActivity = activity;
        try {
            LogUtil.d("调用SDK   >>>   login (登录)");
            // The same null rule as init applies. A null activity with a listener gives onFailure
            // 100001 on the caller's thread; a null listener gets no report.
            if (activity == null || callBackListener == null) {
                if (callBackListener != null) {
                    callBackListener.onFailure(100001, "activity or callBackListener 为空");
                }
                return;
            }
            // Login has no init check, so it is forwarded even before the Channel has reported a
            // successful init.
            this.mSDKLoginListener = callBackListener;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The Channel gets mProjectLoginListener. That same relay also carries quit
                    // and account-switch events, so it stays active after the first login.
                    mChannel.login(activity, mProjectLoginListener);
                }
            });
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   login (登录)异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 游戏登录回调
     */
    private final AccountListener<String> mProjectLoginListener = new AccountListener<String>() {
        // A failed login leaves AccountModule's login flag unchanged. An account that was already
        // logged in stays marked as logged in.
        @Override
        public void onFailure(final int code, final String msg) {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSDKLoginListener != null) {
                            LogUtil.e("SDK回调 游戏登录失败:" + msg);
                            mSDKLoginListener.onFailure(code, msg);
                        }
                    }
                });
            }
        }

        // Clears the login flag at once, on the Channel's own thread, so pay and the role reports
        // are refused from now on. The event is then delivered to the exit listener stored by
        // exit(), not to the login listener.
        @Override
        public void quit() {
            AccountModule.getInstance().setLogin(false);
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSDKExitCallbackListener != null) {
                            LogUtil.d("SDK回调 游戏退出");
                            mSDKExitCallbackListener.onSuccess(null);
                        }
                    }
                });
            }
        }

        // Marks the account as logged in before any check of the token. The game's listener is
        // called only for a non-null, non-empty token, so a login without a token unlocks pay and
        // the reports while the game is never told.
        @Override
        public void onSuccess(final String token) {
            AccountModule.getInstance().setLogin(true);
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSDKLoginListener != null && !TextUtils.isEmpty(token)) {
                            LogUtil.d("SDK回调 游戏登录成功: " + token);
                            mSDKLoginListener.onSuccess(token);
                        }
                    }
                });
            }
        }

        // Unlike quit, the login flag is cleared inside the posted runnable. It therefore changes
        // only when the UI thread runs it, and it stays set when no activity is stored.
        @Override
        public void onSwitchAccount() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        AccountModule.getInstance().setLogin(false);
                        if (mSDKLoginListener != null) {
                            LogUtil.d("SDK回调 游戏切换账号");
                            mSDKLoginListener.onSwitchAccount();
                        }
                    }
                });
            }
        }
    };

    /**
     * Activity生命周期相关回调，转发给渠道
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Like the other lifecycle hooks below, this has no init or login check and runs on the
        // caller's thread without posting.
        try {
            LogUtil.d("调用SDK   >>>   onActivityResult (requestCode = %d resultCode = %d)", requestCode, resultCode);
            mChannel.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onActivityResult 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            LogUtil.d("调用SDK   >>>   onBackPressed");
            mChannel.onBackPressed();
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onBackPressed 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        try {
            LogUtil.d("调用SDK   >>>   onConfigurationChanged");
            mChannel.onConfigurationChanged(configuration);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onConfigurationChanged 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        try {
            LogUtil.d("调用SDK   >>>   onCreate");
            mChannel.onCreate(activity, bundle);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onCreate 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 生命周期Destroy时通知渠道，并销毁对话框池
     *
     * @param activity
     */
    @Override
    public void onDestroy(Activity activity) {
        // The channel is notified before DialogManagePool is destroyed. Both calls share one try
        // block, so if the channel throws, the pool is not destroyed.
        try {
            LogUtil.d("调用SDK   >>>   onDestroy");
            mChannel.onDestroy(activity);
            DialogManagePool.getInstance().destroy();
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onDestroy 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            LogUtil.d("调用SDK   >>>   onNewIntent");
            mChannel.onNewIntent(intent);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onNewIntent 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {
        try {
            LogUtil.d("调用SDK   >>>   onPause");
            mChannel.onPause(activity);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onPause 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        try {
            LogUtil.d("调用SDK   >>>   onRequestPermissionResult (requestCode = %d)", requestCode);
            mChannel.onRequestPermissionResult(activity, requestCode, permissions, grantResults);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onRequestPermissionResult 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart(Activity activity) {
        try {
            LogUtil.d("调用SDK   >>>   onRestart");
            mChannel.onStart(activity);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onRestart 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Activity activity) {
        try {
            LogUtil.d("调用SDK   >>>   onResume");
            mChannel.onResume(activity);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onResume 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        try {
            LogUtil.d("调用SDK   >>>   onSaveInstanceState");
            mChannel.onSaveInstanceState(bundle);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onSaveInstanceState 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(Activity activity) {
        try {
            LogUtil.d("调用SDK   >>>   onStart");
            mChannel.onStart(activity);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onStart 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onStop(Activity activity) {
        try {
            LogUtil.d("调用SDK   >>>   onStop");
            mChannel.onStop(activity);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onStop 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            LogUtil.d("调用SDK   >>>   onWindowFocusChanged");
            mChannel.onWindowFocusChanged(hasFocus);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   onWindowFocusChanged 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 上报角色等级
     * 游戏内角色等级提升上报
     *
     * @param userId     游戏玩家ID(注册角色ID)
     * @param roleName   游戏角色名称
     * @param serverId   游戏的服务器ID
     * @param serverName 游戏的服务器名称
     * @param level      等级
     * @param ex         透传参数
     */
    @Override
    public void levelLog(final String userId, final String roleName, final String serverId, final String serverName, final int level, final String ex) {
        // Uses the same init-then-login gate as pay. These role reports have no callback, so a
        // refused or failed report is visible only in the log.
        try {
            LogUtil.d("调用SDK   >>>   levelLog (等级上报 \nroleId = %s \nroleName = %s \nserverId = %s \nserverName = %s \nlevel = %d \nspare = %s)", userId, roleName, serverId, serverName, level, ex);
            if (!InitModule.getInstance().isInitState()) {
                LogUtil.e("调用SDK   >>>   levelLog (等级上报) 未初始化");
                return;
            }
            if (!AccountModule.getInstance().isLogin()) {
                LogUtil.e("调用SDK   >>>   levelLog (等级上报) 未登录");
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mChannel.levelLog(userId, roleName, serverId, serverName, level, ex);
                }
            });
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   levelLog (等级上报) 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 上报登录角色信息
     * 游戏内登录角色上报
     *
     * @param userId     游戏玩家ID(注册角色ID)
     * @param roleName   游戏角色名称
     * @param serverId   游戏的服务器ID
     * @param serverName 游戏的服务器名称
     * @param level      等级
     */
    @Override
    public void reportLoginRoleInfo(final String userId, final String roleName, final String serverId, final String serverName, final int level) {
        // Follows the same gate and posting rules as levelLog, without the pass-through parameter.
        try {
            LogUtil.d("调用SDK   >>>   reportLoginRoleInfo (登录角色上报 \nroleId = %s \nroleName = %s \nserverId = %s \nserverName = %s \nlevel = %d)", userId, roleName, serverId, serverName, level);
            if (!InitModule.getInstance().isInitState()) {
                LogUtil.e("调用SDK   >>>   reportLoginRoleInfo (登录角色上报) 未初始化");
                return;
            }
            if (!AccountModule.getInstance().isLogin()) {
                LogUtil.e("调用SDK   >>>   reportLoginRoleInfo (登录角色上报) 未登录");
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mChannel.reportLoginRoleInfo(userId, roleName, serverId, serverName, level);
                }
            });
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   reportLoginRoleInfo (登录角色上报) 异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 游戏角色创建
     * 游戏在创建角色时候调用或者注册
     *
     * @param userId     游戏玩家ID(注册角色ID)
     * @param roleName   游戏角色名称
     * @param serverId   游戏的服务器ID
     * @param serverName 游戏的服务器名称
     * @param level      等级
     * @param ex         透传参数
     */
    @Override
    public void creatingRole(final String userId, final String roleName, final String serverId, final String serverName, final int level, final String ex) {
        // Follows the same gate and posting rules as levelLog. A call made before login completes
        // is dropped, not queued.
        try {
            LogUtil.d("调用SDK   >>>   creatingRole (创建角色 \nroleId = %s \nroleName = %s \nserverId = %s \nserverName = %s \nlevel = %d \nspare = %s)", userId, roleName, serverId, serverName, level, ex);
            if (!InitModule.getInstance().isInitState()) {
                LogUtil.e("调用SDK   >>>   creatingRole (创建角色) 未初始化");
                return;
            }
            if (!AccountModule.getInstance().isLogin()) {
                LogUtil.e("调用SDK   >>>   creatingRole (创建角色) 未登录");
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mChannel.creatingRole(userId, roleName, serverId, serverName, level, ex);
                }
            });
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   creatingRole (创建角色) 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * This is the only way to reset the duplicate-init guard, so it is what allows init to run
     * again after a failed attempt.
     */
    public void setInit(boolean isInit) {
        this.mIsInit = isInit;
    }

    /**
     * 切换账号登录
     * 1.如果CallBackListener=!null 接口初始化返回，接口内必定会回调赋值的[登录]CallBackListener
     */
    @Override
    public void switchAccountLogin() {
        // Only init is required, not login. The Channel gets no listener here, so any switch
        // result can only reach the game through the login relay registered by login.
        try {
            LogUtil.d("调用SDK   >>>   switchAccountLogin (切换账号)");
            if (!InitModule.getInstance().isInitState()) {
                LogUtil.e("调用SDK   >>>   switchAccountLogin (切换账号) 未初始化");
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mChannel.switchAccountLogin();
                }
            });
        } catch (Exception e) {
            // If posting the switch throws, the account is treated as logged out. Later pay and
            // report calls are then refused until a new login succeeds.
            AccountModule.getInstance().setLogin(false);
            LogUtil.e("调用SDK   >>>   switchAccountLogin (切换账号) 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 第三方登录
     *
     * @param code  第三方登录code
     * @param state 第三方登录state
     */
    @Override
    public void thirdPartyLogin(String code, String state) {
        // Unlike most calls, this runs the channel directly on the caller's thread instead of
        // posting to the stored activity. It also needs init only, not login.
        try {
            LogUtil.d("调用SDK   >>>   thirdPartyLogin (第三方登录 code = %s state = %s)", code, state);
            if (!InitModule.getInstance().isInitState()) {
                LogUtil.e("调用SDK   >>>   thirdPartyLogin (第三方登录) 未初始化");
                return;
            }
            mChannel.thirdPartyLogin(code, state);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   thirdPartyLogin (第三方登录) 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 加载视频广告
     * <p>
     * 1.请注意空指针异常，谢谢
     * 2.RewardAdCallback=!null 接口初始化返回，接口内必定会回调赋值的[广告]RewardAdCallback
     *
     * @param callbackListener
     */
    @Override
    public void loadVideoAd(final RewardAdCallback callbackListener) {
        // Stored before the checks, so it is also the listener that showVideoAd uses for its own
        // refusals, even when this load is refused.
        this.mSDKRewardAdCallbackListener = callbackListener;
        try {
            LogUtil.d("调用SDK   >>>   loadVideoAd (加载广告)");
            // Refusals call the game's listener directly on the caller's thread, not through the
            // relay: 1007 is sent when init is missing and 1011 when login is missing.
            if (!InitModule.getInstance().isInitState()) {
                LogUtil.e("调用SDK   >>>   loadVideoAd (加载广告) 未初始化");
                callbackListener.onRewardVideoLoadFail(new YwAdError(1007));
                return;
            }
            if (!AccountModule.getInstance().isLogin()) {
                LogUtil.e("调用SDK   >>>   loadVideoAd (加载广告) 未登录");
                callbackListener.onRewardVideoLoadFail(new YwAdError(1011));
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // The Channel receives the relay. Ad events from the Channel reach the
                    // listener given to the most recent loadVideoAd.
                    mChannel.loadVideoAd(mProjectRewardAdCallback);
                }
            });
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   loadVideoAd (加载广告) 异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 广告回调
     */
    private final RewardAdCallback mProjectRewardAdCallback = new RewardAdCallback() {
        // Each ad event is posted to the UI thread and forwarded only if a listener has been
        // stored. A later loadVideoAd call redirects all events, including those of an ad already
        // loading.
        @Override
        public void onRewardVideoLoadFail(final YwAdError adError) {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSDKRewardAdCallbackListener != null) {
                            LogUtil.e("SDK回调 广告加载失败: " + adError);
                            mSDKRewardAdCallbackListener.onRewardVideoLoadFail(adError);
                        }
                    }
                });
            }
        }

        // The boxed Boolean is passed through unchanged and is not unboxed here, so a null value
        // from the channel reaches the game as null.
        public void onRewardVideoVerify(final Boolean isFinished) {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSDKRewardAdCallbackListener != null) {
                            LogUtil.d("SDK回调 广告验证: " + isFinished);
                            mSDKRewardAdCallbackListener.onRewardVideoVerify(isFinished);
                        }
                    }
                });
            }
        }

        public void onRewardVideoClosed() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSDKRewardAdCallbackListener != null) {
                            LogUtil.d("SDK回调 广告关闭");
                            mSDKRewardAdCallbackListener.onRewardVideoClosed();
                        }
                    }
                });
            }
        }

        // Reports only that loading finished. Showing still requires a separate showVideoAd call,
        // and that call repeats the init and login checks.
        public void onRewardVideoLoadComplete() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSDKRewardAdCallbackListener != null) {
                            LogUtil.d("SDK回调 广告加载成功");
                            mSDKRewardAdCallbackListener.onRewardVideoLoadComplete();
                        }
                    }
                });
            }
        }

        public void onRewardVideoShow() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSDKRewardAdCallbackListener != null) {
                            LogUtil.d("SDK回调 广告展示");
                            mSDKRewardAdCallbackListener.onRewardVideoShow();
                        }
                    }
                });
            }
        }

        public void onRewardVideoLoad() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSDKRewardAdCallbackListener != null) {
                            LogUtil.d("SDK回调 广告开始加载");
                            mSDKRewardAdCallbackListener.onRewardVideoLoad();
                        }
                    }
                });
            }
        }

        // Failures the channel reports go through this relay on the UI thread. Refusals from
        // showVideoAd's own checks skip the relay and call the stored listener directly.
        public void onRewardVideoShowFail(final YwAdError adError) {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSDKRewardAdCallbackListener != null) {
                            LogUtil.e("SDK回调 广告展示失败: " + adError);
                            mSDKRewardAdCallbackListener.onRewardVideoShowFail(adError);
                        }
                    }
                });
            }
        }
    };

    /**
     * 显示视频广告
     * <p>
     * 1.请注意空指针异常，谢谢
     * 2.RewardAdCallback=!null 接口初始化返回，接口内必定会回调赋值的[广告]RewardAdCallback
     */
    @Override
    public void showVideoAd(final String cpAdOrderId, final String shopId, final String extendParams) {
        // Takes no callback. Refusals use the listener stored by the last loadVideoAd with the
        // same codes, 1007 for init and 1011 for login, and only log if no load has been made. The
        // Channel itself is given no listener here.
        try {
            LogUtil.d("调用SDK   >>>   showVideoAd (展示广告 cpAdOrderId = %s shopId = %s extendParams = %s)", cpAdOrderId, shopId, extendParams);
            if (!InitModule.getInstance().isInitState()) {
                LogUtil.e("调用SDK   >>>   showVideoAd (展示广告) 未初始化");
                if (mSDKRewardAdCallbackListener != null) {
                    mSDKRewardAdCallbackListener.onRewardVideoShowFail(new YwAdError(1007));
                }
                return;
            }
            if (!AccountModule.getInstance().isLogin()) {
                LogUtil.e("调用SDK   >>>   showVideoAd (展示广告) 未登录");
                if (mSDKRewardAdCallbackListener != null) {
                    mSDKRewardAdCallbackListener.onRewardVideoShowFail(new YwAdError(1011));
                }
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mChannel.showVideoAd(cpAdOrderId, shopId, extendParams);
                }
            });
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   showVideoAd (展示广告) 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 展示问卷调查
     * <p>
     * 1.请注意空指针异常，谢谢
     * 2.SDKQuestionnaireCallback=!null 接口初始化返回，接口内必定会回调赋值的[问卷]SDKQuestionnaireCallback
     *
     * @param cpQuestionnaireId
     * @param roleId
     * @param callbackListener
     */
    @Override
    public void showQuestionnaire(final String cpQuestionnaireId, final String roleId, SDKQuestionnaireCallback callbackListener) {
        // Both checks run before the callback is stored. On refusal the game's questionnaire
        // callback is neither stored nor called, unlike loadVideoAd.
        try {
            LogUtil.d("调用SDK   >>>   showQuestionnaire (问卷调查 questionnaireId = %s uid = %s)", cpQuestionnaireId, roleId);
            if (!InitModule.getInstance().isInitState()) {
                LogUtil.e("调用SDK   >>>   showQuestionnaire (问卷调查) 未初始化");
                return;
            }
            if (!AccountModule.getInstance().isLogin()) {
                LogUtil.e("调用SDK   >>>   showQuestionnaire (问卷调查) 未登录");
                return;
            }
            // Replaces any earlier questionnaire callback, so events from an earlier questionnaire
            // still on screen go to this newest one.
            this.mSdkQuestionnaireCallback = callbackListener;
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mChannel.showQuestionnaire(cpQuestionnaireId, roleId, mProjectQuestionnaireCallback);
                }
            });

        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   showQuestionnaire (问卷调查) 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 问卷回调
     */
    private SDKQuestionnaireCallback mProjectQuestionnaireCallback = new SDKQuestionnaireCallback() {
        // Each questionnaire event is posted to the UI thread and forwarded to the callback stored
        // by the last accepted showQuestionnaire. Questionnaire events do not change any shared
        // flag.
        @Override
        public void onQuestionnaireShowFail() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSdkQuestionnaireCallback != null) {
                            LogUtil.d("SDK回调 问卷弹出失败");
                            mSdkQuestionnaireCallback.onQuestionnaireShowFail();
                        }
                    }
                });
            }
        }

        @Override
        public void onQuestionnaireShow() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSdkQuestionnaireCallback != null) {
                            LogUtil.d("SDK回调 问卷弹出");
                            mSdkQuestionnaireCallback.onQuestionnaireShow();
                        }
                    }
                });
            }
        }

        @Override
        public void onQuestionnaireComplete() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSdkQuestionnaireCallback != null) {
                            LogUtil.d("SDK回调 问卷答题完成");
                            mSdkQuestionnaireCallback.onQuestionnaireComplete();
                        }
                    }
                });
            }
        }

        @Override
        public void onQuestionnaireClose() {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mSdkQuestionnaireCallback != null) {
                            LogUtil.d("SDK回调 问卷关闭");
                            mSdkQuestionnaireCallback.onQuestionnaireClose();
                        }
                    }
                });
            }
        }
    };

    /**
     * 设置切换账号时是否打开登录框
     *
     * @param isShow
     */
    @Override
    public void setShowSwitchAccountLogin(boolean isShow) {
        // This has no init or login check and runs directly on the caller's thread, so the setting
        // can be passed to the channel before init.
        try {
            LogUtil.d("调用SDK   >>>   setShowSwitchAccountLogin (设置切换账号打开登录框 show = " + isShow + ")");
            mChannel.setShowSwitchAccountLogin(isShow);
        } catch (Exception e) {
            LogUtil.e("调用SDK   >>>   setShowSwitchAccountLogin 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 添加本地通知(空实现)
     */
    public void addLocalNotification(Context context, XGLocalMessage xgLocalMessage) {

    }

    /**
     * 清除本地通知(空实现)
     */
    public void clearLocalNotifications(Context context) {

    }

    /**
     * 获取推送token(空实现，返回空串)
     * @return
     */
    public String getToken(Context context) {
        return "";
    }

}
