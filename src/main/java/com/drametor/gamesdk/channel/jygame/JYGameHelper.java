/*
 * Adapts the UC game SDK to the shared BaseHelper channel interface. init registers
 * mSDKEventReceiver and starts the SDK, and the SDK then reports init, login, logout, payment and
 * exit outcomes through that receiver's subscribed methods rather than through return values. A
 * successful SDK login hands the sid to ownLogin, which exchanges it with the own server through
 * JYGameModel and forwards the LoginResult to AccountModule. Payment first creates an order on the
 * own server and then runs sdkPay on the UI thread. When the SDK pay page closes, checkOrder asks
 * the own server for the status and reports it to the PayStatusCallBack kept from pay. mActivity
 * holds the latest Activity passed in and is read by the event handlers, so init or login must run
 * before SDK events arrive.
 */
package com.drametor.gamesdk.channel.jygame;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.drametor.gamesdk.channel.base.BaseHelper;
import com.drametor.gamesdk.channel.jygame.bean.JYGameCreateOrderResult;
import com.drametor.gamesdk.channel.jygame.net.JYGameModel;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.OrderStatusResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.data_log.DataLogModule;
import com.drametor.gamesdk.module.pay.PayModule;
import com.drametor.ywsdk.callback.PayStatusCallBack;

import java.util.HashMap;
import java.util.Map;

public class JYGameHelper extends BaseHelper {
    /**
     * Lazily created singleton; volatile lets the double-checked lock in getInstance publish a
     * fully constructed object to other threads.
     */
    private static volatile JYGameHelper INSTANCE;
    private final JYGameModel mJYGameModel;
    /**
     * Latest Activity given to init, login, pay or exit. The event handlers use it for toasts,
     * masks and relogin, and it stays null until one of those runs.
     */
    private Activity mActivity;
    private final UCGameSdk mUcGameSdk;
    /**
     * Bound to the main looper, so the delayed relogin in the account switch handler runs on the
     * main thread.
     */
    private final Handler mHandler;
    /**
     * Set by init and notified when the SDK reports init success or failure.
     */
    private CallBackListener mInitCallbackListener;
    /**
     * Kept from the latest pay call so the asynchronous checkOrder result can reach it; a later
     * pay call replaces it.
     */
    private PayStatusCallBack mPayStatusCallBack;

