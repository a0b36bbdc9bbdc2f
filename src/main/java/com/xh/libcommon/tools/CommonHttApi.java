/*
 * Fetches the user agreement and privacy policy config. getProtocolConfig builds a signed form of
 * channel ids, platform and time, posts it through ApiService to the protocol path, and hands
 * either the converted body or the error text to the caller's CallBack. The class is a lazily
 * created singleton with no other state.
 */
package com.xh.libcommon.tools;

import com.xh.channel.tools.HttpsParam;
import com.xh.libcommon.interfaces.CallBack;
import com.xh.libcommon.model.ProtocolConfig;
import com.xh.libnetwork.ApiResponse;
import com.xh.libnetwork.ApiService;
import com.xh.libnetwork.JsonCallback;

import java.util.HashMap;

/**
 * libcommon 的公共请求
 */
public class CommonHttApi {

    public static final String PROTOCOL_CONFIG = "/api/sdk/protocol";

    private static volatile CommonHttApi instance;

    public static CommonHttApi getInstance() {
        if (instance == null) {
            synchronized (CommonHttApi.class) {
                if (instance == null) {
                    instance = new CommonHttApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户协议和隐私政策配置，回调在网络线程
     */
    public void getProtocolConfig(final CallBack callBack) {
        HashMap<String, Object> param = new HashMap<>();
        param.put(HttpsParam.PID, ChannelConfig.getXhPid());
        param.put(HttpsParam.GID, ChannelConfig.getXhGid());
        param.put(HttpsParam.OS, HttpsParam.ANDROID);
        // The time is sent in whole seconds; integer division drops the milliseconds, so 12345 ms
        // becomes 12.
        param.put(HttpsParam.TM, System.currentTimeMillis() / 1000L);
        // SIGN is computed from the map as it stands at this call, so any parameter put after this
        // line is not in the map the signer receives.
        param.put(HttpsParam.SIGN, HttpsParam.encodeMd5Parameter(param, ChannelConfig.getXhGameKey()));
        ApiService.<ProtocolConfig>post(PROTOCOL_CONFIG)
                .addParam(param)
                .execute(new JsonCallback<ProtocolConfig>() {
                    @Override
                    public void onSuccess(ApiResponse<ProtocolConfig> response) {
                        if (callBack != null) {
                            callBack.onSuccess(response.body);
                        }
                    }

                    @Override
                    public void onError(ApiResponse<ProtocolConfig> response) {
                        if (callBack != null) {
                            // message holds the response body text for non-2xx replies, or the
                            // exception text for network, URL or parse failures.
                            callBack.onError(response.message);
                        }
                    }
                });
    }
}
