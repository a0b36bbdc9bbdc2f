/*
 * Singleton that implements IPluginLogic by passing each call and its arguments unchanged to the
 * PluginUtils singleton, so XhApplication and other callers deal only with XhImp. The Activity
 * lifecycle, account, role, payment and listener methods, and onApplicationCreate, first log their
 * name through LogUtil.openLog. onAttachBaseContext, onTerminate, the one-argument
 * onConfigurationChanged and the three id getters forward without logging. The role and payment
 * methods build their log text with toString, so they dereference their info object before
 * PluginUtils sees it. The only state held here is the instance itself.
 */
package com.xh.libcommon.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xh.libcommon.base.IPluginLogic;
import com.xh.libcommon.listener.IExitListener;
import com.xh.libcommon.listener.IInitListener;
import com.xh.libcommon.listener.ILoginListener;
import com.xh.libcommon.listener.ILogoutListener;
import com.xh.libcommon.listener.IPayListener;
import com.xh.libcommon.model.OrderInfo;
import com.xh.libcommon.model.RoleInfo;
import com.xh.libcommon.tools.LogUtil;
import com.xh.libcommon.tools.PluginUtils;

public class XhImp implements IPluginLogic {

    /**
     * Shared instance, null until the first getInstance call. Because it is public, reading it
     * directly before that call yields null.
     */
    public static XhImp xhImp;

    /**
     * Lazy double-checked creation: the outer null test skips the lock once the instance exists.
     * The second test, made while holding the class lock, stops a thread that waited for the lock
     * from building another instance.
     */
    public static XhImp getInstance() {
        if (xhImp == null) {
            synchronized (XhImp.class) {
                if (xhImp == null) {
                    xhImp = new XhImp();
                }
            }
        }
        return xhImp;
    }

    /**
     * XhApplication.onCreate calls this after it prepares the plugin again. It is the only
     * application-level hook here that logs.
     */
    @Override
    public void onApplicationCreate(Application context) {
        LogUtil.openLog("onApplicationCreate");
        PluginUtils.getInstance().onApplicationCreate(context);
    }

    /**
     * Gets the Application together with its base Context, which XhApplication supplies after
     * MultiDex install. Nothing is logged.
     */
    @Override
    public void onAttachBaseContext(Application application, Context context) {
        PluginUtils.getInstance().onAttachBaseContext(application, context);
    }

    /**
     * XhApplication calls this after its own plugin preparation and after the superclass
     * onTerminate.
     */
    @Override
    public void onTerminate(Application context) {
        //释放资源
        PluginUtils.getInstance().onTerminate(context);
    }

