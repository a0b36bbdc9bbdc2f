/*
 * Init result callback. UwhyPluginLogic maps onFail to a failed init with a fixed message.
 */
package com.drametor.ywsdk.callback;

public interface InitCallBack {
    /**
     * 初始化成功
     */
    void onInitSuccess();

    /**
     * 初始化失败
     */
    void onFail();
}
