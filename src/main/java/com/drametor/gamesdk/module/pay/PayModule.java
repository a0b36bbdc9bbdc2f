/*
 * Singleton that runs payment: it creates orders and checks their status through PayPresenter,
 * acting itself as the presenter's view, and shows a payment details dialog. Results go to one
 * registered PayModuleListener and, for status checks, also to the callback given with the latest
 * request. When statistics reporting is on, paid orders can be reported to the statistics SDK,
 * while unpaid ones are handed to PayStatusQueueTask.
 */
package com.drametor.gamesdk.module.pay;

import android.app.Activity;

import com.drametor.gamesdk.common.base.BaseModule;
import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.OrderStatusResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.module.pay.listener.PayModuleListener;
import com.drametor.gamesdk.module.pay.mvp.IPayV;
import com.drametor.gamesdk.module.pay.mvp.PayPresenter;
import com.drametor.gamesdk.module.pay.utils.PayStatusQueueTask;
import com.drametor.gamesdk.module.pay.view.PayDetailsDialog;
import com.drametor.mwsdk.plugins.YYStatistics;
import com.drametor.ywsdk.callback.PayStatusCallBack;

public class PayModule extends BaseModule implements IPayV {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built module to other
     * threads.
     */
    private static volatile PayModule INSTANCE;
    private PayModuleListener mPayModuleListener;
    private final PayPresenter mPayPresenter;
    private PayDetailsDialog mPayDetailsDialog;
    private CallBackListener<OrderStatusResult> mCheckOrderStatusCallback;


    public static PayModule getInstance() {
        if (INSTANCE == null) {
            synchronized (PayModule.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayModule();
                }
            }
        }
        return INSTANCE;
    }

    private PayModule() {
        mPayPresenter = new PayPresenter();
    }

    public void setPayModuleListener(PayModuleListener payModuleListener) {
        mPayModuleListener = payModuleListener;
    }

    public void createOrder(String channelId, PayOrderBean payOrderBean) {
        mPayPresenter.loadCreateOrder(channelId, payOrderBean, this);
    }

    /**
     * The dialog is built once with the first activity passed in and reused afterwards, even when
     * a later call passes a different activity.
     */
    public void showPayView(Activity activity, final CreateOrderResult createOrderResult) {
        if (mPayDetailsDialog == null) {
            mPayDetailsDialog = new PayDetailsDialog(activity, activity,
                    MappingDerUtil.getResource(activity, "style", "yw_common_dialog"));
        }

        // Only closePay is forwarded to the listener; the dialog's success and failure callbacks
        // do nothing here.
        mPayDetailsDialog.show(createOrderResult, new PayStatusCallBack() {

            @Override
            public void paySuccessful() {

            }

            @Override
            public void payFailed() {

            }

            @Override
            public void closePay() {
                LogUtil.e("PayModule 关闭支付");
                if (mPayModuleListener != null) {
                    mPayModuleListener.onPayClose();
                }
            }
        });
    }

    /**
     * Only one status callback is held, and it is never cleared. A second call before the first
     * result replaces it, and both results then reach the newer callback.
     */
    public void loadCheckingOrder(String url, PayOrderBean payOrderBean, CallBackListener<OrderStatusResult> orderStatusCallback) {
        mCheckOrderStatusCallback = orderStatusCallback;
        mPayPresenter.loadCheckingOrder(url, payOrderBean, this);
    }

    @Override
    public void onCreateOrderSuccess(CreateOrderResult createOrderResult) {
        LogUtil.d("PayModule 创建订单成功" +createOrderResult);
        if (mPayModuleListener != null) {
            mPayModuleListener.onCreateOrderSuccess(createOrderResult);
        }
    }

    @Override
    public void onCheckOrderStatusSuccess(PayOrderBean payOrderBean, OrderStatusResult orderStatusResult) {
        // The per-request callback runs before the module listener.
        if (mCheckOrderStatusCallback != null) {
            mCheckOrderStatusCallback.onSuccess(orderStatusResult);
        }
        LogUtil.e("PayModule 查询订单结果 " + orderStatusResult.toString());
        if (mPayModuleListener != null) {
            mPayModuleListener.onCheckOrderStatusSuccess(orderStatusResult);
        }
        try {
            // Reporting is skipped when the statistics serial number is "0"; the try block keeps a
            // parse or null error here from reaching the caller.
            if (!PhoneParameterUtils.getInstance().getStatisticsSerialNumber().equals("0")) {
                LogUtil.d("Mw 上报支付");
                if (orderStatusResult.getPayStatus() == 1) {
                    if (orderStatusResult.getAdReport() == 1) {
                        // Reported only when both payStatus and adReport are 1. The amount is
                        // parsed, truncated to an int and raised to at least 1, so "12.9" gives 12
                        // and "0.5" gives 0, then 1.
                        YYStatistics.getInstance().pay(payOrderBean.getGoodsName(), payOrderBean.getGoodsId(), MemoryCache.getInstance().getPayChannel(), true,
                                Math.max((int) Double.parseDouble(payOrderBean.getAmount()), 1));
                    }
                } else {
                    // Any payStatus other than 1 hands the order, with the module's activity, to
                    // PayStatusQueueTask.
                    PayStatusQueueTask.getInstance().setQueueTask(mActivity, payOrderBean);
                }
            } else {
                LogUtil.d("Mw sdk序号为0 不上报支付");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFailed(int requestCode, int requestFunc, String error) {
        // Every failure is shown as a toast before the code is checked.
        ToastUtil.show(MemoryCache.getInstance().getApplicationContext(), error);
        // Code 4002 means order creation failed and 4001 means the status check failed; any other
        // code only shows the toast. A failed status check does not reach the per-request
        // callback.
        if (requestCode == 4002) {
            LogUtil.e("PayModule 创建订单失败 " + error);
            if (mPayModuleListener != null) {
                mPayModuleListener.onCreateOrderFailed(requestFunc, error);
            }
        }else if (requestCode == 4001) {
            LogUtil.e("PayModule 订单结果查询失败 " + error);
            if (mPayModuleListener != null) {
                mPayModuleListener.onCheckOrderStatusFailed();
            }
        }
    }

    @Override
    public void dismissDialog() {
        if (mPayDetailsDialog != null) {
            mPayDetailsDialog.dismiss();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Only the listener is cleared; the singleton keeps its presenter, dialog and status
        // callback.
        mPayModuleListener = null;
    }
}
