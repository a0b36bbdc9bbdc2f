/*
 * Single-method callback passed to Uwhy.exit. Its call is forwarded as the exit listener's
 * success.
 */
package com.drametor.ywsdk.callback;

public interface ExitCallBack {
    /**
     * 退出游戏
     */
    void exit();
}
