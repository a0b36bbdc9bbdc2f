/*
 * Callback base with empty default methods, so subclasses override only onSuccess or onError as
 * needed.
 */
package com.xh.libnetwork;

/**
 * 请求回调（在网络线程）。用匿名子类 new JsonCallback&lt;实体&gt;(){...}，实体类型从泛型父类取得
 */
public abstract class JsonCallback<T> {

    public void onSuccess(ApiResponse<T> response) {

    }

    public void onError(ApiResponse<T> response) {

    }
}
