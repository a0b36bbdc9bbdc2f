/*
 * Response that wraps a single enter_game flag inside data, alongside BaseBean's status fields.
 */
package com.xh.channel.bean;

public class DurationBean extends BaseBean {


    /**
     * data : {"enter_game":true}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * enter_game : true
         */

        public boolean enter_game;
    }
}
