/*
 * A serializable account entry holding account, password and token. Only the account can be read
 * back; the password and token can only be set.
 */
package com.drametor.gamesdk.common.bean;

import java.io.Serializable;

/**
 * 本地保存的可选账号 (序列化后存入 SharedPreferences)
 */
public class AccountDataBean implements Serializable {

    /**
     * This stays fixed at 1 so that entries already stored keep deserializing; changing it makes
     * old saved entries unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String account;
    private String password;
    private String token;

    public AccountDataBean(String account, String password, String token) {
        this.account = account;
        this.password = password;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
