package com.xh.libcommon.tools.database;

/**
 * 本地保存的 SDK 用户
 */
public class SdkUser {

    public String phone;
    public String loginName;
}
