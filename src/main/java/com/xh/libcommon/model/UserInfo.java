/*
 * Holds the token and uid handed to the game after login, with getters and setters; toString
 * prints both values, including the token, in quotes.
 */
package com.xh.libcommon.model;

/**
 * 登录成功回调给游戏的用户信息
 */
public class UserInfo {

    private String token;
    private String uid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "token='" + token + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
