/*
 * Holds shared string keys and codes for the channel layer: storage and preference names at the
 * top level, a success code, and nested groups of tag strings for code types, role actions and
 * real-name checks.
 */
package com.xh.channel.constants;

public class SDKConstants {

    /**
     * Typed as Object rather than String, so callers that need a String must convert it.
     */
    public static final Object SDK_VERSION = "xh_version";
    public static String USER_DATA_BASE = "xh_user.db";
    public static String token = "xh_userToken";
    public static String uinfo = "xh_uinfo";

    public static String Protocol_state = "xh_Protocol_state";

    public static class Codes {
        /**
         * The success status value, 200.
         */
        public static int success = 200;
    }

    public static class CodeType {
        /**
         * Each value in this group equals its field name, so the tag sent is the identifier as
         * written.
         */
        public static String findpwd = "findpwd";
        public static String reg = "reg";
        public static String unbind = "unbind";
        public static String bind = "bind";
        public static String change_bind = "change_bind";
        public static String up_pwd = "up_pwd";
        public static String bind_confirm = "bind_confirm";
        public static String reserve = "reserve";
        public static String quick_login = "quick_login";
        public static String certification = "certification";

    }

    public static class RoleAction {

        public static String roleCreate = "roleCreate";
        public static String enterGame = "enterGame";
        public static String roleUplevel = "roleUplevel";
        public static String exitGame = "exitGame";
        public static String serverSeclet = "serverSeclet";
        public static String changeName = "changeName";
    }


    public static class RealnameConfig {


        public static String login = "login";
        public static String reg = "reg";

    }


}
