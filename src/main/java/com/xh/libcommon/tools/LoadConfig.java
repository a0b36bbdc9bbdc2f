/*
 * Reads the assets properties file shared with ChannelConfig and keeps the two plugin class names
 * from it. setContext chooses the Context used for reading and falls back to the shared
 * Application. loadConfig must run before the getters, which otherwise return "".
 */
package com.xh.libcommon.tools;

import android.content.Context;

import com.xh.libcommon.global.AppGlobals;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 读取插件配置 assets/xh_plugin_config.properties
 */
public class LoadConfig {

    public static final String CONFIG_FILE = "xh_plugin_config.properties";
    public static final String XH_SDK_PLUGIN = "XH_SDK_PLUGIN";//插件类名
    public static final String XH_STA_GLOBAL_STATISTIC = "XH_STA_GLOBAL_STATISTIC";//统计插件类名（可选）

    private static Context mContext;
    private static String xh_sdk_plugin = "";
    private static String xh_sta_global_statistic = "";

    public static void setContext(Context context) {
        mContext = context;
    }

    public static void loadConfig() {
        Properties properties = readConfig();
        xh_sdk_plugin = properties.getProperty(XH_SDK_PLUGIN, "").trim();
        xh_sta_global_statistic = properties.getProperty(XH_STA_GLOBAL_STATISTIC, "").trim();
    }

    public static String getXh_sdk_plugin() {
        return xh_sdk_plugin;
    }

    public static String getXh_sta_global_statistic() {
        return xh_sta_global_statistic;
    }

    /**
     * 读取配置文件，读取失败时返回空配置
     */
    static Properties readConfig() {
        Properties properties = new Properties();
        // A Context set through setContext wins over the Application, so reading works even before
        // MemoryCache holds one.
        Context context = mContext != null ? mContext : AppGlobals.getApplication();
        if (context == null) {
            LogUtil.e("读取 " + CONFIG_FILE + " 失败：Context 为空");
            return properties;
        }
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            // The UTF-8 reader matters, because Properties.load on a bare InputStream decodes the
            // file as ISO-8859-1.
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            // On failure the Properties may be empty or partly loaded; either one is returned,
            // never null.
            LogUtil.e("读取 " + CONFIG_FILE + " 失败：" + e);
        }
        return properties;
    }
}
