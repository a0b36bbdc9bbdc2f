package com.drametor.ywsdk.callback;

public interface LoginCallBack {
    /**
     * 登录成功
     *
     * @param token 登录token
     */
    void login(String token);

    /**
     * 切换账号
     */
    void switchAccount();
}
