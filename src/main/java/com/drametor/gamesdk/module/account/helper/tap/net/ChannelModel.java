/*
 * Sends the channel login request. The two token values are added to the shared request parameter
 * map, and an MD5 signature is computed over the parameters sorted by key. The map and the
 * signature are then posted through the Retrofit API that ChannelRequestExecutor provides. The
 * result reaches the caller's CallBackListener asynchronously, and a successful response is logged
 * before it is passed on.
 */
package com.drametor.gamesdk.module.account.helper.tap.net;

import com.drametor.gamesdk.common.bean.ApiDataBean;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.RequestCallBack;
import com.drametor.gamesdk.common.net.request.RequestListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.MD5Util;
import com.drametor.gamesdk.module.account.helper.tap.ChannelConstant;

import java.util.HashMap;
import java.util.TreeMap;

public class ChannelModel {
    public void loadLogin(String ekey, String etoken, CallBackListener<LoginResult> callBackListener) {

        HashMap<String, Object> mapData = ApiDataBean.getInstance().getHashMap();
        mapData.put("tap_access_token", etoken);
        mapData.put("tap_mac_key", ekey);
        // The signature and the posted fields both come from the map returned here, so the signed
        // set of parameters matches the set that is sent.
        mapData = Urls.rmNullMap(mapData);
        // 签名基于按键排序后的参数
        String signcode = MD5Util.md5(new TreeMap<>(mapData));
       String url = ChannelConstant.URL_LOGIN;
        Urls.printRequestLog(url, mapData);
        ChannelRequestExecutor.getRequestAPI()
                .getLogin(url, mapData, signcode)
                .enqueue(
                        new RequestCallBack<LoginResult>(
                                ChannelConstant.REQ_LOGIN,
                                new RequestListener<LoginResult>() {
                                    @Override
                                    public void onSuccess(LoginResult result) {
                                        Urls.printResponseLog(url, result);
                                        // Only the success path logs the response. Failures are
                                        // passed through with their codes and message unchanged.
                                        callBackListener.onSuccess(result);
                                    }
                                    @Override
                                    public void onFailure(int errorCode, int subCode, String desResId) {
                                        callBackListener.onFailure(errorCode, subCode, desResId);
                                    }
                                }));
    }
}
