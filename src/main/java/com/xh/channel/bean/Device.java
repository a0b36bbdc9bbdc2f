/*
 * Two server flags, login and play. Like all Java boolean fields, they are false unless set.
 */
package com.xh.channel.bean;

/**
 * 服务器下发的登录 / 支付方式（加密字段解密后）
 */
public class Device {

    public boolean login;
    public boolean play;

    @Override
    public String toString() {
        return "Device{" +
                "login=" + login +
                ", play=" + play +
                '}';
    }
}
