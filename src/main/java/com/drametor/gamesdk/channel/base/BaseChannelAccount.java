/*
 * Drives the account side of the SDK once a player is logged in. The numbered login-success steps
 * show the floating ball or Tap floating view, an announcement, and the real-name or
 * anti-addiction dialog, and they start a timer that reports the player's level and sends a
 * periodic heartbeat. Heartbeat responses are handled by onHeartAction, which refreshes the
 * ID-card, adult and can-play flags in MemoryCache and may raise the anti-addiction dialog. One
 * shared instance holds the activity and project login listener set by init, which must run before
 * any method that uses them. onResetLoginAction and onDestroy take the dialogs and the timer down
 * again.
 */
package com.drametor.gamesdk.channel.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.drametor.gamesdk.common.bean.CheckRealNameResult;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.callback.MethodPasserCallBack;
import com.drametor.gamesdk.common.callback.ReaNameCallBack;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.interfaces.AccountListener;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.view.dialog.EnforcementDialog;
import com.drametor.gamesdk.common.view.dialog.MandatoryReaNameDialog;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.account.helper.tap.TapHelper;
import com.drametor.gamesdk.module.account.view.AnnouncementDialog;
import com.drametor.gamesdk.module.account.view.AntiAddictionDialog;
import com.drametor.gamesdk.module.account.view.ExitDialog;
import com.drametor.gamesdk.module.data_log.DataLogModule;
import com.drametor.gamesdk.module.pay.PayModule;

import java.util.Timer;
import java.util.TimerTask;

public class BaseChannelAccount {
    private static volatile BaseChannelAccount INSTANCE;

    /**
     * Counts timer ticks that ran while logged in. It is reset to 0 each time the timer is
     * started, so heartbeat spacing restarts after every login.
     */
    private int heartbeatEventFrequency = 0;

    /**
     * Set by init and used by the timer, heartbeat handling, the exit path of promptBox and the
     * login-success steps, so init has to come first.
     */
    private Activity mActivity;

    private AccountListener<String> mProjectLoginListener;

    /**
     * The dialogs are kept as fields so later calls reuse or dismiss the same instances; onDestroy
     * nulls them so the next use builds new ones.
     */
    private AntiAddictionDialog mAntiAddictionDialog;

    private Timer mTimer;
    private TimerTask mTimerTask;

    private AnnouncementDialog mAnnouncementDialog;

