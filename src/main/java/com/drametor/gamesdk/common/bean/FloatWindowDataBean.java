/*
 * One item of a floating-window list, filled by Gson or built locally. It carries a display name,
 * url, value, a QQ key and a type that picks a customer-service page or an external link.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 悬浮窗详情列表项 (游戏配置 sdk_list 的元素)
 */
public class FloatWindowDataBean {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    @SerializedName("value")
    private String value;

    /**
     * QQ key
     */
    @SerializedName("key")
    private String key;

    /**
     * 0 客服页面 1 外部链接
     */
    @SerializedName("type")
    private int type;

    /**
     * Gson can use this no-argument constructor. Fields missing from the JSON keep their defaults:
     * null for the strings and 0 for type.
     */
    public FloatWindowDataBean() {
    }

    /**
     * Builds an item locally without a key, so key stays null and type stays 0. By the meaning of
     * the type field, 0 marks it as a customer-service page entry.
     */
    public FloatWindowDataBean(String name, String url, String value) {
        this.name = name;
        this.url = url;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "FloatWindowDataBean{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", value='" + value + '\'' +
                ", key='" + key + '\'' +
                ", type=" + type +
                '}';
    }
}
