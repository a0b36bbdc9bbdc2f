/*
 * Declares the callbacks that page script in a WebView can call on the native side. Each is marked
 * @JavascriptInterface so it is exposed to script: payment success, failure, close and dismissal
 * (some with a status code), plus enClose.
 */
package com.xh.channel.interfaces;

import android.webkit.JavascriptInterface;

public interface WebInterfaces {

    /**
     * 支付成功
     * @param code
     */
    @JavascriptInterface
    void paySuccess(int code);

    /**
     *支付成功
     */
    @JavascriptInterface
    void paySuccess();
    /**
     * 支付关闭
     */
    @JavascriptInterface
    void payClose();

    /**
     * 支付弹窗消失
     * @param code
     */
    @JavascriptInterface
    void payDismiss(int code);

    /**
     * 支付失败
     * @param code
     */
    @JavascriptInterface
    void payFail(int code);

    /**
     * 支付失败
     */
    @JavascriptInterface
    void payFail();

    /**
     * 展开功能
     */
    @JavascriptInterface
    void enClose();



}
