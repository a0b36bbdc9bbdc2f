/*
 * Channel plugin that routes each BasePluginLogic hook to the Uwhy singleton and turns Uwhy
 * callbacks into calls on the listeners held by SDKManager. Login takes two steps: the channel
 * token from Uwhy goes to xhLogin, which reports success itself, so only errors are forwarded
 * here. Payment reads the stored order and role from SDKManager and reports every pay result under
 * the server order number. Hooks that cast the Context to Activity must be called with an
 * Activity.
 */
package com.xh.channel.openapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.drametor.ywsdk.Uwhy;
import com.drametor.ywsdk.callback.ExitCallBack;
import com.drametor.ywsdk.callback.InitCallBack;
import com.drametor.ywsdk.callback.LoginCallBack;
import com.drametor.ywsdk.callback.PayStatusCallBack;
import com.xh.channel.SDKManager;
import com.xh.channel.bean.LoginBean;
import com.xh.channel.bean.OrderBean;
import com.xh.channel.interfaces.CallBack;
import com.xh.libcommon.listener.IExitListener;
import com.xh.libcommon.listener.IInitListener;
import com.xh.libcommon.listener.ILoginListener;
import com.xh.libcommon.listener.ILogoutListener;
import com.xh.libcommon.listener.IPayListener;
import com.xh.libcommon.model.OrderInfo;
import com.xh.libcommon.model.RoleInfo;
import com.xh.libcommon.tools.ChannelConfig;

import java.util.HashMap;

/**
 * xh 插件（xh_plugin_config 的 XH_SDK_PLUGIN）：各接口的渠道部分交给 Uwhy（九游渠道）
 */
public class UwhyPluginLogic extends BasePluginLogic {

    /**
     * context is cast to Activity, so any other Context throws ClassCastException. A failed init
     * is reported with a fixed message and no channel detail.
     */
    @Override
    public void initChannel(Context context, final IInitListener iInitListener) {
        // 游戏id、签名密钥、版本 按位置交给 ChannelProject.init(gameId, secret, gameVersion)
        Uwhy.getInstance().init((Activity) context, ChannelConfig.getXhGid(), ChannelConfig.getXhGameKey(), ChannelConfig.SDK_VERSION, new InitCallBack() {
            @Override
            public void onInitSuccess() {
                iInitListener.onInitSuccess();
            }

            @Override
            public void onFail() {
                iInitListener.onInitFailed("渠道初始化失败");
            }
        });
    }

