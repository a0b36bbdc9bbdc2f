/*
 * Registration response made of BaseBean status fields plus a dataX block with an access token, a
 * uinfo string and an is_reg flag, each with a getter and setter. The payload field is named
 * dataX, not data as in the other beans.
 */
package com.xh.channel.bean;

public class registerBean extends BaseBean {

    public DataBean dataX;

    public DataBean getDataX() {
        return dataX;
    }

    public void setDataX(DataBean dataX) {
        this.dataX = dataX;
    }

    public static class DataBean {
        /**
         * access_token :
         * uinfo :
         * is_reg : false
         */

        public String access_token;
        /**
         * Stored as received; unlike LoginBean, no decoding helper is provided here.
         */
        public String uinfo;
        /**
         * Boolean wrapper, so it is null when not set rather than false.
         */
        public Boolean is_reg;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getUinfo() {
            return uinfo;
        }

        public void setUinfo(String uinfo) {
            this.uinfo = uinfo;
        }

        public Boolean getIs_reg() {
            return is_reg;
        }

        public void setIs_reg(Boolean is_reg) {
            this.is_reg = is_reg;
        }
    }
}
