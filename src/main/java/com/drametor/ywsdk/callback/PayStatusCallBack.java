/*
 * Payment outcome callback. UwhyPluginLogic maps close, success and failure to cancel, success and
 * failed for the order.
 */
package com.drametor.ywsdk.callback;

public interface PayStatusCallBack {
    /**
     * 关闭支付
     */
    void closePay();

    /**
     * 支付成功
     */
    void paySuccessful();

    /**
     * 支付失败
     */
    void payFailed();
}
