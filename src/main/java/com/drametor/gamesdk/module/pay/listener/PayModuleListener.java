package com.drametor.gamesdk.module.pay.listener;

import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.OrderStatusResult;

public interface PayModuleListener {
    /**
     * 创建订单成功
     */
    void onCreateOrderSuccess(CreateOrderResult result);

    /**
     * 创建订单失败
     */
    void onCreateOrderFailed(int code, String message);

    /**
     * 检测订单成功
     */
    void onCheckOrderStatusSuccess(OrderStatusResult result);

    /**
     * 检测订单失败
     */
    void onCheckOrderStatusFailed();

    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 支付失败
     */
    void onPayFailed();

    /**
     * 支付界面关闭
     */
    void onPayClose();
}
