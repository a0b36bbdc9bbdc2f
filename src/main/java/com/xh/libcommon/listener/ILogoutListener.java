/*
 * Logout outcome callback, registered through setLogoutListener.
 */
package com.xh.libcommon.listener;

public interface ILogoutListener {
    void onLogoutSuccess();

    void onLogoutFailed(String message);
}
