/*
 * Login response made of BaseBean status fields plus a data object. That object holds the access
 * token, an encoded uinfo string, partner ids, a type code, a bind list and a nested partner_data
 * block. getUinfoJson decodes uinfo with the game key from ChannelConfig. SDKManager.setLoginBean
 * feeds that text to Uinfo.parseUinfo and saves access_token. Each toString prints every field at
 * its level and prints nested objects through their own toString.
 */
package com.xh.channel.bean;

import com.xh.libcommon.tools.ChannelConfig;
import com.xh.libcommon.tools.encrypt.EncryptUtils;

import java.util.List;

public class LoginBean extends BaseBean {

    @Override
    public String toString() {
        return "LoginBean{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public DataBean data;


    public static class DataBean {

        /**
         * access_token :
         * device : true
         * uinfo :
         * p_uid :
         * p_mid :
         * mid :
         * type : -1
         * bind_info : []
         * partner_data : {"access_token":"","game_id":"","is_adult":-1,"user_id":"","user_name":"","fatigue_state":-1,"pay_lead":-1,"pay_class":-1}
         */

        public String access_token;
        /**
         * A boolean flag here, unlike the encoded device string in InitBean's common block.
         */
        public boolean device;
        /**
         * Encoded text, not JSON; read it through getUinfoJson to get the JSON form.
         */
        public String uinfo;
        public String p_uid;
        public String p_mid;
        public String mid;
        /**
         * Integer code; the sample shows -1.
         */
        public int type;
        /**
         * Declared with a wildcard, so code that reads elements must cast them.
         */
        public List<?> bind_info;
        public PartnerData partner_data;

        /**
         * Decodes again on every call; the result is not cached.
         */
        public String getUinfoJson() {
            String s = EncryptUtils.decodeString(uinfo, ChannelConfig.getXhGameKey());
            return s;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "access_token='" + access_token + '\'' +
                    ", device=" + device +
                    ", uinfo='" + uinfo + '\'' +
                    ", p_uid='" + p_uid + '\'' +
                    ", p_mid='" + p_mid + '\'' +
                    ", mid='" + mid + '\'' +
                    ", type=" + type +
                    ", bind_info=" + bind_info +
                    ", partner_data=" + partner_data +
                    '}';
        }

        /**
         * Declared as a non-static inner class, so every instance belongs to an enclosing
         * DataBean.
         */
        public class PartnerData {

            /**
             * access_token :
             * game_id :
             * is_adult : -1
             * user_id :
             * user_name :
             * fatigue_state : -1
             * pay_lead : -1
             * pay_class : -1
             */

            public String access_token;
            public String game_id;
            /**
             * An int here, with -1 in the sample, unlike the boolean is_adult of the real-name
             * beans.
             */
            public int is_adult;
            public String user_id;
            public String user_name;
            public int fatigue_state;
            public int pay_lead;
            public int pay_class;

            @Override
            public String toString() {
                return "PartnerData{" +
                        "access_token='" + access_token + '\'' +
                        ", game_id='" + game_id + '\'' +
                        ", is_adult=" + is_adult +
                        ", user_id='" + user_id + '\'' +
                        ", user_name='" + user_name + '\'' +
                        ", fatigue_state=" + fatigue_state +
                        ", pay_lead=" + pay_lead +
                        ", pay_class=" + pay_class +
                        '}';
            }
        }
    }
}
