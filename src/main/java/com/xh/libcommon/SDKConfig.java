/*
 * Holds a process-wide switch for whether OAID may be read, which stays off until set. getInstance
 * lazily builds the single instance with double-checked locking on the volatile field.
 */
package com.xh.libcommon;

/**
 * SDK 运行时开关
 */
public class SDKConfig {

    private static volatile SDKConfig instance;

    private boolean oaidEenable = false;//是否允许获取 OAID（登录时打开）

    public static SDKConfig getInstance() {
        if (instance == null) {
            synchronized (SDKConfig.class) {
                if (instance == null) {
                    instance = new SDKConfig();
                }
            }
        }
        return instance;
    }

    public boolean isOaidEenable() {
        return oaidEenable;
    }

    public void setOaidEenable(boolean oaidEenable) {
        this.oaidEenable = oaidEenable;
    }
}
