package com.drametor.gamesdk.module.pay.mvp;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ApiDataBean;
import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.OrderStatusResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.bean.PullUpResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.RequestCallBack;
import com.drametor.gamesdk.common.net.RequestExecutor;
import com.drametor.gamesdk.common.net.request.RequestListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.MD5Util;

import java.util.HashMap;
import java.util.TreeMap;

public class PayModel implements IPayM {

    /**
     * 创建订单
     *
     * @param accessToken                  token
     * @param bean                         请求实体
     * @param loginResultCallBackListener: 回调
     */
    @Override
    public void loadCreateOrder(String accessToken, PayOrderBean bean, CallBackListener<CreateOrderResult> loginResultCallBackListener) {
        HashMap<String, Object> hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("access_token", accessToken);
        hashMap.put("cp_order_id", bean.getCpOrderId());
        hashMap.put("amount", bean.getAmount());
        hashMap.put("goods_id", bean.getGoodsId());
        hashMap.put("goods_name", bean.getGoodsName());
        hashMap.put("role_id", bean.getRoleId());
        hashMap.put("role_name", bean.getRoleName());
        hashMap.put("server_id", bean.getServerId());
        hashMap.put("server_name", bean.getServerName());
        hashMap.put("level", bean.getLevel());
        hashMap.put("extend_params", bean.getExtendParams());

        HashMap<String, Object> newMap = Urls.rmNullMap(hashMap);
        // 签名
        TreeMap<String, Object> treeMap = new TreeMap<>(newMap);
        final String sign = MD5Util.md5(treeMap);
        // 开始请求
        String url = Urls.AES_UTIL.decrypt("2UQTW8d1SsupljQKCLHHHcIgQ6zXu1D71+QVmhW98gE=");

        Urls.printRequestLog(url, newMap);
        RequestExecutor.getRequestAPI().getCreateOrder(url, Urls.getRealMap(newMap, sign), sign).enqueue(new RequestCallBack<>(4002, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean response) {

                CreateOrderResult result = Urls.getT(CreateOrderResult.class, response);
                Urls.printResponseLog(url, result);
                loginResultCallBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(int status, int subCode, String msg) {
                loginResultCallBackListener.onFailure(status, subCode, msg);
            }
        }));
    }

    @Override
    public void checkingOrder(String accessToken, String orderId, CallBackListener<OrderStatusResult> onPayDetailListener) {
        HashMap<String, Object> hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("access_token", accessToken);
        hashMap.put("order_id", orderId);

        HashMap<String, Object> newMap = Urls.rmNullMap(hashMap);
        // 签名
        TreeMap<String, Object> treeMap = new TreeMap<>(newMap);
        final String sign = MD5Util.md5(treeMap);
        // 开始请求
        String url = Urls.AES_UTIL.decrypt("e59Sc8uqEirUI52mFFrghtXbx1qw/gS1q6FCF86EwQo=");
        Urls.printRequestLog(url, newMap);
        RequestExecutor.getRequestAPI().getCheckingOrder(url, Urls.getRealMap(newMap, sign), sign).enqueue(new RequestCallBack<>(4001, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean response) {
                OrderStatusResult result = Urls.getT(OrderStatusResult.class, response);
                Urls.printResponseLog(url, result);
                onPayDetailListener.onSuccess(result);
            }

            @Override
            public void onFailure(int status, int subCode, String msg) {
                onPayDetailListener.onFailure(status, subCode, msg);
            }
        }));
    }

    @Override
    public void pullUpPayment(String accessToken, String orderId, String payType, CallBackListener<PullUpResult> onPayDetailListener) {
        HashMap<String, Object> hashMap = ApiDataBean.getInstance().getHashMap();
        hashMap.put("access_token", accessToken);
        hashMap.put("order_id", orderId);
        hashMap.put("pay_type", payType);

        HashMap<String, Object> newMap = Urls.rmNullMap(hashMap);
        // 签名
        TreeMap<String, Object> treeMap = new TreeMap<>(newMap);
        final String sign = MD5Util.md5(treeMap);
        // 开始请求
        String url = Urls.AES_UTIL.decrypt("YUwimkDcp3bJZxf9ztZfPg==");
        Urls.printRequestLog(url, newMap);
        RequestExecutor.getRequestAPI().getPullUpPayment(url, Urls.getRealMap(newMap, sign), sign).enqueue(new RequestCallBack<>(6005, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean response) {
                PullUpResult result = Urls.getT(PullUpResult.class, response);
                Urls.printResponseLog(url, result);
                onPayDetailListener.onSuccess(result);
            }

            @Override
            public void onFailure(int status, int subCode, String msg) {
                onPayDetailListener.onFailure(status, subCode, msg);
            }
        }));
    }
}
