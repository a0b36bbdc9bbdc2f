/*
 * Routes the SDK's lifecycle, init, login, logout, pay and role calls through shared setup and
 * server requests, then hands each step to abstract channel hooks or to an optional delegate.
 * Lifecycle callbacks call the matching onChannel hook and then forward to the delegate
 * iPluginLogic when it is set; onCreate, onStart, onRestart and onResume first record the context
 * as the game activity. After init, a static Device taken from SDKManager decides whether login,
 * logout and pay go to the delegate or to loginChannel, logoutChannel and payChannel, and pay may
 * replace it with one decoded from the order response. Role events are forwarded, stored in
 * SDKManager and reported to the server.
 */
package com.xh.channel.openapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.xh.channel.SDKManager;
import com.xh.channel.bean.BaseBean;
import com.xh.channel.bean.Device;
import com.xh.channel.bean.InitBean;
import com.xh.channel.bean.OrderBean;
import com.xh.channel.constants.SDKConstants;
import com.xh.channel.interfaces.CallBack;
import com.xh.channel.tools.HttpApi;
import com.xh.fastjson.JSON;
import com.xh.fastjson.JSONObject;
import com.xh.libcommon.SDKConfig;
import com.xh.libcommon.base.IPluginLogic;
import com.xh.libcommon.base.IStatistics;
import com.xh.libcommon.global.AppGlobals;
import com.xh.libcommon.listener.IExitListener;
import com.xh.libcommon.listener.IInitListener;
import com.xh.libcommon.listener.ILoginListener;
import com.xh.libcommon.listener.ILogoutListener;
import com.xh.libcommon.listener.IPayListener;
import com.xh.libcommon.model.OrderInfo;
import com.xh.libcommon.model.RoleInfo;
import com.xh.libcommon.tools.ChannelConfig;
import com.xh.libcommon.tools.LogUtil;
import com.xh.libcommon.tools.PluginUtils;
import com.xh.libcommon.tools.SpUtils;
import com.xh.libcommon.tools.ToastUitl;
import com.xh.libcommon.tools.database.DatabaseUtils;
import com.xh.libcommon.tools.encrypt.EncryptUtils;
import com.xh.libnetwork.ApiService;

import java.util.HashMap;

abstract public class BasePluginLogic implements IPluginLogic {

    /**
     * logoutContext holds the context of the latest logout call and is the one passed to
     * logoutChannel.
     */
    private Context logoutContext, loginContext;
    /**
     * Optional delegate; every forwarding method checks it for null, so when it is null only the
     * channel hooks and SDKManager updates run.
     */
    private IPluginLogic iPluginLogic;
    /**
     * Holds the last init response whose code was success; a failed init leaves it unchanged.
     */
    private InitBean mInitBean;
    /**
     * Static, so all instances share one Device; doInit sets it from SDKManager and pay may
     * replace it with the one decoded from an order response. Its login flag routes login and
     * logout, its play flag routes pay, and a null device sends all three to the channel hooks.
     */
    private static Device device;

    @Override
    public void onApplicationCreate(Application application) {
        // Config must load before ApiService.init, which reads the server URL from it; the channel
        // hook runs last, after networking and the database are set up.
        ChannelConfig.loadConfig();
        /**
         * 初始化网络请求
         */
        ApiService.init(ChannelConfig.getXhServerUrl(), null);
        // 数据库初始化
        DatabaseUtils.initHelper(application, SDKConstants.USER_DATA_BASE);
        onChannelApplicationCreate(application);
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onTerminate(Application application) {

    }


    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // The cast requires an Activity context; any other Context type throws ClassCastException.
        // This and onStart, onRestart and onResume leave SDKManager holding the activity from the
        // latest of these callbacks.
        SDKManager.getInstance().setGameActivity((Activity) context);
        // The channel hook runs before the delegate, here and in every other lifecycle method.
        onChannelCreate(context, savedInstanceState);
        if (iPluginLogic != null) {
            iPluginLogic.onCreate(context, savedInstanceState);
        }
    }

    @Override
    public void onStart(Context context) {
        SDKManager.getInstance().setGameActivity((Activity) context);
        onChannelStart(context);
        if (iPluginLogic != null) {
            iPluginLogic.onStart(context);
        }
    }

    @Override
    public void onRestart(Context context) {
        SDKManager.getInstance().setGameActivity((Activity) context);
        onChannelRestart(context);
        if (iPluginLogic != null) {
            iPluginLogic.onRestart(context);
        }
    }

