/*
 * Holds a nested configuration block through getters, setters and toString. The two strings,
 * wx_appid and appkey, start as "-1", which lets a reader tell an unset value from a received one.
 * The three int fields start at Java's default of 0.
 */
package com.drametor.gamesdk.common.bean;

public class ConfigBean {

    private int sjzckg;
    private String wx_appid = "-1";
    private int customer_hide;
    private int wx_status;
    private String appkey = "-1";

    public String getAppkey() {
        return appkey;
    }

    public int getCustomer_hide() {
        return customer_hide;
    }

    public int getSjzckg() {
        return sjzckg;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public int getWx_status() {
        return wx_status;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setCustomer_hide(int customer_hide) {
        this.customer_hide = customer_hide;
    }

    public void setSjzckg(int sjzckg) {
        this.sjzckg = sjzckg;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }

    public void setWx_status(int wx_status) {
        this.wx_status = wx_status;
    }

    /**
     * Includes appkey as stored, so printing this object, or a GameConfigResult holding it, writes
     * the key into the text.
     */
    @Override
    public String toString() {
        return "ConfigBean{" +
                "sjzckg=" + sjzckg +
                ", wx_appid='" + wx_appid + '\'' +
                ", customer_hide=" + customer_hide +
                ", wx_status=" + wx_status +
                ", appkey='" + appkey + '\'' +
                '}';
    }
}
