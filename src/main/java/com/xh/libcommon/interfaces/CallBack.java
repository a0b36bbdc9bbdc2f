/*
 * Generic result callback: onSuccess gets the typed value, and onError gets a message.
 */
package com.xh.libcommon.interfaces;

public interface CallBack<T> {

    void onSuccess(T t);

    void onError(String errorMessage);

}