    @Override
    public void loginChannel(Context context) {
        // Uwhy's login callback carries two events: a token on login, and a switch-account request
        // that is handled as a logout.
        Uwhy.getInstance().login((Activity) context, new LoginCallBack() {
            @Override
            public void login(String token) {
                // The token is the only channel parameter sent to xhLogin.
                HashMap<String, Object> channelParam = new HashMap<>();
                channelParam.put("token", token);
                xhLogin(new CallBack<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean response) {
                        // 结果已由 SDKManager.handleLoginSuccess 通知登录监听
                    }

                    @Override
                    public void onError(String response) {
                        // The listener is fetched when the error arrives, so a listener set after
                        // login started still gets the failure. If there is no listener, the error
                        // is dropped.
                        ILoginListener loginListener = SDKManager.getInstance().getLoginListener();
                        if (loginListener != null) {
                            loginListener.onLoginFailed(response);
                        }
                    }
                }, channelParam);
            }

            @Override
            public void switchAccount() {
                // The SDK is marked as logged out before the logout listener is told, so the
                // listener sees the cleared state.
                SDKManager.getInstance().setLogin(false);
                ILogoutListener logoutListener = SDKManager.getInstance().getLogoutListener();
                if (logoutListener != null) {
                    logoutListener.onLogoutSuccess();
                }
            }
        });
    }

    @Override
    public void logoutChannel(Context context, ILogoutListener iLogoutListener) {
        // Logout makes no channel call and succeeds at once.
        iLogoutListener.onLogoutSuccess();
    }

    @Override
    public void payChannel(Context context, OrderBean orderBean) {
        // Price, goods and extra parameters come from SDKManager's stored order, not from
        // orderBean. Their fields are read without null checks, so the order and role must be set
        // before paying.
        OrderInfo order = SDKManager.getInstance().getOrderInfo();
        RoleInfo role = SDKManager.getInstance().getRoleInfo();
        // The server order number is passed as the channel order id and is the key for every pay
        // result below. goodsName fills both the goods-id and goods-name positions.
        final String orderNo = orderBean.data.my_order_no;
        // 按 ChannelProject.pay 的位置：cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams
        Uwhy.getInstance().pay(orderNo, order.price, order.goodsName, order.goodsName, role.role_id, role.role_name,
                role.server_id, role.server_name, level(role), order.extraParams, new PayStatusCallBack() {
                    @Override
                    public void closePay() {
                        // Closing the pay page is reported as a cancel for this order.
                        IPayListener payListener = SDKManager.getInstance().getPayListener();
                        if (payListener != null) {
                            payListener.onCancel(orderNo);
                        }
                    }

                    @Override
                    public void paySuccessful() {
                        IPayListener payListener = SDKManager.getInstance().getPayListener();
                        if (payListener != null) {
                            payListener.onSuccess(orderNo, "支付成功");
                        }
                    }

                    @Override
                    public void payFailed() {
                        IPayListener payListener = SDKManager.getInstance().getPayListener();
                        if (payListener != null) {
                            payListener.onFailed(orderNo, "支付失败");
                        }
                    }
                });
    }

    @Override
    public void channeEnterGame(Activity activity, RoleInfo roleInfo) {
        // The role level goes through level(), so a non-numeric level is reported as 0.
        Uwhy.getInstance().reportLoginRoleInfo(roleInfo.role_id, roleInfo.role_name, roleInfo.server_id, roleInfo.server_name, level(roleInfo));
    }

    @Override
    public void channeCreateNewRole(Activity activity, RoleInfo roleInfo) {
        // Role creation, like level-up below, passes an empty string as the last argument.
        Uwhy.getInstance().creatingRole(roleInfo.role_id, roleInfo.role_name, roleInfo.server_id, roleInfo.server_name, level(roleInfo), "");
    }

    @Override
    public void channeRoleLevelUp(Activity activity, RoleInfo roleInfo) {
        Uwhy.getInstance().levelLog(roleInfo.role_id, roleInfo.role_name, roleInfo.server_id, roleInfo.server_name, level(roleInfo), "");
    }

    @Override
    public void exitChannelGame() {
        // The game's exit listener hears only confirmed exits, because Uwhy's callback has no
        // cancel method.
        Uwhy.getInstance().exit(new ExitCallBack() {
            @Override
            public void exit() {
                IExitListener exitListener = SDKManager.getInstance().getiExitListener();
                if (exitListener != null) {
                    exitListener.onSuccess();
                }
            }
        });
    }

    /**
     * Parses role_level. A non-numeric value such as "12a", an empty string or null gives 0, since
     * Integer.parseInt throws NumberFormatException for all three.
     */
    private static int level(RoleInfo roleInfo) {
        try {
            return Integer.parseInt(roleInfo.role_level);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Nothing is done for the channel when the application is created.
     */
    @Override
    public void onChannelApplicationCreate(Application application) {
    }

    /**
     * The lifecycle hooks below each forward to the matching Uwhy call. Those that take an
     * Activity cast the Context, while new-intent, saved-state, configuration and activity-result
     * pass only their data.
     */
    @Override
    public void onChannelCreate(Context context, Bundle savedInstanceState) {
        Uwhy.getInstance().onCreate((Activity) context, savedInstanceState);
    }

    @Override
    public void onChannelStart(Context context) {
        Uwhy.getInstance().onStart((Activity) context);
    }

    @Override
    public void onChannelRestart(Context context) {
        Uwhy.getInstance().onRestart((Activity) context);
    }

    @Override
    public void onChannelResume(Context context) {
        Uwhy.getInstance().onResume((Activity) context);
    }

    @Override
    public void onChannelStop(Context context) {
        Uwhy.getInstance().onStop((Activity) context);
    }

    @Override
    public void onChannelPause(Context context) {
        Uwhy.getInstance().onPause((Activity) context);
    }

    @Override
    public void onChannelDestroy(Context context) {
        Uwhy.getInstance().onDestroy((Activity) context);
    }

    @Override
    public void onChannelNewIntent(Context context, Intent intent) {
        Uwhy.getInstance().onNewIntent(intent);
    }

    @Override
    public void onChannelSaveInstanceState(Context context, Bundle savedInstance) {
        Uwhy.getInstance().onSaveInstanceState(savedInstance);
    }

    @Override
    public void onChannelConfigurationChanged(Context context, Configuration newConfig) {
        Uwhy.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onChannelActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        Uwhy.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onChannelRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results arrive without a Context, so the game activity stored in SDKManager
        // is passed instead.
        Uwhy.getInstance().onRequestPermissionResult(SDKManager.getInstance().getGameActivity(), requestCode, permissions, grantResults);
    }
}
