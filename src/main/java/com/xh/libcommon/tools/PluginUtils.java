/*
 * Holds one process-wide instance that forwards every IPluginLogic call to a plugin object chosen
 * by name, and mirrors lifecycle calls into an optional statistics object. preparePlugin must run
 * first: it fills iPluginLogic from IPluginFactory and, only when a plugin was found and
 * LoadConfig names a statistics module, fills iStatistics. Each forwarding method checks its
 * target for null, so calls made before preparePlugin, or after it failed, do nothing, and the id
 * getters return an empty string. The statistics object receives lifecycle events only, never
 * login, pay or role calls.
 */
package com.xh.libcommon.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.xh.libcommon.api.XhImp;
import com.xh.libcommon.base.IPluginLogic;
import com.xh.libcommon.base.IStatistics;
import com.xh.libcommon.listener.IExitListener;
import com.xh.libcommon.listener.IInitListener;
import com.xh.libcommon.listener.ILoginListener;
import com.xh.libcommon.listener.ILogoutListener;
import com.xh.libcommon.listener.IPayListener;
import com.xh.libcommon.model.OrderInfo;
import com.xh.libcommon.model.RoleInfo;

public class PluginUtils implements IPluginLogic {

    /**
     * Target of all forwarding; null until preparePlugin finds a plugin, and replaced on each
     * later successful call.
     */
    public IPluginLogic iPluginLogic;
    /**
     * Optional statistics receiver; assigned only when the configured module name is non-empty, so
     * a later preparePlugin with an empty name keeps the previous object.
     */
    public IStatistics iStatistics;
    public static PluginUtils pluginUtils;

    /**
     * Lazily creates the shared instance with a double null check, locking on XhImp's class object
     * rather than on this class.
     */
    public static PluginUtils getInstance() {
        if (pluginUtils == null) {
            synchronized (XhImp.class) {
                if (pluginUtils == null) {
                    pluginUtils = new PluginUtils();
                }
            }
        }
        return pluginUtils;
    }

    public IPluginLogic getiPluginLogic() {
        return iPluginLogic;
    }

    public IStatistics getiStatistics() {
        return iStatistics;
    }

    /**
     * Builds the plugin from pluginName and then, if configured, the statistics module; call this
     * before any lifecycle or SDK method, since both fields start null.
     */
    public void preparePlugin(String pluginName) {
        iPluginLogic = (IPluginLogic) IPluginFactory.newPluginNoParam(pluginName);
        // On failure the error is logged and the method returns before reading the statistics
        // config, so iStatistics stays as it was.
        if (iPluginLogic == null) {
            LogUtil.e("找不到插件模块！ 请检查xh_plugin_config， XH_SDK_PLUGIN 是否配置正确！！！！！");
            return;
        }
        String xh_sta_global_statistic = LoadConfig.getXh_sta_global_statistic();
        // A null or empty statistics name leaves iStatistics untouched.
        if (!TextUtils.isEmpty(xh_sta_global_statistic)) {
            iStatistics = (IStatistics) IPluginFactory.newPluginNoParam(xh_sta_global_statistic);
        }

    }

    /**
     * Plugin first, then statistics through initOnApplication; either step is skipped when its
     * target is null.
     */
    @Override
    public void onApplicationCreate(Application context) {
        if (iPluginLogic != null) {
            iPluginLogic.onApplicationCreate(context);
        }
        if (iStatistics != null) {
            iStatistics.initOnApplication(context);
        }
    }

    /**
     * Only the plugin sees this event; the statistics object gets no attach call here.
     */
    @Override
    public void onAttachBaseContext(Application application, Context context) {
        if (iPluginLogic != null) {
            iPluginLogic.onAttachBaseContext(application, context);
        }
    }

