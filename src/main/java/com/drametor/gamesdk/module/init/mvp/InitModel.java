/*
 * Fetches the game configuration from the server. It adds the channel id to the base parameter map
 * from ApiDataBean, drops null entries, signs what remains, and posts the parameters and sign to
 * an endpoint decrypted at runtime. The response is turned into a GameConfigResult and passed to
 * the caller's listener, and failures are forwarded unchanged.
 */
package com.drametor.gamesdk.module.init.mvp;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ApiDataBean;
import com.drametor.gamesdk.common.bean.GameConfigResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.RequestCallBack;
import com.drametor.gamesdk.common.net.RequestExecutor;
import com.drametor.gamesdk.common.net.request.RequestListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.MD5Util;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;

import java.util.HashMap;
import java.util.TreeMap;

public class InitModel implements IInitM {
    @Override
    public void loadGameConfiguration(final CallBackListener<GameConfigResult> callBackListener) {
        HashMap<String, Object> mResultMap = ApiDataBean.getInstance().getHashMap();
        //sdk_channle_id
        mResultMap.put("channel_id", PhoneParameterUtils.getInstance().getSdkChannelId());

        HashMap<String, Object> requestMap = Urls.rmNullMap(mResultMap);

        // Copying into a TreeMap orders the parameters by key, so the sign does not depend on
        // HashMap iteration order.
        String realDataSign = MD5Util.md5(new TreeMap<>(requestMap));

        // The endpoint is kept as an encrypted string and decrypted on each call.
        final String url = Urls.AES_UTIL.decrypt("R4ReFwkRzfCBwbUDNxQ3qw==");

        Urls.printRequestLog(url, requestMap);

        RequestExecutor.getRequestAPI().getGameConfiguration(url, Urls.getRealMap(requestMap, realDataSign))
                .enqueue(new RequestCallBack<>(0, new RequestListener<AESDataBean>() {
                    @Override
                    public void onSuccess(AESDataBean interceptBean) {

                        // Urls.getT converts the encrypted response bean into the typed result
                        // before it is logged and delivered.
                        GameConfigResult gameConfigResult = Urls.getT(GameConfigResult.class, interceptBean);

                        Urls.printResponseLog(url, gameConfigResult);

                        callBackListener.onSuccess(gameConfigResult);

                    }

                    @Override
                    public void onFailure(int type, int code, String msg) {
                        // Type, code and message pass straight through so the presenter can report
                        // them to its view.
                        callBackListener.onFailure(type, code, msg);
                    }
                }));


    }
}
