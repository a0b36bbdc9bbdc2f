/*
 * Sets up the game SDK in two stages through a lazily created singleton. The host application
 * calls attachBaseContext and initApplication first, which store the application context, prepare
 * caches, logging and the crash handler, and start the packaging SDK early when the detected type
 * is BD. A game activity then calls init, which may wait on a front protocol dialog; realInit then
 * stores the game identity and device parameters, registers a connectivity receiver, and after one
 * second requests the game configuration and device activation. Status fields let onNetConnected
 * resend failed requests, and results go to the InitModuleListener given to init.
 */
package com.drametor.gamesdk.module.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.drametor.gamesdk.common.base.BaseModule;
import com.drametor.gamesdk.common.bean.GameConfigResult;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.channel.ChannelManager;
import com.drametor.gamesdk.common.config.ApiStatus;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.ApkInstallTask;
import com.drametor.gamesdk.common.utils.BundleUtils;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.MD5Util;
import com.drametor.gamesdk.common.utils.MwUtils;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.common.view.dialog.FrontProtocolDialog;
import com.drametor.gamesdk.module.data_log.DataLogModule;
import com.drametor.gamesdk.module.init.broadcase.NetStateChangeObserver;
import com.drametor.gamesdk.module.init.broadcase.NetworkChangeReceiver;
import com.drametor.gamesdk.module.init.handler.CrashHandler;
import com.drametor.gamesdk.module.init.listener.InitModuleListener;
import com.drametor.gamesdk.module.init.mvp.IInitV;
import com.drametor.gamesdk.module.init.mvp.InitPresenter;
import com.drametor.mwsdk.YYSDK;

public class InitModule extends BaseModule implements IInitV, NetStateChangeObserver {

    //已经接入聚合广告sdk
    private boolean mHasJuHeADSdk;

    /**
     * Detected once in initApplication. Null means no packaging SDK, and the value decides whether
     * the packaging SDK starts there or later in realInit.
     */
    private MwUtils.MwType mCurrentMwType;

    /**
     * Each starts as ApiStatusUnknow and becomes ApiStatusReqing when its request is sent.
     * onNetConnected resends only those equal to ApiStatusFail.
     */
    public ApiStatus mConfigApiStatus, mDeviceLogApiStatus;

    /**
     * setInitState mirrors this value into MemoryCache so other code can read it there.
     */
    private boolean mInitState;
    private NetworkChangeReceiver mNetworkChangeReceiver;

    private Application mApplication;
    private Context mApplicationContext;
    private final InitPresenter mInitPresenter;
    private FrontProtocolDialog mFrontProtocolDialog;
    /**
     * Replaced on each init call and cleared in onDestroy, so callbacks that arrive after destroy
     * reach no listener.
     */
    private InitModuleListener mInitModuleListener;

    /**
     * volatile so the double-checked lock in getInstance gives other threads a fully constructed
     * instance.
     */
    private static volatile InitModule INSTANCE = null;

    public boolean isHasJuHeADSdk() {
        return mHasJuHeADSdk;
    }

    /**
     * Private, so instances come only from getInstance. The presenter is created once and reused
     * for every configuration request.
     */
    private InitModule() {
        mConfigApiStatus = ApiStatus.ApiStatusUnknow;
        mDeviceLogApiStatus = ApiStatus.ApiStatusUnknow;
        mInitPresenter = new InitPresenter();
    }

