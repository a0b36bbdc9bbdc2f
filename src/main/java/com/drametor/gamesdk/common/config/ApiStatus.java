/*
 * Four status values: ApiStatusUnknow, ApiStatusReqing, ApiStatusFail and APiStatusSuccess, in
 * declaration order.
 */
package com.drametor.gamesdk.common.config;

public enum ApiStatus {
    /**
     * 状态码
     */
    ApiStatusUnknow,
    ApiStatusReqing,
    ApiStatusFail,
    APiStatusSuccess
}