    @Override
    public void onTerminate(Application context) {
        if (iPluginLogic != null) {
            iPluginLogic.onTerminate(context);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (iPluginLogic != null) {
            iPluginLogic.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The statistics object receives only the bundle, not the context.
     */
    @Override
    public void onCreate(Context context, Bundle bundle) {
        if (iPluginLogic != null) {
            iPluginLogic.onCreate(context,bundle);
        }
        if (iStatistics != null) {
            iStatistics.onCreate(bundle);
        }
    }


    /**
     * From here through onDestroy the same pattern holds: plugin first, then statistics, each only
     * if non-null.
     */
    @Override
    public void onStart(Context context) {
        if (iPluginLogic != null) {
            iPluginLogic.onStart(context);
        }
        if (iStatistics != null) {
            iStatistics.onStart(context);
        }
    }

    @Override
    public void onRestart(Context context) {
        if (iPluginLogic != null) {
            iPluginLogic.onRestart(context);
        }
        if (iStatistics != null) {
            iStatistics.onRestart(context);
        }
    }

    @Override
    public void onResume(Context context) {
        if (iPluginLogic != null) {
            iPluginLogic.onResume(context);
        }
        if (iStatistics != null) {
            iStatistics.onResume(context);
        }
    }

    @Override
    public void onPause(Context context) {
        if (iPluginLogic != null) {
            iPluginLogic.onPause(context);
        }
        if (iStatistics != null) {
            iStatistics.onPause(context);
        }
    }

    @Override
    public void onStop(Context context) {
        if (iPluginLogic != null) {
            iPluginLogic.onStop(context);
        }
        if (iStatistics != null) {
            iStatistics.onStop(context);
        }
    }

    @Override
    public void onDestroy(Context context) {
        if (iPluginLogic != null) {
            iPluginLogic.onDestroy(context);
        }
        if (iStatistics != null) {
            iStatistics.onDestroy(context);
        }
    }

    /**
     * Intent, saved state, configuration, activity result and permission events reach the plugin
     * only.
     */
    @Override
    public void onNewIntent(Context context, Intent intent) {
        if (iPluginLogic != null) {
            iPluginLogic.onNewIntent(context,intent);
        }
    }

    @Override
    public void onSaveInstanceState(Context context, Bundle outState) {
        if (iPluginLogic != null) {
            iPluginLogic.onSaveInstanceState(context,outState);
        }
    }


    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        if (iPluginLogic != null) {
            iPluginLogic.onConfigurationChanged(context,newConfig);
        }
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (iPluginLogic != null) {
            iPluginLogic.onActivityResult(context,requestCode,resultCode,data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (iPluginLogic != null) {
            iPluginLogic.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }


    /**
     * Init, account, payment and role calls go to the plugin alone; with no plugin loaded, the
     * listener passed in is never invoked by this class.
     */
    @Override
    public void init(Context context, IInitListener iInitListener) {
        if (iPluginLogic != null) {
            iPluginLogic.init(context,iInitListener);
        }
    }

    @Override
    public void login(Context context) {
        if (iPluginLogic != null) {
            iPluginLogic.login(context);
        }
    }

    @Override
    public void logout(Context context) {
        if (iPluginLogic != null) {
            iPluginLogic.logout(context);
        }
    }

    @Override
    public void pay(Context context, OrderInfo orderInfo, RoleInfo param) {
        if (iPluginLogic != null) {
            iPluginLogic.pay(context,orderInfo,param);
        }
    }

    @Override
    public void enterGame(Activity activity, RoleInfo roleInfo) {
        if (iPluginLogic != null) {
            iPluginLogic.enterGame(activity,roleInfo);
        }
    }

    @Override
    public void createNewRole(Activity activity, RoleInfo roleInfo) {
        if (iPluginLogic != null) {
            iPluginLogic.createNewRole(activity,roleInfo);
        }
    }

    @Override
    public void roleLevelUp(Activity activity, RoleInfo roleInfo) {
        if (iPluginLogic != null) {
            iPluginLogic.roleLevelUp(activity,roleInfo);
        }
    }

    @Override
    public void exitGame() {
        if (iPluginLogic != null) {
            iPluginLogic.exitGame();
        }
    }

    /**
     * Listeners are handed straight to the plugin and not stored here, so one set before
     * preparePlugin is lost, and a plugin loaded later never receives it.
     */
    @Override
    public void setLoginListener(ILoginListener paramILoginListener) {
        if (iPluginLogic != null) {
            iPluginLogic.setLoginListener(paramILoginListener);
        }
    }

    @Override
    public void setLogoutListener(ILogoutListener paramILogoutListener) {
        if (iPluginLogic != null) {
            iPluginLogic.setLogoutListener(paramILogoutListener);
        }
    }

    @Override
    public void setPayListener(IPayListener paramIPayListener) {
        if (iPluginLogic != null) {
            iPluginLogic.setPayListener(paramIPayListener);
        }
    }

    @Override
    public void setExitListener(IExitListener paramIExitListener) {
        if (iPluginLogic != null) {
            iPluginLogic.setExitListener(paramIExitListener);
        }
    }

    /**
     * Returns an empty string instead of null when no plugin is loaded; getGid and getOAID follow
     * the same rule.
     */
    @Override
    public String getPid() {
        if (iPluginLogic != null) {
            return iPluginLogic.getPid();
        }
        return "";
    }

    @Override
    public String getGid() {
        if (iPluginLogic != null) {
            return iPluginLogic.getGid();
        }
        return "";
    }

    /**
     * Same empty-string fallback as getPid, written with the null check inverted.
     */
    @Override
    public String getOAID() {
        if (iPluginLogic == null) {
            return "";
        }
        return iPluginLogic.getOAID();
    }
}
