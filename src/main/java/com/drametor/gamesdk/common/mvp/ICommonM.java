/*
 * Model side of the verification flow: sends the token, ID number and name, and reports a
 * LoginResult to the listener.
 */
package com.drametor.gamesdk.common.mvp;

import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;

//实名认证接口
public interface ICommonM {
    void realName(String token,String idCard,String name, CallBackListener<LoginResult> callBackListener);
}
