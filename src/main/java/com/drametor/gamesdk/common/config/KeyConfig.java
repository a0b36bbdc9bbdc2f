/*
 * Holds nine string key constants, each equal to its field name except SP_DEVICE_ID and
 * SP_AGREE_GUIDE. The fields are static but not final, so a reassignment at run time changes the
 * key for every reader.
 */
package com.drametor.gamesdk.common.config;

public class KeyConfig {
    /**
     * Sp
     */
    public static String SP_RANDOM_ACCOUNT = "SP_RANDOM_ACCOUNT";
    public static String SP_DEVICE_ID = "KEY_SP_DEVICE_ID";
    public static String SP_OPTION_ACCOUNT = "SP_OPTION_ACCOUNT";
    public static String SP_PHONE_LOGIN_NUMBER = "SP_PHONE_LOGIN_NUMBER";
    public static String SP_TOKEN = "SP_TOKEN";
    public static String SP_TAP_LOGIN = "SP_TAP_LOGIN";
    public static String SP_USERNAME = "SP_USERNAME";
    public static String SP_AGREE_GUIDE = "SP_AGREE_Guild";
    public static String SP_AGREE_CHECK = "SP_AGREE_CHECK";
}
