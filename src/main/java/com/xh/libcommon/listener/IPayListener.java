/*
 * Payment outcome callback; every method receives the order id first.
 */
package com.xh.libcommon.listener;

public interface IPayListener {

    void onSuccess(String orderId, String message);

    void onCancel(String orderId);

    void onFailed(String orderId, String errorMsg);
}