    /**
     * The first check avoids locking once the instance exists. The second check, inside the lock,
     * stops two racing threads from both constructing one.
     */
    public static InitModule getInstance() {
        if (INSTANCE == null) {
            synchronized (InitModule.class) {
                if (INSTANCE == null) {
                    INSTANCE = new InitModule();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 必须调用的初始化方法，需要在Application的attachBaseContext方法中调用
     */
    public void attachBaseContext(Application application, Context base) {
        YYSDK.getInstance().onAppAttachBaseContext(application, base);
    }

    /**
     * 需要在Application中调用
     */
    public void initApplication(Application application, Context base) {
        mApplication = application;
        mApplicationContext = base;
        LogUtil.init(mApplicationContext);
        new SharePreferencesCache(mApplicationContext).init();
        MemoryCache.getInstance().setApplicationContext(mApplicationContext);
        // The previous default handler is passed to CrashHandler, so it is chained rather than
        // simply dropped.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(base ,Thread.getDefaultUncaughtExceptionHandler()));
        PhoneParameterUtils.getInstance().obtainOtherID(base);
        ChannelManager.init(application);
        // Only BD starts the packaging SDK here. TT, KS, UC, IQIYI and GDT wait for realInit,
        // which runs after init and after any protocol dialog is confirmed.
        mCurrentMwType = MwUtils.getCurrentMwType(base);
        if (mCurrentMwType != null) {
            LogUtil.d("currentMwType " + mCurrentMwType.getTypeName());
            if (mCurrentMwType == MwUtils.MwType.BD) {
                LogUtil.d("在Application onCreate 中初始化打包SDK " + mCurrentMwType.getTypeName());
                mwInitApplication();
            }
        } else {
            LogUtil.e("当前没有打包SDK");
        }
    }

    /**
     * Reads the statistics id, name and serial number from PhoneParameterUtils, so it depends on
     * obtainOtherID having run in initApplication.
     */
    private void mwInitApplication() {
        //初始化打包SDK
        YYSDK.getInstance().onApplicationInit(mApplication,
                PhoneParameterUtils.getInstance().getStatisticsAppId(),
                PhoneParameterUtils.getInstance().getStatisticsAppName(),
                PhoneParameterUtils.getInstance().getStatisticsSerialNumber());
    }


    /**
     * initApplication must run first, because reportErrorLog and the later steps use
     * mApplicationContext.
     */
    public void init(final Activity act, final String gameId, final String appKey, final String defaultGameVersion, final InitModuleListener initModuleListener, boolean isShowFrontProtocol) {
        mActivity = act;
        mInitModuleListener = initModuleListener;
        Log.d("YW_", "当前渠道id: " + BundleUtils.getSDKChannelId(act));
        // A non-empty gv from BundleUtils overrides defaultGameVersion. For example, a default of
        // "1.0" with gv "2.3" passes "2.3" to realInit, while an empty or null gv keeps "1.0".
        String gv = BundleUtils.getGv(act);
        String finalGameVersion = defaultGameVersion;
        if (!TextUtils.isEmpty(gv)) {
            finalGameVersion = gv;
            LogUtil.d("从清单文件读取gv = " + gv);
        }
        reportErrorLog();
        // This effectively final copy lets the anonymous Runnable capture the chosen version.
        String finalGameVersion1 = finalGameVersion;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                realInit(act, gameId, appKey, finalGameVersion1, initModuleListener);
            }
        };
        // The dialog appears only when isShowFrontProtocol is true and the guide has not been
        // agreed to; otherwise init proceeds at once.
        if (isShowFrontProtocol && !SharePreferencesCache.getAgreeGuide()) {
            // Calling init again while the dialog is still showing returns early, so a second
            // dialog and a second realInit are not queued.
            if (mFrontProtocolDialog != null && mFrontProtocolDialog.isShowing()) {
                return;
            }
            mFrontProtocolDialog = new FrontProtocolDialog(act);
            mFrontProtocolDialog.show(new FrontProtocolDialog.OnFrontProtocolListener() {
                @Override
                public void onConfirm() {
                    runnable.run();
                }

                @Override
                public void onCancel() {
                    if (act instanceof Activity) {
                        act.finish();
                    }
                    // Declining finishes the activity and then ends the process, so the game never
                    // continues without agreement.
                    System.exit(0);
                }
            });
        } else {
            runnable.run();
        }
    }

    private void reportErrorLog() {
        DataLogModule.getInstance().reportErrorLog(mApplicationContext);
    }

    private void realInit(Activity act, String gameId, String key, String gv, InitModuleListener initModuleListener) {
        LogUtil.d("开始初始化逻辑 gv = " + gv);
        // These types start the packaging SDK here, after the protocol step, rather than in
        // initApplication.
        if (mCurrentMwType != null && (mCurrentMwType == MwUtils.MwType.TT || mCurrentMwType == MwUtils.MwType.KS || mCurrentMwType == MwUtils.MwType.UC || mCurrentMwType == MwUtils.MwType.IQIYI || mCurrentMwType == MwUtils.MwType.GDT)) {
            LogUtil.d("在realInit中初始化打包SDK " + mCurrentMwType.getTypeName());
            mwInitApplication();
        }
        // The loading dialog is shown only when MemoryCache reports a pending login.
        if (MemoryCache.getInstance().isWantLogin()) {
            DialogManagePool.getInstance().showLoadingDialog(act, "初始化中");
        }
        MemoryCache.getInstance().setGameId(gameId);
        // The key is kept both in MD5Util's static field and in MemoryCache, and each init
        // overwrites both.
        MD5Util.key = key;
        MemoryCache.getInstance().setAppKey(key);
        PhoneParameterUtils.gameVersion = gv;
        PhoneParameterUtils.getInstance().initOAID(act);
        PhoneParameterUtils.getInstance().init(act);
        registerNetworkReceiver(act);
        // Looking the class up by name detects the aggregated ad SDK at runtime. A missing class
        // only logs, and the flag stays false.
        try {
            Class.forName("com.bytedance.msdk.api.TTPrivacyConfig");
            mHasJuHeADSdk = true;
            MemoryCache.getInstance().setHasJuHeADSdk(mHasJuHeADSdk);
            LogUtil.d("当前已经接入聚合广告SDK");
        } catch (ClassNotFoundException e) {
            LogUtil.e("当前没有接入聚合广告SDK");
        }
        // startInit runs on sApiHandler one second after realInit finishes its synchronous setup.
        sApiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startInit(act);
            }
        }, 1000L);
    }

    private void registerNetworkReceiver(Activity act) {
        // Failures are caught and printed, so init continues but connectivity changes will not
        // trigger retries. The receiver is kept in a field so onDestroy can unregister it.
        try {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            mNetworkChangeReceiver = new NetworkChangeReceiver();
            mNetworkChangeReceiver.add(this);
            act.registerReceiver(mNetworkChangeReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startInit(Activity act) {
        // The device id is cached before the configuration and activation requests are sent.
        MemoryCache.getInstance().setDeviceId(PhoneParameterUtils.getInstance().getDeviceId());
        getGameConfiguration();
        deviceActivation();
        //流程-启动应用
        DataLogModule.getInstance().reportLevelNow(mApplicationContext, null);
    }

    /**
     * Guards initStatisticsSDK so that YYSDK.init runs at most once, whether it is triggered by
     * onModuleInitSuccess or by the three-second timer in getGameConfiguration.
     */
    private boolean mIsInitOpenStatisticsSDK = false;

    public void initStatisticsSDK() {
        if (mIsInitOpenStatisticsSDK) return;
        LogUtil.d("初始化统计SDK: " + MemoryCache.getInstance().isOpenStatisticsSdk());
        mIsInitOpenStatisticsSDK = true;
        YYSDK.getInstance().init(mApplicationContext,
                MemoryCache.getInstance().isOpenStatisticsSdk(),
                DataLogModule.getInstance(),
                PhoneParameterUtils.getInstance().getStatisticsAppId(),
                PhoneParameterUtils.getInstance().getStatisticsAppName());
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public boolean isInitState() {
        return mInitState;
    }

    public void setInitState(boolean initState) {
        mInitState = initState;
        MemoryCache.getInstance().setInit(mInitState);
    }

    public ApiStatus getConfigApiStatus() {
        return mConfigApiStatus;
    }

    public ApiStatus getDeviceLogApiStatus() {
        return mDeviceLogApiStatus;
    }

    /**
     * 获取游戏配置
     */
    public void getGameConfiguration() {
        mConfigApiStatus = ApiStatus.ApiStatusReqing;
        mInitPresenter.getGameConfiguration(this);
        // A fallback that starts the statistics SDK three seconds after each configuration
        // request, even if no success callback arrives. The guard turns any later call into a
        // no-op.
        sApiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initStatisticsSDK();
            }
        }, 3000);
    }

    /**
     * 游戏配置成功回调
     */
    @Override
    public void onGetConfigSuccess(GameConfigResult gameConfigResult) {
        LogUtil.d("InitModule 获取配置成功");
        if (mInitModuleListener != null) {
            mInitModuleListener.onGetConfigSuccess(gameConfigResult);
        }
    }


    /**
     * SDK 初始化成功回调
     */
    @Override
    public void onModuleInitSuccess(GameConfigResult gameConfigResult) {
        LogUtil.d("InitModule 初始化成功");
        initStatisticsSDK();
        if (mInitModuleListener != null) {
            mInitModuleListener.onModuleInitSuccess(gameConfigResult);
        }
    }

    @Override
    public void onRequestFailed(int apiType, int errCode, String errMsg) {
        // A toast is shown for every failed request, but only apiType 0 reaches the listener.
        ToastUtil.show(MemoryCache.getInstance().getApplicationContext(), errMsg);
        // apiType 0 是获取游戏配置的请求
        if (apiType == 0) {
            if (mInitModuleListener != null) {
                LogUtil.e("InitModule 获取配置失败");
                mInitModuleListener.onGetConfigFailed(apiType, errMsg);
            }
        }
    }

    @Override
    public void needShowUpdate(String updateUrl, String message) {
        // Uses mActivity from the most recent init call.
        DialogManagePool.getInstance().showUpdateDialog(mActivity, updateUrl, message);
    }

    private void deviceActivation() {
        mDeviceLogApiStatus = ApiStatus.ApiStatusReqing;
        // Success notifies first and then sets APiStatusSuccess. Failure notifies the listener and
        // then sets ApiStatusFail, which onNetConnected checks later.
        DataLogModule.getInstance().deviceActivation(new CallBackListener() {
            @Override
            public void onSuccess(Object obj) {
                onDeviceActivationSuccess();
                mDeviceLogApiStatus = ApiStatus.APiStatusSuccess;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.e("InitModule 设备激活失败");
                if (mInitModuleListener != null) {
                    mInitModuleListener.onDeviceActivationFailed(errorCode, errorMsg);
                }
                mDeviceLogApiStatus = ApiStatus.ApiStatusFail;
            }
        });
    }

    /**
     * 设备激活成功
     */
    @Override
    public void onDeviceActivationSuccess() {
        LogUtil.d("InitModule 设备激活成功");
        if (mInitModuleListener != null) {
            mInitModuleListener.onDeviceActivationSuccess();
        }

    }

    @Override
    public void onNetConnected() {
        LogUtil.d("网络状态 - > 连接");
        // Waits two seconds after connecting, then resends each failed request independently of
        // the other.
        sApiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDeviceLogApiStatus == ApiStatus.ApiStatusFail) {
                    LogUtil.d("重新设备上报");
                    deviceActivation();
                }

                if (mConfigApiStatus == ApiStatus.ApiStatusFail) {
                    LogUtil.d("重新获取配置");
                    getGameConfiguration();
                }
            }
        }, 2000);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Runs ApkInstallTask.checkExec with the resumed activity on every resume.
        ApkInstallTask.getInstance().checkExec(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Unregisters through mActivity, the activity passed to init, on which realInit registered
        // the receiver. Exceptions are swallowed, and nulling the field stops a second unregister
        // on a later destroy.
        if (mNetworkChangeReceiver != null) {
            try {
                mActivity.unregisterReceiver(mNetworkChangeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mNetworkChangeReceiver = null;
        }
        mInitModuleListener = null;
        super.onDestroy(activity);
    }
}
