package com.drametor.gamesdk.module.pay.mvp;

import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.OrderStatusResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.interfaces.CallBackListener;

public class PayPresenter implements IPayP {

    private final PayModel mPayModel;

    public PayPresenter() {
        this.mPayModel = new PayModel();
    }

    @Override
    public void loadCreateOrder(String accessToken, PayOrderBean bean, IPayV payV) {
        mPayModel.loadCreateOrder(accessToken, bean, new CallBackListener<CreateOrderResult>() {
            @Override
            public void onFailure(int status, int subCode, String msg) {
                payV.onRequestFailed(status, subCode, msg);
            }

            @Override
            public void onSuccess(CreateOrderResult result) {
                payV.onCreateOrderSuccess(result);
            }
        });
    }


    @Override
    public void loadCheckingOrder(String accessToken, PayOrderBean payOrderBean, IPayV payV) {
        mPayModel.checkingOrder(accessToken, payOrderBean.getOrderId(), new CallBackListener<OrderStatusResult>() {
            @Override
            public void onFailure(int status, int subCode, String msg) {
                payV.onRequestFailed(status, subCode, msg);
            }

            @Override
            public void onSuccess(OrderStatusResult result) {
                payV.onCheckOrderStatusSuccess(payOrderBean,result);
            }
        });
    }
}
