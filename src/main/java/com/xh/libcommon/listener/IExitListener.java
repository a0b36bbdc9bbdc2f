/*
 * Exit outcome callback: success, or failure with a message.
 */
package com.xh.libcommon.listener;

public interface IExitListener {

    void onSuccess();

    void onFailed(String message);
}
