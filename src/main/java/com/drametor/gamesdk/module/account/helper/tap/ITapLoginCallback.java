package com.drametor.gamesdk.module.account.helper.tap;

import com.drametor.gamesdk.common.bean.LoginResult;

/**
 * 描述:登录回调监听
 **/

public interface ITapLoginCallback {

    /***
     * 登录成功
     * 回调yw服务号等数据
     * @param loginResult
     */
    void onLoginSuccess(LoginResult loginResult);

    /***
     * 登录失败-取消
     */
    void onLoginCancel();

    /***
     * 登录失败-异常
     */
    void onLoginFailed();
}
