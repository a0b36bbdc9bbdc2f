/*
 * Listener passed to init: success, or failure with a message.
 */
package com.xh.libcommon.listener;

public interface IInitListener {
    void onInitSuccess();

    void onInitFailed(String message);
}
