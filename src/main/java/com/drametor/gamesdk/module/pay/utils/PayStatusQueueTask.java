package com.drametor.gamesdk.module.pay.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.OrderStatusResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.utils.ThreadPoolUtil;
import com.drametor.gamesdk.module.pay.mvp.IPayV;
import com.drametor.gamesdk.module.pay.mvp.PayPresenter;
import com.drametor.mwsdk.plugins.YYStatistics;

import java.util.ArrayList;

public class PayStatusQueueTask implements IPayV {
    private static volatile PayStatusQueueTask payStatusQueueTask = null;
    private final ArrayList<PayOrderBean> list = new ArrayList<>();
    private PayOrderBean mUserDataBeans;
    private boolean isInit = false;
    private PayPresenter payPresenter;
    private boolean isExecute = false;


    private PayStatusQueueTask() {

    }

    private synchronized void executeQueueTask() {
        if (list.size() > 0) {
            if (isExecute) {
                return;
            }
            isExecute = true;
            ThreadPoolUtil.schedule(() -> {
                mUserDataBeans = list.get(0);
                list.remove(0);
                payPresenter.loadCheckingOrder(SharePreferencesCache.getToken(), mUserDataBeans, PayStatusQueueTask.this);
                isExecute = false;
                executeQueueTask();
            }, 10);
        }
    }

    public static PayStatusQueueTask getInstance() {
        if (payStatusQueueTask == null) {
            synchronized (PayStatusQueueTask.class) {
                if (payStatusQueueTask == null) {
                    payStatusQueueTask = new PayStatusQueueTask();
                }
            }
        }
        return payStatusQueueTask;
    }

    private void init(@NonNull Context activity) {
        if (isInit) {
            return;
        }
        isInit = true;
        payPresenter = new PayPresenter();
    }

    @Override
    public void onCheckOrderStatusSuccess(PayOrderBean payOrderBean, OrderStatusResult result) {
        try {
            if (result.getAdReport() == 1) {
                YYStatistics.getInstance().pay(
                        payOrderBean.getGoodsName(),
                        payOrderBean.getGoodsId(),
                        MemoryCache.getInstance().getPayChannel(),
                        result.getPayStatus() == 1,
                        Math.max((int) Double.parseDouble(payOrderBean.getAmount()), 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置队列任务
     *
     * @param activity     上下文
     * @param payOrderBean 数据
     */
    public void setQueueTask(@NonNull Context activity, PayOrderBean payOrderBean) {
        init(activity);
        if (payOrderBean != null) {
            list.add(payOrderBean);
            executeQueueTask();
        }
    }

    @Override
    public void onCreateOrderSuccess(CreateOrderResult loginResult) {

    }


    @Override
    public void onRequestFailed(int status, int subCode, String msg) {

    }
}