    public static JYGameHelper getInstance(){
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from building two instances.
        if (INSTANCE == null) {
            synchronized (JYGameHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new JYGameHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Also callable directly, which gives an instance separate from the one getInstance returns;
     * defaultSdk supplies the SDK object.
     */
    public JYGameHelper(){
        this.mJYGameModel = new JYGameModel();
        this.mUcGameSdk = UCGameSdk.defaultSdk();
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Sets mActivity on the given helper and returns the same Activity; JYGameHelperClosure8 calls
     * it before asking the SDK to exit.
     */
    static Activity access$202(JYGameHelper helper, Activity activity) {
        helper.mActivity = activity;
        return activity;
    }

    /**
     * Gives JYGameHelperClosure8 the helper's SDK object so it can call exit on it.
     */
    static UCGameSdk access$1000(JYGameHelper helper) {
        return helper.mUcGameSdk;
    }

    public SDKEventReceiver mSDKEventReceiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSucc(){
            logD("初始化成功");
            //如果是主动调用的登录 这里检测到后应该继续登录
            if (MemoryCache.getInstance().isWantLogin()) {
                // Clearing the flag before calling login means a repeated init success does not
                // start a second login.
                MemoryCache.getInstance().setWantLogin(false);
                LogUtil.d("初始化成功 重新弹出登录弹窗");
                //释放掉烂账号那边的loading
                DialogManagePool.getInstance().dismissLoadingDialog();
                // mActivity was set by init on the UI thread before initSdk was called.
                JYGameHelper.this.login(JYGameHelper.this.mActivity);
            }

            // Notified after any pending login has been started; the success value is an empty
            // string.
            if(mInitCallbackListener != null){
                mInitCallbackListener.onSuccess("");
            }
        }

        @Subscribe(event = 2)
        private void onInitFailed(String error) {
            logE("初始化失败");
            if(mInitCallbackListener != null){
                // The SDK failure is reported with code 1, while init's own checks report -1.
                mInitCallbackListener.onFailure(1, error);
            }
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            logD("登录成功 sid = " + sid);
            // The mask is removed before the own-server exchange starts; ownLogin hides it again
            // when that exchange finishes.
            hideLoginClickMask(mActivity);
            //登录成功 自己创建token
            ownLogin(mActivity, sid);
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String error) {
            logE("登录失败 " + error);
            hideLoginClickMask(mActivity);
            // The SDK error text is shown to the player unchanged.
            ToastUtil.show(mActivity, error);
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            logD("退出账号成功");
            // A completed SDK logout triggers the shared account switch; switchAccountLogin starts
            // this path by calling logout.
            AccountModule.getInstance().switchAccount();
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            logE("退出账号失败");
            ToastUtil.show(mActivity, "退出账号失败");
        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            // Only logged; the payment status is settled later through onPayUserExit and
            // checkOrder.
            StringBuilder orderInfoStr = dumpOrderInfo(orderInfo);
            logD("创建订单成功 " + orderInfoStr);
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            StringBuilder orderInfoStr = dumpOrderInfo(orderInfo);
            logD("页面关闭 " + orderInfoStr);
            //页面关闭的回调就去查一下单 等自己回调就行
            PayOrderBean payOrderBean = new PayOrderBean();
            // Only the order id is set on the bean sent to the own-server status query.
            payOrderBean.setOrderId(orderInfo.getOrderId());
            checkOrder(payOrderBean);
        }

        @Subscribe(event = 15)
        private void onExit(String error) {
            logD("退出游戏 " + error);
            // The quit report's callback does nothing and is not awaited; the lines below end the
            // process regardless.
            DataLogModule.getInstance().reportQuit(SharePreferencesCache.getToken(), new CallBackListener() {
                @Override
                public void onSuccess(Object result) {

                }
            });
            // The Activity is finished before the VM exits and the process is killed.
            if (mActivity != null) {
                mActivity.finish();
            }
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String error) {
            logE("取消退出游戏");
        }

        @Subscribe(event = 23)
        private void onAccountSwitchRequest(String error) {
            logD("SDK切换账号事件");
            // Runs on the UI thread because it shows a mask over mActivity, which must already be
            // set.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AccountModule accountModule = AccountModule.getInstance();
                    // Local account state is reset first, before the SDK login reopens.
                    accountModule.switchAccount();

                    // The listener does nothing, so taps on the mask have no effect during the
                    // 2000 ms wait.
                    showLoginClickMask(mActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //ignore
                        }
                    });
                    // 延时后重新弹出登录并去掉遮罩
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This runs on the main thread, so login's runOnUiThread executes its
                            // body at once, before the mask is hidden.
                            JYGameHelper.this.login(mActivity);
                            hideLoginClickMask(mActivity);
                        }
                    }, 2000);
                }
            });
        }
    };

    /**
     * Joins the order fields with no separator between them. For example, id A1 and amount 6.00
     * give 'orderId':'A1''orderAmount':'6.00'... A null order gives an empty builder, so callers
     * can append the result without a null check.
     */
    private StringBuilder dumpOrderInfo(OrderInfo orderInfo) {
        if (orderInfo != null) {
            return new StringBuilder()
                    .append(String.format("'orderId':'%s'", orderInfo.getOrderId()))
                    .append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()))
                    .append(String.format("'payWay':'%s'", orderInfo.getPayWay()))
                    .append(String.format("'payWayName':'%s'", orderInfo.getPayWayName())
                    );
        }
        return new StringBuilder();
    }

    private void logD(String msg, Object... args) {
        // Every message gets the same tag and prefix; args are passed to LogUtil unchanged.
        LogUtil.dTag("YW_JYGAME", "九游: " + msg, args);
    }

    private void logE(String msg, Object... args) {
        LogUtil.eTag("YW_JYGAME", "九游: " + msg, args);
    }

    @Override
    public void init(Activity activity, CallBackListener initCallbackListener) {
        logD("开始初始化");
        // A gameId of 0 is treated as not configured: a toast is shown and init reports -1.
        final int jyGameId = JYGameConstant.getJyGameId(activity);
        if (jyGameId == 0) {
            ToastUtil.show(activity, "请配置九游的gameId");
            if (initCallbackListener != null) {
                initCallbackListener.onFailure(-1, "未配置九游的gameId");
            }
            return;
        }
        if (activity == null) {
            if (initCallbackListener != null) {
                initCallbackListener.onFailure(-1, "activity null");
            }
            return;
        }
        // The fields are assigned on the UI thread before the receiver is registered and initSdk
        // is called.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity = activity;
                mInitCallbackListener = initCallbackListener;
                // Registered before initSdk so the receiver is in place for the init result.
                mUcGameSdk.registerSDKEventReceiver(mSDKEventReceiver);
                //游戏创建时，调用sdk初始化接口
                ParamInfo gameParamInfo = new ParamInfo();
                gameParamInfo.setGameId(jyGameId); //游戏的ID
                gameParamInfo.setOrientation(UCOrientation.PORTRAIT); //游戏显示的方向
                SDKParams initParams = new SDKParams();
                initParams.put("gameParams", gameParamInfo);
                initParams.put("game_had_request_permission", false);
                try {
                    //调用SDK initSdk接口
                    mUcGameSdk.initSdk(activity, initParams);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                    // An SDK init failure arrives later through onInitFailed; this path reports
                    // only the exception thrown by initSdk itself.
                    if(initCallbackListener != null){
                        initCallbackListener.onFailure(-1, "未传⼊Activity");
                    }
                }
            }
        });
    }

    @Override
    public void login(Activity activity) {
        // With a null Activity login does nothing and no callback is made.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity = activity;
                logD("调用九游登录");
                try {
                    // The result arrives through onLoginSucc or onLoginFailed, not from this call.
                    // Exceptions are only printed, so the caller gets no failure notice.
                    mUcGameSdk.login(activity, null);
                } catch (AliLackActivityException | AliNotInitException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Exchanges the SDK sid with the own server through JYGameModel.loadLogin and reports the
     * outcome to AccountModule's login listener. It returns silently when mActivity is null.
     */
    private void ownLogin(final Activity activity, final String sid) {
        logD("我方登录 sid = " + sid);
        if (mActivity == null) {
            return;
        }
        mJYGameModel.loadLogin(sid, new CallBackListener<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                logD("我方登录成功");
                DialogManagePool.getInstance().dismissLoadingDialog();
                hideLoginClickMask(mActivity);
                // AccountModule's listener receives the server's LoginResult unchanged.
                AccountModule.getInstance().getLoginResultCallBackListener().onSuccess(loginResult);
            }

            @Override
            public void onFailure(int loginType, int serviceCode, String msg) {
                // An empty or null message becomes "null!", so the log, the listener and the toast
                // all get a non-empty string.
                if (TextUtils.isEmpty(msg)) {
                    msg = "null!";
                }
                logE("我方登录失败: " + msg);
                DialogManagePool.getInstance().dismissLoadingDialog();
                hideLoginClickMask(mActivity);
                // serviceCode is forwarded as the failure code; loginType is not passed on.
                AccountModule.getInstance().getLoginResultCallBackListener().onFailure(serviceCode, msg);
                ToastUtil.show(activity, msg);
            }
        });
    }

    /**
     * Of the lifecycle hooks, only onDestroy does anything for this channel.
     */
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onReStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Unregistered here, so SDK events stop reaching the handlers until init registers the
        // receiver again.
        if (mUcGameSdk != null && mSDKEventReceiver != null) {
            mUcGameSdk.unregisterSDKEventReceiver(mSDKEventReceiver);
        }
    }

    @Override
    public void exit(final Activity activity) {
        if (activity == null) {
            return;
        }
        // JYGameHelperClosure8 sets mActivity and calls the SDK exit on the UI thread; the answer
        // arrives as onExit or onExitCanceled.
        activity.runOnUiThread(new JYGameHelperClosure8(this, activity));
    }

    @Override
    public void switchAccountLogin(final Activity activity) {
        try {
            // Only asks the SDK to log out; the account switch itself happens in onLogoutSucc.
            // Exceptions are only printed.
            mUcGameSdk.logout(activity,null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(final Activity activity, PayOrderBean payOrderBean, PayStatusCallBack payStatusCallBack) {
        // Each early return calls payFailed when a callback is given, so a non-null callback hears
        // of the failure.
        if (activity == null){
            if(payStatusCallBack != null){
                payStatusCallBack.payFailed();
            }
            return;
        }
        mActivity = activity;
        if (payOrderBean == null) {
            logE("调用支付 payOrderBean = null");
            if(payStatusCallBack != null){
                payStatusCallBack.payFailed();
            }
            return;
        }

        // Stored before the order request so that checkOrder can later report to it.
        mPayStatusCallBack = payStatusCallBack;
        DialogManagePool.getInstance().showLoadingDialog(activity);
        // Creates the order on the own server with the saved token. On success, the signed fields
        // that come back are handed to sdkPay.
        mJYGameModel.loadCreateOrder(SharePreferencesCache.getToken(), payOrderBean, new CallBackListener<JYGameCreateOrderResult>() {
            @Override
            public void onSuccess(final JYGameCreateOrderResult jyGameCreateOrderResult) {
                DialogManagePool.getInstance().dismissLoadingDialog();
                // sdkPay is posted to the UI thread through JYGameHelperClosure6x1.
                activity.runOnUiThread(new JYGameHelperClosure6x1(JYGameHelper.this, activity, jyGameCreateOrderResult));
            }

            @Override
            public void onFailure(int loginType, int serviceCode, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    msg = "null!";
                }
                logE("创建我方订单失败 " + msg);
                DialogManagePool.getInstance().dismissLoadingDialog();
                ToastUtil.show(activity, msg);
                // Uses the parameter rather than mPayStatusCallBack, which a later pay call may
                // have replaced.
                if(payStatusCallBack != null){
                    payStatusCallBack.payFailed();
                }
            }
        });
    }

    /**
     * Copies the server order fields into SDKParams under the key names used for the SDK pay call.
     * Progress comes back through onCreateOrderSucc and onPayUserExit, and exceptions are only
     * printed.
     */
    public void sdkPay(Activity activity, final JYGameCreateOrderResult jyGameCreateOrderResult) {
        logD("调用支付");
        try {
            SDKParams orderParam = new SDKParams();

            //map赋值
            Map<String, Object> params = new HashMap<>();
            params.put("callbackInfo", jyGameCreateOrderResult.getCallbackInfo());
            params.put("amount", jyGameCreateOrderResult.getAmount());
            params.put("notifyUrl", jyGameCreateOrderResult.getNotifyUrl());
            params.put("cpOrderId", jyGameCreateOrderResult.getCpOrderId());
            params.put("accountId", jyGameCreateOrderResult.getAccountId());
            params.put("signType", jyGameCreateOrderResult.getSignType());
            params.put("sign", jyGameCreateOrderResult.getSign());

            //map赋值
            Map<String, Object> sParams = new HashMap<>();
            // The second map holds the same entries as params before they are put into orderParam.
            sParams.putAll(params);
            orderParam.putAll(sParams);
            mUcGameSdk.pay(activity, orderParam);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * Role info is not forwarded anywhere for this channel.
     */
    @Override
    public void updateRoleInfo(Activity activity, String roleId, String roleName, String roleLevel, String vipLevel, int costMoney) {
    }

    //查订单
    private void checkOrder(PayOrderBean payOrderBean) {
        //去我方服务器查单
        PayModule.getInstance().loadCheckingOrder(SharePreferencesCache.getToken(), payOrderBean, new CallBackListener<OrderStatusResult>() {
            @Override
            public void onSuccess(OrderStatusResult orderStatusResult) {
                // Only a payStatus of 1 counts as paid. Any other status, or a failed query, calls
                // payFailed, and nothing is reported when no pay callback is stored.
                if(mPayStatusCallBack != null){
                    if(orderStatusResult.getPayStatus() == 1){
                        mPayStatusCallBack.paySuccessful();
                    }else {
                        mPayStatusCallBack.payFailed();
                    }
                }
            }

            @Override
            public void onFailure(int loginType, int serviceCode, String msg) {
                if(mPayStatusCallBack != null){
                    mPayStatusCallBack.payFailed();
                }
            }
        });
    }
}
