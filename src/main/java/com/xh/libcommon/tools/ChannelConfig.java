/*
 * Reads channel keys from the same properties file as LoadConfig, loading it lazily on the first
 * getter call. Each getter returns the trimmed value, or an empty string if the key is absent.
 */
package com.xh.libcommon.tools;

import java.util.Properties;

/**
 * 渠道配置，与插件配置同一个文件 assets/xh_plugin_config.properties
 */
public class ChannelConfig {

    public static final String SDK_VERSION = "1.0.0";

    public static final String XH_GAME_KEY = "XH_GAME_KEY";//签名和加解密 key
    public static final String XH_PID = "XH_PID";
    public static final String XH_GID = "XH_GID";
    public static final String XH_MID = "XH_MID";
    public static final String XH_PMID = "XH_PMID";
    public static final String XH_SERVER_URL = "XH_SERVER_URL";//服务器地址

    /**
     * Never null after loadConfig, because readConfig returns empty Properties when the file can't
     * be read.
     */
    private static Properties config;

    public static void loadConfig() {
        config = LoadConfig.readConfig();
    }

    private static String get(String key) {
        if (config == null) {
            loadConfig();
        }
        // A missing key yields "" rather than null, so every getter returns "" when the file is
        // absent or unreadable.
        return config.getProperty(key, "").trim();
    }

    public static String getXhGameKey() {
        return get(XH_GAME_KEY);
    }

    public static String getXhPid() {
        return get(XH_PID);
    }

    public static String getXhGid() {
        return get(XH_GID);
    }

    public static String getXhMid() {
        return get(XH_MID);
    }

    public static String getXhPMid() {
        return get(XH_PMID);
    }

    public static String getXhServerUrl() {
        return get(XH_SERVER_URL);
    }
}
