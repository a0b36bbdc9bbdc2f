/*
 * Process-wide singleton executor bound to RequestAPI, created lazily with double-checked locking.
 * Marking INSTANCE volatile ensures other threads see a fully constructed instance. getRequestAPI
 * reads requestAPI on each call, so it reflects any changeUrl or resetUrl.
 */
package com.drametor.gamesdk.common.net;

import com.drametor.gamesdk.common.net.request.RequestAPI;

public class RequestExecutor extends AbsRequestExecutor<RequestAPI> {

    private static volatile RequestExecutor INSTANCE;

    public static RequestExecutor getInstance() {
        if (INSTANCE == null) {
            synchronized (RequestExecutor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RequestExecutor();
                }
            }
        }
        return INSTANCE;
    }

    public static RequestAPI getRequestAPI() {
        return getInstance().requestAPI;
    }

    @Override
    public Class<RequestAPI> getAPI() {
        return RequestAPI.class;
    }
}
