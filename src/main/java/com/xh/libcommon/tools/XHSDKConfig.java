package com.xh.libcommon.tools;

/**
 * 与 ChannelConfig 同一个游戏 key（所有请求用同一个 key 签名）
 */
public class XHSDKConfig {

    public static String getXhGameKey() {
        return ChannelConfig.getXhGameKey();
    }
}
