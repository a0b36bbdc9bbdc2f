package com.drametor.gamesdk.module.pay.listener;

import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.OrderStatusResult;

public class PayModuleListenerAdapter implements PayModuleListener {
    @Override
    public void onCreateOrderSuccess(CreateOrderResult result) {

    }

    @Override
    public void onCreateOrderFailed(int code, String message) {

    }

    @Override
    public void onCheckOrderStatusSuccess(OrderStatusResult result) {

    }

    @Override
    public void onCheckOrderStatusFailed() {

    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayFailed() {

    }

    @Override
    public void onPayClose() {

    }
}
