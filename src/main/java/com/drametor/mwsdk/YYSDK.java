/*
 * Singleton entry point that wires the statistics plugins into the app lifecycle.
 * onAppAttachBaseContext scans the APK for classes under the routers prefix and registers them
 * with PluginFactory under MWStatistics. onApplicationInit stores the Application and has
 * YYStatistics fetch those plugins, and init then passes settings on to them. The calls must come
 * in that order, because init forwards the stored Application, which stays null until
 * onApplicationInit has run.
 */
package com.drametor.mwsdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.drametor.mwsdk.base.MWStatistics;
import com.drametor.mwsdk.base.ReportData;
import com.drametor.mwsdk.plugins.PluginFactory;
import com.drametor.mwsdk.plugins.YYStatistics;
import com.drametor.mwsdk.utils.ClassUtils;

import java.util.Set;

public class YYSDK {

    private static final YYSDK yysdk = new YYSDK();

    private Context context;
    private Application application;

    private YYSDK() {
    }

    public static YYSDK getInstance() {
        return yysdk;
    }


    /**
     * 注册插件
     */
    private void registerPlugin(Application application) {
        // Each lookup or reflection failure is printed and swallowed, leaving MWStatistics without
        // a new registration, so YYStatistics later finds no plugins from this call.
        try {
            String[] strings = {"com.drametor.sdk.routers"};
            Set<String> stringSet = ClassUtils.getFileNameByPackageName(application, strings);
            PluginFactory.registerPlugin(MWStatistics.class, stringSet);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void init(Context context, boolean isDebug, ReportData reportData, String... key) {
        this.context = context;
        YYStatistics.getInstance().init(application, isDebug, reportData, key);
    }

    public void onAppAttachBaseContext(Application application, Context context) {
        registerPlugin(application);
    }

    public void onApplicationInit(Application application, String... key) {
        this.application = application;
        YYStatistics.getInstance().onApplicationInit(application, key);
    }
}
