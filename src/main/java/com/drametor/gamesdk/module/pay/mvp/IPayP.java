package com.drametor.gamesdk.module.pay.mvp;

import com.drametor.gamesdk.common.bean.PayOrderBean;

public interface IPayP {

    /**
     * 创建订单
     *
     * @param accessToken token
     * @param bean        请求实体
     * @param payV        回调
     */
    void loadCreateOrder(String accessToken, PayOrderBean bean, IPayV payV);

    void loadCheckingOrder(String accessToken, PayOrderBean payOrderBean, IPayV payV);
}
