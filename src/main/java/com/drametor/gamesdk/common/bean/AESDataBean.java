package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 加密的响应数据: aes_data 为业务数据 json 的 AES 密文 (Base64), 由 Urls.getT 解密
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
