/*
 * Performs the real-name verification request. It adds the token, ID number and name to the
 * parameter map from ApiDataBean, drops null entries, and signs the key-sorted parameters with
 * MD5. It then sends them through the Retrofit RequestAPI. The AESDataBean response is decoded
 * into a LoginResult before it reaches the caller's listener, and failures pass straight through
 * with REAL_NAME_CODE as their request code.
 */
package com.drametor.gamesdk.common.mvp;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ApiDataBean;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.RequestCallBack;
import com.drametor.gamesdk.common.net.RequestCode;
import com.drametor.gamesdk.common.net.RequestExecutor;
import com.drametor.gamesdk.common.net.request.RequestListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.MD5Util;

import java.util.HashMap;
import java.util.TreeMap;

public class CommonModel implements ICommonM {
    @Override
    public void realName(String token, String idCard, String name, CallBackListener<LoginResult> callBackListener) {
        HashMap<String, Object> map = ApiDataBean.getInstance().getHashMap();
        map.put("access_token", token);
        map.put("idcard", idCard);
        map.put("real_name", name);

        HashMap<String, Object> newHashMap = Urls.rmNullMap(map);
        // Wrapping the map in a TreeMap feeds the signer its entries in sorted key order, so the
        // same parameters always give the same sign.
        String sign = MD5Util.md5(new TreeMap(newHashMap));

        // The endpoint path is kept encrypted and is decrypted with Urls.AES_UTIL on each call.
        String url = Urls.AES_UTIL.decrypt("RorRbZYJ9ZW1JwfyIhtqCg==");
        Urls.printRequestLog(url, newHashMap);
        // The sign is sent twice: inside the body map built by getRealMap and as a separate
        // argument. REAL_NAME_CODE tags any failure so the view can tell which request failed.
        RequestExecutor.getRequestAPI().getRealName(url, Urls.getRealMap(newHashMap, sign), sign).enqueue(new RequestCallBack<>(RequestCode.REAL_NAME_CODE, new RequestListener<AESDataBean>() {

            @Override
            public void onSuccess(AESDataBean result) {
                // Urls.getT turns the AESDataBean payload into a LoginResult before logging and
                // delivery.
                LoginResult data = Urls.getT(LoginResult.class, result);
                Urls.printResponseLog(url, data);
                callBackListener.onSuccess(data);
            }

            @Override
            public void onFailure(int requestCode, int errorCode, String errorMsg) {
                callBackListener.onFailure(requestCode,errorCode, errorMsg);
            }

        }));
    }
}
