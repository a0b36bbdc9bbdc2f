/*
 * Declares one callback reporting a failed request's service, reason and result.
 */
package com.drametor.gamesdk.common.base;

/**
 *  请求失败回调
 */
public interface IBaseV {
    public void onRequestFailed(int service, int reason, String result);
}
