/*
 * Adds game events to the plugin lifecycle: account registration, orders, level changes and role
 * creation.
 */
package com.drametor.mwsdk.base;

public interface MWStatistics extends MWPlugin {

    /**
     * 注册账号
     */
    void registered(String roleName);

    /**
     * 下单回调
     */
    void pay(String orderID, String productId, String price, boolean isFirstPay, int payType);

    /**
     * 角色升级
     */
    void levelLog(int level);

    /**
     * 创建角色
     */
    void creatingRole(String roleName);

}
