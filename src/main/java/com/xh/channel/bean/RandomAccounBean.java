/*
 * Response that carries a username and password in data, beside BaseBean's status fields.
 */
package com.xh.channel.bean;

public class RandomAccounBean extends BaseBean {


    /**
     * data : {"uname":"","password":""}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * uname :
         * password :
         */

        public String uname;
        public String password;
    }
}
