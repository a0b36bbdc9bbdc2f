package com.drametor.gamesdk.module.pay.mvp;

import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.OrderStatusResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.bean.PullUpResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;

public interface IPayM {
    void loadCreateOrder(String accessToken, PayOrderBean bean, CallBackListener<CreateOrderResult> loginResultCallBackListener);

    void checkingOrder(String accessToken, String orderId, CallBackListener<OrderStatusResult> onPayDetailListener);

    void pullUpPayment(String accessToken, String orderId, String payType, CallBackListener<PullUpResult> onPayDetailListener);
}