    /**
     * Application-wide overload with no Context. The two-argument Activity-level overload logs,
     * but this one does not.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        PluginUtils.getInstance().onConfigurationChanged(configuration);
    }

    /**
     * Activity lifecycle block: each method logs its name, then passes the caller's Context and
     * its other arguments to the matching PluginUtils method.
     */
    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        LogUtil.openLog("onCreate");
        PluginUtils.getInstance().onCreate(context, savedInstanceState);
    }


    @Override
    public void onStart(Context context) {
        LogUtil.openLog("onStart");
        PluginUtils.getInstance().onStart(context);
    }


    @Override
    public void onRestart(Context context) {
        LogUtil.openLog("onRestart");
        PluginUtils.getInstance().onRestart(context);
    }


    @Override
    public void onResume(Context context) {
        LogUtil.openLog("onResume");
        PluginUtils.getInstance().onResume(context);
    }


    @Override
    public void onPause(Context context) {
        LogUtil.openLog("onPause");
        PluginUtils.getInstance().onPause(context);
    }


    @Override
    public void onStop(Context context) {
        LogUtil.openLog("onStop");
        PluginUtils.getInstance().onStop(context);
    }


    @Override
    public void onDestroy(Context context) {
        LogUtil.openLog("onDestroy");
        PluginUtils.getInstance().onDestroy(context);
    }


    @Override
    public void onNewIntent(Context context, Intent intent) {
        LogUtil.openLog("onNewIntent");
        PluginUtils.getInstance().onNewIntent(context, intent);
    }


    @Override
    public void onSaveInstanceState(Context context, Bundle outState) {
        LogUtil.openLog("onSaveInstanceState");
        PluginUtils.getInstance().onSaveInstanceState(context, outState);
    }

    /**
     * 横竖屏切换等配置改变后回调
     */
    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        LogUtil.openLog("onConfigurationChanged");
        PluginUtils.getInstance().onConfigurationChanged(context, newConfig);
    }

    /**
     * activity回调
     *
     * @param context
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        LogUtil.openLog("onActivityResult");
        PluginUtils.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }

    /**
     * 权限申请回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unlike the other Activity callbacks, this one carries no Context, which matches the
        // IPluginLogic signature.
        LogUtil.openLog("onRequestPermissionsResult");
        PluginUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * sdk 初始化
     *
     * @param context
     * @param iInitListener
     */
    @Override
    public void init(Context context, IInitListener iInitListener) {
        // The outcome listener is handed straight to PluginUtils, and nothing is called on it
        // here.
        LogUtil.openLog("init");
        PluginUtils.getInstance().init(context, iInitListener);
    }


    /**
     * 登录
     *
     * @param context
     */
    @Override
    public void login(Context context) {
        LogUtil.openLog("login");
        PluginUtils.getInstance().login(context);
    }

    /**
     * 退出登录
     *
     * @param context
     */
    @Override
    public void logout(Context context) {
        LogUtil.openLog("logout");
        PluginUtils.getInstance().logout(context);
    }

    /**
     * 支付
     *
     * @param context
     * @param orderInfo
     * @param roleInfo
     */
    @Override
    public void pay(Context context, OrderInfo orderInfo, RoleInfo roleInfo) {
        // The log line calls orderInfo.toString(), so a null orderInfo throws NullPointerException
        // here before the plugin is reached. roleInfo is not dereferenced in this method.
        LogUtil.openLog("XhImp pay : " + orderInfo.toString());
        PluginUtils.getInstance().pay(context, orderInfo, roleInfo);
    }

    /**
     * 进入游戏
     *
     * @param activity
     * @param roleInfo
     */
    @Override
    public void enterGame(Activity activity, RoleInfo roleInfo) {
        // A null roleInfo throws NullPointerException on this log line before the plugin is
        // called. The same holds for createNewRole and roleLevelUp.
        LogUtil.openLog("enterGame:" + roleInfo.toString());
        PluginUtils.getInstance().enterGame(activity, roleInfo);
    }

    /**
     * 创建角色
     *
     * @param activity
     * @param roleInfo
     */
    @Override
    public void createNewRole(Activity activity, RoleInfo roleInfo) {
        LogUtil.openLog("createNewRole:" + roleInfo.toString());
        PluginUtils.getInstance().createNewRole(activity, roleInfo);
    }

    /**
     * 升级
     *
     * @param activity
     * @param roleInfo
     */
    @Override
    public void roleLevelUp(Activity activity, RoleInfo roleInfo) {
        LogUtil.openLog("roleLevelUp:" + roleInfo.toString());
        PluginUtils.getInstance().roleLevelUp(activity, roleInfo);
    }

    /**
     * 退出游戏提醒
     */
    @Override
    public void exitGame() {
        // No Context or Activity is passed, so the plugin receives only the call itself.
        LogUtil.openLog("exitGame");
        PluginUtils.getInstance().exitGame();
    }

    @Override
    public void setLoginListener(ILoginListener loginListener) {
        // The listener setters only relay the object. Where it is kept and when it fires is left
        // to PluginUtils.
        LogUtil.openLog("setLoginListener");
        PluginUtils.getInstance().setLoginListener(loginListener);
    }

    @Override
    public void setLogoutListener(ILogoutListener logoutListener) {
        LogUtil.openLog("setLogoutListener");
        PluginUtils.getInstance().setLogoutListener(logoutListener);
    }

    @Override
    public void setPayListener(IPayListener payListener) {
        LogUtil.openLog("setPayListener");
        PluginUtils.getInstance().setPayListener(payListener);
    }

    @Override
    public void setExitListener(IExitListener exitListener) {
        LogUtil.openLog("setExitListener");
        PluginUtils.getInstance().setExitListener(exitListener);
    }

    @Override
    public String getPid() {
        // The id getters return the PluginUtils value as is, including null, and they log nothing.
        return PluginUtils.getInstance().getPid();
    }

    @Override
    public String getGid() {
        return PluginUtils.getInstance().getGid();
    }

    /**
     * 广告标识 OAID
     *
     * @return
     */

    @Override
    public String getOAID() {
        return PluginUtils.getInstance().getOAID();
    }
}
