/*
 * Runs login through the Tap SDK, then trades the resulting token with the game's own server
 * through ChannelModel and reports the outcome to one ITapLoginCallback. A lazily created
 * singleton holds the state shared across calls: the last callback given to login, whether init
 * has finished on the UI thread, and whether a Tap login screen is in progress. init must finish
 * before login can go ahead. An earlier login records a wish in MemoryCache and shows a loading
 * dialog, and init replays it once the SDK callbacks are registered. init, login and switchAccount
 * first check the SDK type and that the Tap classes are on the classpath.
 */
package com.drametor.gamesdk.module.account.helper.tap;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tapsdk.moment.TapMoment;
import com.tapsdk.tapconnect.TapConnect;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.BundleUtils;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.account.helper.tap.net.ChannelModel;

public class TapHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private volatile static TapHelper INSTANCE;

    private ITapLoginCallback mITapLoginCallback;

    /**
     * Set only at the end of the UI-thread block in init; until then, login defers and
     * showTapFloatView does nothing.
     */
    private boolean mSDKIsInit = false;

    /**
     * Set by login before it opens the Tap screen. Each Tap result callback and switchAccount
     * clear it, so a second login while the screen is open is ignored.
     */
    private boolean mLoginShow = false;

    private final ChannelModel mChannelModel = new ChannelModel();

    public static TapHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (TapHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TapHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Checking by reflection lets this class load even when the Tap library is not bundled; a
     * missing class logs a stack trace and yields false.
     */
    private boolean hasTapSDK() {
        try {
            Class.forName("com.taptap.sdk.TapLoginHelper");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void logD(String format, Object... args) {
        LogUtil.dTag("YW_Tap", format, args);
    }
    
    private void logE(String format, Object... args) {
        LogUtil.eTag("YW_Tap", format, args);
    }

    /***
     * 自己的登录
     * @param activity
     * @param macKey
     * @param accessToken
     */
    private void ownLogin(final Activity activity, final String macKey, final String accessToken) {
        // The loading dialog opens before the server call, and both outcomes close it.
        DialogManagePool.getInstance().showLoadingDialog(activity);
        mChannelModel.loadLogin(macKey, accessToken, new CallBackListener<LoginResult>() {
            @Override
            public void onFailure(int type, int code, String msg) {
                // An empty message is replaced so the toast and the failure listeners always
                // receive some text.
                if (TextUtils.isEmpty(msg)) {
                    msg = "null!";
                }
                logE("我方登录失败: " + msg);
                DialogManagePool.getInstance().dismissLoadingDialog();
                // On failure the module-wide login listener from AccountModule is told as well as
                // ITapLoginCallback, and the stored Tap-login flag is cleared. On success only
                // ITapLoginCallback hears.
                AccountModule.getInstance().getLoginResultCallBackListener().onFailure(code, msg);
                ToastUtil.show(activity, msg);
                SharePreferencesCache.setIsTapLogin(false);
                if (mITapLoginCallback != null) {
                    mITapLoginCallback.onLoginFailed();
                }
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                logD("我方登录成功");
                DialogManagePool.getInstance().dismissLoadingDialog();
                if (mITapLoginCallback != null) {
                    mITapLoginCallback.onLoginSuccess(loginResult);
                }
            }
        });

    }

    public void init(Activity activity) {
        Log.d("YW_", "Tap: 231214");
        logD("调用初始化");
        if (!isTapType(activity)) {
            LogUtil.d("非Tap类型");
            return;
        }
        if (!hasTapSDK()) {
            ToastUtil.show(activity, "没有TapSDK");
            return;
        }
        final String clientId = ChannelConstant.getClientId(activity);
        final String clientToken = ChannelConstant.getClientToken(activity);
        logD("clientId: " + clientId);
        // Only whether a token exists is logged; its value is masked.
        logD("clientToken: " + (TextUtils.isEmpty(clientToken) ? "" : "***"));
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientToken)) {
            ToastUtil.show(activity, "缺少配置参数");
            logE("缺少配置参数");
            return;
        }

        // The Tap SDK is set up on the UI thread, so init may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TapLoginHelper.init(activity, clientId);
                TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
                    @Override
                    public void onLoginSuccess(AccessToken token) {
                        logD("登录成功 " + token);
                        logD("登录成功Token " + (TextUtils.isEmpty(token.access_token) ? "" : "***"));
                        // The flag is cleared before ownLogin so a later login call is not blocked
                        // while the server call runs.
                        mLoginShow = false;
                        ownLogin(activity, token.mac_key, token.access_token);
                    }

                    @Override
                    public void onLoginError(AccountGlobalError e) {
                        logE("登录失败: " + e.getErrorDescription());
                        ToastUtil.show(activity, e.getErrorDescription());
                        mLoginShow = false;
                        SharePreferencesCache.setIsTapLogin(false);
                        if (mITapLoginCallback != null) {
                            mITapLoginCallback.onLoginFailed();
                        }
                    }

                    @Override
                    public void onLoginCancel() {
                        logE("登录取消");
                        mLoginShow = false;
                        if (mITapLoginCallback != null) {
                            mITapLoginCallback.onLoginCancel();
                        }
                    }
                });
                // Set only after the login callback is registered, so a replayed login always has
                // a handler for its result.
                mSDKIsInit = true;


                TapMoment.init(activity, clientId);

                TapConnect.init(activity, clientId, clientToken, true);
                // This hides the Tap entry view; it takes effect because mSDKIsInit has just
                // become true.
                showTapFloatView(false);
                // a login requested before init finished is resumed here
                if (MemoryCache.getInstance().isWantLogin()) {
                    MemoryCache.getInstance().setWantLogin(false);
                    DialogManagePool.getInstance().dismissLoadingDialog();
                    // The replay reuses the callback stored by the earlier deferred login call.
                    TapHelper.this.login(activity, mITapLoginCallback);
                }
            }
        });
    }

    public boolean isTapType(Context context) {
        if (context == null) {
            return false;
        }
        int sdkType = BundleUtils.getSDKType(context);
        // Only two SDK type values from BundleUtils count as Tap; any other value, or a null
        // context, gives false.
        return sdkType == 18 || sdkType == 17 ? true : false;
    }

    public void login(final Activity activity, ITapLoginCallback iTapLoginCallback) {
        // The callback is stored before any check, so the failure paths below and the replay in
        // init both use it.
        mITapLoginCallback = iTapLoginCallback;
        logD("调用登录 231214");
        if (!isTapType(activity)) {
            LogUtil.d("非Tap类型");
            if (mITapLoginCallback != null) {
                mITapLoginCallback.onLoginFailed();
            }
            return;
        }
        if (!hasTapSDK()) {
            ToastUtil.show(activity, "没有TapSDK");
            if (mITapLoginCallback != null) {
                mITapLoginCallback.onLoginFailed();
            }
            return;
        }
        // The callback is not notified here; the result arrives once init replays the login.
        if (!mSDKIsInit) {
            MemoryCache.getInstance().setWantLogin(true);
            DialogManagePool.getInstance().showLoadingDialog(activity);
            return;
        }
        if (mLoginShow) {
            return;
        }

        mLoginShow = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A saved Tap token skips the login screen and goes straight to the server
                // exchange.
                AccessToken token = TapLoginHelper.getCurrentAccessToken();
                if (token != null) {
                    logD("当前已经登录  " + token);
                    mLoginShow = false;
                    ownLogin(activity, token.mac_key, token.access_token);
                } else {
                    // 登录入口，如果本地有 currentAccessToken 则会自动登录，如果没有，会弹出登录界面
                    TapLoginHelper.startTapLogin(activity, new String[]{"public_profile"});
                }
            }
        });
    }

    public void showTapFloatView(boolean show) {
        if (!mSDKIsInit) {
            return;
        }
        if (!hasTapSDK()) {
            return;
        }
        TapConnect.setEntryVisible(show);
    }

    /***
     * 切换账号
     * @param activity 上下文
     */
    public void switchAccount(final Activity activity) {
        logD("切换账号");
        if (!isTapType(activity)) {
            LogUtil.d("非Tap类型");
            return;
        }
        if (!hasTapSDK()) {
            ToastUtil.show(activity, "没有TapSDK");
            return;
        }
        // Logging out of Tap and clearing the flag lets the next login open the Tap screen again,
        // before AccountModule runs its own account switch.
        TapLoginHelper.logout();
        mLoginShow = false;
        AccountModule.getInstance().switchAccount();
    }
}
