/*
 * Wraps the single aes_data string of a response. Urls.getT parses that string with Gson and
 * returns null when the bean or its string is null.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 响应数据 aes_data, 由 Urls.getT 解析
 */
public class AESDataBean {

    @SerializedName("aes_data")
    private String aesData;

    public String getAesData() {
        return aesData;
    }

    public void setAesData(String aesData) {
        this.aesData = aesData;
    }

    @Override
    public String toString() {
        return "AESDataBean{" +
                "aesData='" + aesData + '\'' +
                '}';
    }
}
