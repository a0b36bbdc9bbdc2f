/*
 * Builds signed form requests for the channel's login and create-order endpoints and turns their
 * encrypted replies into result beans. Each method fills the map from ApiDataBean, passes it
 * through Urls.rmNullMap, signs the result with MD5 over a key-sorted copy, decrypts the endpoint
 * URL, logs the request and enqueues it through the executor's Retrofit API. Replies arrive as
 * AESDataBean, which Urls.getT converts to the target class before it is logged and handed to the
 * caller's listener. Failures are forwarded with their request code, error number and message
 * unchanged.
 */
package com.drametor.gamesdk.channel.jygame.net;

import com.drametor.gamesdk.channel.jygame.JYGameConstant;
import com.drametor.gamesdk.channel.jygame.bean.JYGameCreateOrderResult;
import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ApiDataBean;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.RequestCallBack;
import com.drametor.gamesdk.common.net.request.RequestListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.MD5Util;

import java.util.HashMap;
import java.util.TreeMap;

public class JYGameModel {
    /**
     * 创建订单
     */
    public void loadCreateOrder(String sid, PayOrderBean payOrderBean, final CallBackListener<JYGameCreateOrderResult> callBackListener) {

        // Starts from the map ApiDataBean provides, so any entries already in it are signed and
        // sent together with the order fields below.
        HashMap<String, Object> params = ApiDataBean.getInstance().getHashMap();
        params.put("access_token", SharePreferencesCache.getToken());
        params.put("cp_order_id",payOrderBean.getCpOrderId());
        params.put("amount",payOrderBean.getAmount());
        params.put("goods_id",payOrderBean.getGoodsId());
        params.put("goods_name",payOrderBean.getGoodsName());
        params.put("role_id",payOrderBean.getRoleId());
        params.put("role_name",payOrderBean.getRoleName());
        params.put("server_id",payOrderBean.getServerId());
        params.put("server_name",payOrderBean.getServerName());
        params.put("level",payOrderBean.getLevel());
        params.put("extend_params",payOrderBean.getExtendParams());
        HashMap<String,Object> paramsMap = Urls.rmNullMap(params);
        // TreeMap orders the entries by key, so the MD5 signature does not depend on HashMap
        // iteration order; it is computed over the map returned by rmNullMap, the same map that is
        // later sent.
        TreeMap map=new TreeMap(paramsMap);
        String sign= MD5Util.md5(map);
        // The endpoint is stored encrypted in JYGameConstant and decrypted on each call.
        final String url = Urls.AES_UTIL.decrypt(JYGameConstant.URL_CREATE_ORDER);
        Urls.printRequestLog(url, paramsMap);
        // REQ_CREATE_ORDER is the request code handed to RequestCallBack, and it comes back as
        // requestCode in onFailure.
        JYGameRequestExecutor.getRequestAPI().getCreateOrder(url, Urls.getRealMap(paramsMap, sign), sign).enqueue(new RequestCallBack<>(JYGameConstant.REQ_CREATE_ORDER,
                new RequestListener<AESDataBean>() {
                    @Override
                    public void onSuccess(AESDataBean aesDataBean) {
                        JYGameCreateOrderResult data = Urls.getT(JYGameCreateOrderResult.class,aesDataBean);
                        Urls.printResponseLog(url, data);
                        callBackListener.onSuccess(data);

                    }
                    @Override
                    public void onFailure(int requestCode, int errorNo, String errorMsg) {
                        callBackListener.onFailure(requestCode,errorNo,errorMsg);
                    }
                }));

    }
    /**
     * 登录
     */
    public void loadLogin(String account, final CallBackListener<LoginResult> callBackListener) {
        HashMap<String,Object> params = ApiDataBean.getInstance().getHashMap();
        // Besides whatever ApiDataBean's map already holds, login sends only the account, under
        // the key ngSid.
        params.put("ngSid", account);
        HashMap<String,Object> paramsMap = Urls.rmNullMap(params);
        TreeMap map=new TreeMap(paramsMap);
        String sign= MD5Util.md5(map);
        final String url = Urls.AES_UTIL.decrypt(JYGameConstant.URL_LOGIN);
        Urls.printRequestLog(url, paramsMap);
        JYGameRequestExecutor.getRequestAPI().getLogin(url, Urls.getRealMap(paramsMap, sign), sign).enqueue(new RequestCallBack<>(JYGameConstant.REQ_LOGIN, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean data) {
                LoginResult resp = Urls.getT(LoginResult.class,data);
                Urls.printResponseLog(url, resp);
                callBackListener.onSuccess(resp);
            }
            @Override
            public void onFailure(int requestCode, int errorNo, String errorMsg) {
                callBackListener.onFailure(requestCode,errorNo,errorMsg);
            }
        }));
    }
}