    private MandatoryReaNameDialog mMandatoryReaNameDialog;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock is taken only while it is still null.
     */
    public static BaseChannelAccount getInstance() {
        if (INSTANCE == null) {
            synchronized (BaseChannelAccount.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BaseChannelAccount();
                }
            }
        }
        return INSTANCE;
    }

    private void heartbeatEvent() {
        // Sends the heartbeat with the token stored in SharePreferencesCache.
        AccountModule.getInstance().loadHeartbeatEvent(SharePreferencesCache.getToken());
    }

    private void showAntiAddictionDialog(Activity mActivity) {
        // 验证不是成年人 弹出防沉迷弹窗
        LogUtil.d("展示防沉迷弹窗");
        if (mAntiAddictionDialog == null) {
            mAntiAddictionDialog = new AntiAddictionDialog(mActivity);
        }
        // If the dialog is already up, it is dismissed and shown again, so repeated calls reopen
        // it rather than being skipped.
        if (mAntiAddictionDialog.isShowing()) {
            mAntiAddictionDialog.dismiss();
        }
        mAntiAddictionDialog.show(new ViewOnClickCallback() {
            @Override
            public void onClick() {
                // Confirming the anti-addiction dialog switches account instead of letting play
                // continue.
                AccountModule.getInstance().switchAccount();
            }
        });

        DialogManagePool.getInstance().add(mAntiAddictionDialog);
    }

    private void checkShowAnnouncementDialog(Activity activity, LoginResult loginResult) {
        // 验证登录请求是否获取到公告消息
        if (loginResult != null) {
            // Needs isPopup equal to 1 and a non-empty article list. Only the first article is
            // shown, so a list of three articles shows article 0 alone.
            if (loginResult.getIsPopup() == 1 && loginResult.getArticle() != null && !loginResult.getArticle().isEmpty()) {
                // 开启公告弹窗
                if (mAnnouncementDialog == null) {
                    mAnnouncementDialog = new AnnouncementDialog(activity, activity, MappingDerUtil.getResource(activity, "style", "yw_common_dialog"));
                }
                mAnnouncementDialog.show(loginResult.getArticle().get(0));
                DialogManagePool.getInstance().add(mAnnouncementDialog);
            }
        }
    }

    private void timedLevelTask() {
        heartbeatEventFrequency = 0;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (AccountModule.getInstance().isLogin()) {
                    heartbeatEventFrequency++;
                    // Example: the first tick runs 1 s after scheduling and makes the count 1.
                    // With a 60 s period, the heartbeat goes out on ticks 10, 20, 30 and so on,
                    // about every ten logged-in minutes. The level report is sent on every
                    // logged-in tick, and ticks while logged out are not counted.
                    if (heartbeatEventFrequency % 10 == 0) {
                        heartbeatEvent();
                    }
                    DataLogModule.getInstance().reportLevelNow(mActivity.getApplicationContext(), null);
                }
            }
        };
        LogUtil.e("心跳开启");
        // 60 秒
        mTimer.schedule(mTimerTask, 1 * 1000, 60 * 1000);
    }


    /**
     * Acts only when the check result's display is 1; otherwise nothing is shown and the listener
     * is not called here. The force value goes to the dialog and also decides how a failure is
     * handled. The listener parameter shadows the field of the same name.
     */
    public void checkRealNameLogin(final Activity activity, final CheckRealNameResult checkRealNameResult, final AccountListener<String> mProjectLoginListener) {
        if (checkRealNameResult.getDisplay() == 1) {
            mMandatoryReaNameDialog = new MandatoryReaNameDialog(activity, activity, MappingDerUtil.getResource(activity, "style", "yw_common_dialog"));
            mMandatoryReaNameDialog.show(checkRealNameResult.getForce(), "login", new ReaNameCallBack() {
                @Override
                public void onSuccessRealName(LoginResult loginResult) {
                    // The cache is refreshed from the new login result before isAdult is read, so
                    // the adult check sees the verified data.
                    AccountModule.getInstance().modifyCacheInfo(loginResult);
                    if (!MemoryCache.getInstance().isAdult()) {
                        showAntiAddictionDialog(activity);
                    }
                    if (!TextUtils.isEmpty(loginResult.getOauthToken())) {
                        if (mProjectLoginListener != null) {
                            mProjectLoginListener.onSuccess(loginResult.getOauthToken());
                        }
                    }
                }

                @Override
                public void failureRealName() {
                    // When force is 1, an exit prompt with sign 1 is shown. When force is 0, the
                    // dialog closes and login goes on with the token from the check result. Any
                    // other force value does nothing.
                    if (checkRealNameResult.getForce() == 1) {
                        promptBox(activity, 1, "请您先完成实名认证", mProjectLoginListener);
                    } else if (checkRealNameResult.getForce() == 0) {
                        mMandatoryReaNameDialog.dismiss();
                        if (!TextUtils.isEmpty(checkRealNameResult.getOauthToken())) {
                            if (mProjectLoginListener != null) {
                                mProjectLoginListener.onSuccess(checkRealNameResult.getOauthToken());
                            }
                        }
                    }
                }

                @Override
                public void onBackClick() {
                    AccountModule.getInstance().cleanLoginToken();
                    onResetLoginAction();
                    // Reopens login on the activity stored by init, not on the activity passed to
                    // this method.
                    AccountModule.getInstance().showLogin(mActivity);
                }

            });
            // Registered so that DialogManagePool.destroy in onResetLoginAction also covers this
            // dialog.
            DialogManagePool.getInstance().add(mMandatoryReaNameDialog);
        }
    }

    public void init(Activity mActivity, AccountListener<String> mProjectLoginListener) {
        this.mActivity = mActivity;
        this.mProjectLoginListener = mProjectLoginListener;
    }

    /**
     * Cancels both the task and the timer and nulls every dialog field, so later calls create
     * fresh objects.
     */
    public void onDestroy() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mAntiAddictionDialog != null) {
            mAntiAddictionDialog.dismiss();
            mAntiAddictionDialog = null;
        }

        if (mAnnouncementDialog != null) {
            mAnnouncementDialog.dismiss();
            mAnnouncementDialog = null;
        }

        if (mMandatoryReaNameDialog != null){
            mMandatoryReaNameDialog.dismiss();
            mMandatoryReaNameDialog = null;
        }


    }


    public void onHeartAction(ResponseResult<LoginResult> responseResult) {
        // Any code other than 0, 1000 or 20000 shows an EnforcementDialog. The flags below are
        // updated in every case, and each becomes true only when its field equals 1.
        if (responseResult.getCode() != 0
                && responseResult.getCode() != 1000
                && responseResult.getCode() != 20000) {
            new EnforcementDialog(mActivity, MappingDerUtil.getResource(mActivity, "style", "yw_common_dialog"), responseResult).show();
        }
        MemoryCache.getInstance().setIdCard(responseResult.getData().getIsIdcard() == 1);
        MemoryCache.getInstance().setAdult(responseResult.getData().getIsAdult() == 1);
        MemoryCache.getInstance().setCanPlay(responseResult.getData().getCanPlay() == 1);
        // 验证  1、 True 不是成年人 2、true 实名 3、true 游玩时间超过
        if (MemoryCache.getInstance().isIdCard() &&
                !MemoryCache.getInstance().isAdult()
                && !MemoryCache.getInstance().isCanPlay()) {

            // The dialog is not reopened if it is already showing with a visible window, which
            // keeps repeated heartbeats from restarting it.
            if (mAntiAddictionDialog != null
                    && mAntiAddictionDialog.isShowing()
                    && mAntiAddictionDialog.getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                // 已打开 不需要重复打开
            } else {
                LogUtil.d("心跳 退出登录");
                // 打开防沉迷弹窗
                showAntiAddictionDialog(mActivity);
            }
        }
    }

    public void onLoginSuccessShowFloatWindowAction1() {
        LogUtil.d("显示悬浮球 tap " + SharePreferencesCache.getIsTapLogin());
        // The saved Tap-login flag decides which floating UI is shown, and onResetLoginAction uses
        // the same flag to hide it.
        if (SharePreferencesCache.getIsTapLogin()) {
            TapHelper.getInstance().showTapFloatView(true);
        } else {
            AccountModule.getInstance().showFloatWindow(mActivity);
        }
    }

    public void onLoginSuccessCheckAnnouncementAction2(LoginResult loginResult) {
        checkShowAnnouncementDialog(mActivity, loginResult);
    }

    public void onLoginSuccessCheckRealNameAction3(LoginResult loginResult) {
        // A player already ID-verified gets the anti-addiction dialog only if not adult. An
        // unverified player triggers a server real-name check with the scene "login".
        if (MemoryCache.getInstance().isIdCard()) {
            if (!MemoryCache.getInstance().isAdult()) {
                showAntiAddictionDialog(mActivity);
            }
        } else {
            AccountModule.getInstance().loadCheckRealName(SharePreferencesCache.getToken(), "login");
        }
    }

    public void onLoginSuccessTimerAction4(LoginResult loginResult) {
        // One heartbeat is sent at once, and then the repeating timer takes over.
        heartbeatEvent();
        timedLevelTask();
    }


    /**
     * 退出登录调用 or 游戏内切换账号调用
     */
    public void onResetLoginAction() {
        // Any exception is printed, and it skips the reset steps that follow it.
        try {
            LogUtil.d("重置登录");

            LogUtil.d("隐藏悬浮球 tap " + SharePreferencesCache.getIsTapLogin());
            if (SharePreferencesCache.getIsTapLogin()) {
                TapHelper.getInstance().showTapFloatView(false);
            } else {
                AccountModule.getInstance().hideFloatWindow();
            }
            // 清空缓存
            AccountModule.getInstance().cleanMemoryCache();

            if (mAnnouncementDialog != null) {
                mAnnouncementDialog.dismiss();
            }
            if (mAntiAddictionDialog != null) {
                mAntiAddictionDialog.dismiss();
            }
            if (mMandatoryReaNameDialog != null){
                mMandatoryReaNameDialog.dismiss();
            }
            AccountModule.getInstance().dismissDialog();
            PayModule.getInstance().dismissDialog();
            DialogManagePool.getInstance().destroy();

            // Cancelling a java.util.Timer also stops every task scheduled on it, so the level and
            // heartbeat ticks end here too.
            if (mTimer != null) {
                LogUtil.d("关闭心跳");
                mTimer.cancel();
                mTimer = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sign is passed to ExitDialog unchanged. On confirm, a quit report is sent, and only its
     * success ends the app. A failed report just hides the loading dialog and leaves the exit
     * dialog open. Cancel closes the dialog.
     */
    public void promptBox(final Activity activity, int sign, String string, AccountListener<String> projectLoginListener){
        final ExitDialog exitDialog = new ExitDialog(activity,activity, MappingDerUtil.getResource(activity, "style", "yw_common_dialog"));
        exitDialog.setExitMessage(string);
        exitDialog.show(sign, new MethodPasserCallBack() {
            @Override
            public void onPass() {
                DataLogModule.getInstance().reportQuit(SharePreferencesCache.getToken(), new CallBackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        DialogManagePool.getInstance().dismissLoadingDialog();
                        exitDialog.dismiss();
                        if (projectLoginListener != null) {
                            projectLoginListener.quit();
                        }
                        // Finishes the activity stored by init rather than the activity argument,
                        // and then System.exit(0) ends the process.
                        mActivity.finish();
                        System.exit(0);
                    }

                    @Override
                    public void onFailure(int code, int statusCode, String error) {
                        DialogManagePool.getInstance().dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void onFail() {
                exitDialog.dismiss();
            }
        });
    }
}