    @Override
    public void onResume(Context context) {
        SDKManager.getInstance().setGameActivity((Activity) context);
        onChannelResume(context);
        if (iPluginLogic != null) {
            iPluginLogic.onResume(context);
        }
    }

    @Override
    public void onPause(Context context) {
        // Pause, stop and destroy leave the stored game activity unchanged.
        onChannelPause(context);
        if (iPluginLogic != null) {
            iPluginLogic.onPause(context);
        }
    }

    @Override
    public void onStop(Context context) {
        onChannelStop(context);
        if (iPluginLogic != null) {
            iPluginLogic.onStop(context);
        }
    }

    @Override
    public void onDestroy(Context context) {
        onChannelDestroy(context);
        if (iPluginLogic != null) {
            iPluginLogic.onDestroy(context);
        }
    }


    @Override
    public void onNewIntent(Context context, Intent intent) {
        onChannelNewIntent(context, intent);
        if (iPluginLogic != null) {
            iPluginLogic.onNewIntent(context, intent);
        }
    }

    @Override
    public void onSaveInstanceState(Context context, Bundle savedInstanceState) {
        onChannelSaveInstanceState(context, savedInstanceState);
        if (iPluginLogic != null) {
            iPluginLogic.onSaveInstanceState(context, savedInstanceState);
        }
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        onChannelConfigurationChanged(context, newConfig);
        if (iPluginLogic != null) {
            iPluginLogic.onConfigurationChanged(context, newConfig);
        }
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        onChannelActivityResult(context, requestCode, resultCode, data);
        if (iPluginLogic != null) {
            iPluginLogic.onActivityResult(context, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onChannelRequestPermissionsResult(requestCode, permissions, grantResults);
        if (iPluginLogic != null) {
            iPluginLogic.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    /**
     * 初始化接口，请求服务器初始化数据并通知统计插件
     *
     * @param context
     * @param iInitListener
     */
    @Override
    public void init(Context context, IInitListener iInitListener) {
        // The listener is kept in SDKManager as well as passed down to doInit.
        SDKManager.getInstance().setiInitListener(iInitListener);
        ChannelConfig.loadConfig();
        IStatistics iStatistics = PluginUtils.getInstance().getiStatistics();
        doInit(context, iInitListener);
        // The statistics plugin is notified once doInit returns, whatever the server answers; it
        // is skipped when PluginUtils has no statistics plugin.
        if (iStatistics != null) {
            iStatistics.onDeviceSuccessfully(context);
        }
    }


    /**
     * 服务器请求渠道出数据
     *
     * @param context
     * @param iInitListener
     */
    private void doInit(final Context context, final IInitListener iInitListener) {
        // On a success code the response is kept and the device is read from SDKManager; a device
        // with login set plus a delegate sends init to the delegate, otherwise to initChannel. Any
        // other code reports the server message through onInitFailed. Nothing is reported when
        // iInitListener is null, and a network error only shows a toast without calling the
        // listener.
        HttpApi.init(new CallBack<InitBean>() {
            @Override
            public void onSuccess(InitBean response) {

                if (iInitListener != null) {
                    if (response != null && response.getCode() == SDKConstants.Codes.success) {
                        mInitBean = response;
                        device = SDKManager.getInstance().getDevice();
                        if (device != null && device.login && iPluginLogic != null) {
                            iPluginLogic.init(context, iInitListener);
                        } else {
                            initChannel(context, iInitListener);
                        }
                    } else {
                        iInitListener.onInitFailed(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(String response) {
                networkConnectionFailed(context);
            }
        });
    }

    /**
     * Channel init, reached when the device does not route to the delegate; doInit reports no
     * success itself, so success reaches iInitListener only through this hook.
     */
    abstract public void initChannel(Context context, IInitListener iInitListener);

    @Override
    public void login(final Context context) {
        // OAID access is turned on at login; getOAID returns an empty string while it is off.
        SDKConfig.getInstance().setOaidEenable(true);
        LogUtil.openLog(this.getClass().getName() + " login: " + device);
        isInitOaid(context);
        // The device report goes out on every login call, before the routing decision.
        HttpApi.deviceLog();//上报设备
        SDKManager.getInstance().setGameActivity((Activity) context);
        //device.login 为 true 时交给 iPluginLogic 登录，否则走渠道登录
        if (device != null && device.login) {
            // With device login set but no delegate, login does nothing further; a null device or
            // a false login flag goes to loginChannel.
            if (iPluginLogic != null) {
                // The delegate's login is posted to the stored game activity's UI thread: it runs
                // at once when already on that thread, otherwise later.
                SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iPluginLogic.login(context);
                    }
                });
                LogUtil.openLog(this.getClass().getName() + " iPluginLogic.login(context) ");
            }
        } else {
            loginChannel(context);
        }
    }



    /**
     * 内部使用登录
     *
     * @param callBack
     * @param channelParam
     */
    public synchronized void xhLogin(CallBack callBack, HashMap<String, Object> channelParam) {
        // Synchronized on this instance, so concurrent callers enter HttpApi.channelLogin one at a
        // time; the result arrives through callBack.
        HttpApi.channelLogin(callBack, channelParam);
    }


    abstract public void loginChannel(Context context);

    @Override
    public void logout(Context context) {
        //device.login 为 true 时交给 iPluginLogic 退出登录，否则走渠道退出登录
        logoutContext = context;
        // Same routing as login: with device login set the delegate handles logout, and nothing
        // happens without a delegate. Otherwise the SDK is marked logged out first, and
        // logoutChannel runs only when a logout listener has been registered.
        if (device != null && device.login) {
            if (iPluginLogic != null) {
                iPluginLogic.logout(context);
            }
        } else {
            ILogoutListener iLogoutListener = SDKManager.getInstance().getLogoutListener();
            SDKManager.getInstance().setLogin(false);
            if (iLogoutListener != null) {
                logoutChannel(logoutContext, iLogoutListener);
            }
        }
    }

    abstract public void logoutChannel(Context context, ILogoutListener iLogoutListener);


    @Override
    public void pay(final Context context, final OrderInfo orderInfo, final RoleInfo roleInfo) {
        // The order is stored before the request, so it is in SDKManager even when the request
        // fails.
        SDKManager.getInstance().setOrderInfo(orderInfo);
        HttpApi.payOrder(new CallBack<OrderBean>() {
            @Override
            public void onSuccess(OrderBean response) {
                // A non-success code ends the call with no pay listener or channel call.
                if (response.code == SDKConstants.Codes.success) {
                    if (!TextUtils.isEmpty(response.data.device)) {
                        // The device field arrives encoded and is decoded with the game key from
                        // ChannelConfig into JSON, which replaces the shared device; when it is
                        // empty, the device from init stays.
                        String data = EncryptUtils.decodeString(response.data.device, ChannelConfig.getXhGameKey());
                        LogUtil.openLog("pay device: " + data);
                        LogUtil.openLog("pay OrderBean: " + response.toString());
                        device = JSONObject.parseObject(data, Device.class);
                    }

                    // The play flag picks the route: when set, the game's original order and role
                    // go to the delegate; otherwise the channel gets the whole server response.
                    // For example, play true with no delegate does nothing.
                    if (device != null && device.play) {
                        if (iPluginLogic != null) {
                            iPluginLogic.pay(context, orderInfo, roleInfo);
                        }
                    } else {
                        payChannel(context, response);
                    }
                }
            }

            @Override
            public void onError(String response) {
                networkConnectionFailed(context);
            }
        });
    }

    /**
     * Receives the server's OrderBean response, not the game's OrderInfo.
     */
    public abstract void payChannel(Context context, OrderBean orderInfo);

    @Override
    public void enterGame(Activity activity, RoleInfo roleInfo) {
        // Each role event calls the delegate first, then stores the role, reports it with its
        // action and lastly calls the channel hook; the channel hook runs whatever the report's
        // result.
        if (iPluginLogic != null) {
            iPluginLogic.enterGame(activity, roleInfo);
        }
        SDKManager.getInstance().setRoleInfo(roleInfo);
        commitRoleInfo(roleInfo, SDKConstants.RoleAction.enterGame);
        channeEnterGame(activity, roleInfo);
    }

    abstract public void channeEnterGame(Activity activity, RoleInfo roleInfo);


    @Override
    public void createNewRole(Activity activity, RoleInfo roleInfo) {
        if (iPluginLogic != null) {
            iPluginLogic.createNewRole(activity, roleInfo);
        }
        SDKManager.getInstance().setRoleInfo(roleInfo);
        commitRoleInfo(roleInfo, SDKConstants.RoleAction.roleCreate);
        channeCreateNewRole(activity, roleInfo);
    }

    public abstract void channeCreateNewRole(Activity activity, RoleInfo roleInfo);

    @Override
    public void roleLevelUp(Activity activity, RoleInfo roleInfo) {
        if (iPluginLogic != null) {
            iPluginLogic.roleLevelUp(activity, roleInfo);
        }
        SDKManager.getInstance().setRoleInfo(roleInfo);
        commitRoleInfo(roleInfo, SDKConstants.RoleAction.roleUplevel);
        channeRoleLevelUp(activity, roleInfo);
    }

    public abstract void channeRoleLevelUp(Activity activity, RoleInfo roleInfo);

    /**
     * Exit goes straight to the channel hook, with no delegate call.
     */
    @Override
    public void exitGame() {
        exitChannelGame();
    }

    public abstract void exitChannelGame();

    /**
     * Pid and Gid come directly from the loaded channel config.
     */
    @Override
    public String getPid() {
        return ChannelConfig.getXhPid();
    }

    @Override
    public String getGid() {
        return ChannelConfig.getXhGid();
    }

    /**
     * Listener setters register with the delegate when present and always with SDKManager.
     */
    @Override
    public void setLoginListener(ILoginListener paramILoginListener) {
        if (iPluginLogic != null) {
            iPluginLogic.setLoginListener(paramILoginListener);
        }
        SDKManager.getInstance().setLoginListener(paramILoginListener);
    }

    @Override
    public void setLogoutListener(ILogoutListener paramILogoutListener) {
        if (iPluginLogic != null) {
            iPluginLogic.setLogoutListener(paramILogoutListener);
        }
        SDKManager.getInstance().setLogoutListener(paramILogoutListener);

    }

    @Override
    public void setPayListener(IPayListener paramIPayListener) {
        if (iPluginLogic != null) {
            iPluginLogic.setPayListener(paramIPayListener);
        }
        SDKManager.getInstance().setPayListener(paramIPayListener);
    }

    @Override
    public void setExitListener(IExitListener paramIExitListener) {
        // Unlike the other setters, the exit listener is not passed to the delegate.
        SDKManager.getInstance().setiExitListener(paramIExitListener);
    }


    public void commitRoleInfo(final RoleInfo roleInfo, final String roleAction) {
        // The role is serialised to JSON and sent with the action string; a success code only
        // logs, and other codes or network errors are dropped without any callback.
        HttpApi.roleLog(new CallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (response.code == SDKConstants.Codes.success) {
                    LogUtil.openLog("commitRoleInfo roleAction: " + roleAction + " " + roleInfo.toString());
                }
            }

            @Override
            public void onError(String response) {
            }
        }, JSON.toJSONString(roleInfo), roleAction);
    }



    // 网络连接失败的时候回调
    public void networkConnectionFailed(Context context) {

        // Only shows a short toast; being public and non-final, subclasses may override it.
        ToastUitl.showShort("网络连接失败，请重新尝试~");
    }

    private void initOaidSDK(Context context) {
        // Registers the OAID library with the global application rather than with the passed
        // context.
        DeviceIdentifier.register(AppGlobals.getApplication());
    }

    @Override
    public String getOAID() {
        // Returns an empty string while OAID is disabled in SDKConfig, and maps a null or empty
        // OAID to an empty string, so callers never receive null.
        if (!SDKConfig.getInstance().isOaidEenable()) {
            return "";
        }
        String oaid = DeviceIdentifier.getOAID(AppGlobals.getApplication());
        LogUtil.openLog("getOAID: " + oaid);
        return TextUtils.isEmpty(oaid) ? "" : oaid;
    }

    private void isInitOaid(Context context) {
        boolean protocolState = (boolean) SpUtils.getValue(SDKConstants.Protocol_state, false);
        // Called only from login, so registration repeats on each login call.
        initOaidSDK(context);
    }


    // ================================ 提供这些接口的子类实现 ================================
    public abstract void onChannelApplicationCreate(Application application);

    /**
     * Lifecycle hooks each subclass must supply; the matching IPluginLogic methods call them
     * before forwarding to the delegate.
     */
    public abstract void onChannelCreate(Context context, Bundle savedInstanceState);

    public abstract void onChannelStart(Context context);

    public abstract void onChannelRestart(Context context);

    public abstract void onChannelResume(Context context);

    public abstract void onChannelStop(Context context);

    public abstract void onChannelPause(Context context);

    public abstract void onChannelDestroy(Context context);

    public abstract void onChannelNewIntent(Context context, Intent intent);

    public abstract void onChannelSaveInstanceState(Context context, Bundle savedInstance);

    public abstract void onChannelConfigurationChanged(Context context, Configuration newConfig);

    public abstract void onChannelActivityResult(Context context, int requestCode, int resultCode, Intent data);


    public abstract void onChannelRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);


}
