/*
 * Order-check response made of BaseBean code and msg plus a data object with integer delivery and
 * play fields; toString prints all three.
 */
package com.xh.channel.bean;

public class CheckOrderBean extends BaseBean {
    @Override
    public String toString() {
        return "CheckOrderBean{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public DataBean data;


    public static class DataBean {
        public int delivery;
        public int play;
    }
}
