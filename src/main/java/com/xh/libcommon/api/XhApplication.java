/*
 * Application subclass that hands each process lifecycle event to the XhImp singleton after
 * PluginUtils has prepared the plugin that LoadConfig names. Attach and create also load the
 * config first, and attach installs MultiDex before it notifies XhImp.
 */
package com.xh.libcommon.api;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.xh.libcommon.tools.LoadConfig;
import com.xh.libcommon.tools.PluginUtils;
import com.drametor.ywsdk.UwhyApplication;

public class XhApplication extends UwhyApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LoadConfig.setContext(base);
        LoadConfig.loadConfig();//必须先加载配置文件
        PluginUtils.getInstance().preparePlugin(LoadConfig.getXh_sdk_plugin());//加载插件
        MultiDex.install(this);
        // XhImp receives this application together with the raw base context that it was attached
        // with.
        XhImp.getInstance().onAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This repeats the config load and plugin preparation already done in attachBaseContext,
        // then forwards to XhImp.
        LoadConfig.loadConfig();//必须先加载配置文件
        PluginUtils.getInstance().preparePlugin(LoadConfig.getXh_sdk_plugin());//加载插件
        XhImp.getInstance().onApplicationCreate(this);
    }

    @Override
    public void onTerminate() {
        //释放资源
        PluginUtils.getInstance().preparePlugin(LoadConfig.getXh_sdk_plugin());//加载插件
        super.onTerminate();
        XhImp.getInstance().onTerminate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        PluginUtils.getInstance().preparePlugin(LoadConfig.getXh_sdk_plugin());//加载插件
        super.onConfigurationChanged(newConfig);
        XhImp.getInstance().onConfigurationChanged(newConfig);
    }
}
