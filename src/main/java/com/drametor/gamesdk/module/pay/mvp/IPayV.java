package com.drametor.gamesdk.module.pay.mvp;

import com.drametor.gamesdk.common.base.IBaseV;
import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.OrderStatusResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;

public interface IPayV extends IBaseV {
    /**
     * 创建订单成功
     *
     * @param loginResult 创建订单的结果
     */
    void onCreateOrderSuccess(CreateOrderResult loginResult);

    void onCheckOrderStatusSuccess(PayOrderBean payOrderBean,OrderStatusResult result);
}
