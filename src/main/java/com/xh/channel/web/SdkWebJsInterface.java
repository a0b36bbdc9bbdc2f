/*
 * Exposes two JavaScript-callable methods to a WebView; both only log the call, and paySuccess
 * ignores its argument.
 */
package com.xh.channel.web;

import android.webkit.JavascriptInterface;

import com.xh.libcommon.tools.LogUtil;

public class SdkWebJsInterface {
    @JavascriptInterface
    public void enClose(){
        LogUtil.d("====enClose");
    }

    @JavascriptInterface
    public void paySuccess(String paySuccess){
        LogUtil.d("====paySuccess");
    }
}
