package com.xh.channel.interfaces;

/**
 * @Description 接口回调
 */
public interface CallBack<T> {
    /**
     * 请求成功,回调实体
     * @param response
     */
    void onSuccess(T response);
    /**
     * 请求失败,回调异常
     */
    void onError(String response);

}
