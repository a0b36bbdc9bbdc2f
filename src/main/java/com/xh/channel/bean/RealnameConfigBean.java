/*
 * Real-name config response: data holds a message, an integer delay, and need_auth and enter_game
 * flags, next to BaseBean's status fields.
 */
package com.xh.channel.bean;

public class RealnameConfigBean extends BaseBean {


    /**
     * data : {"msg":"","delay":100,"need_auth":true,"enter_game":true}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * msg :
         * delay : 100
         * need_auth : true
         * enter_game : true
         */

        public String msg;
        /**
         * The unit of delay is not stated here.
         */
        public int delay;
        public boolean need_auth;
        public boolean enter_game;
    }
}
