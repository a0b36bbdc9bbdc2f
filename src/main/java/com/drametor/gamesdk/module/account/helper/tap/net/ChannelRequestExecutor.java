/*
 * Supplies one shared ChannelRequestAPI. getAPI names the interface to the AbsRequestExecutor
 * base, and getRequestAPI returns the base's requestAPI field from a singleton that is created
 * lazily.
 */
package com.drametor.gamesdk.module.account.helper.tap.net;

import com.drametor.gamesdk.common.net.AbsRequestExecutor;

public class ChannelRequestExecutor extends AbsRequestExecutor<ChannelRequestAPI> {

    @Override
    public Class<ChannelRequestAPI> getAPI() {
        return ChannelRequestAPI.class;
    }

    private static volatile ChannelRequestExecutor INSTANCE;

    public static ChannelRequestExecutor getInstance() {
        // This is double-checked locking on the volatile field, so the lock is taken only while
        // INSTANCE is still unset.
        if (INSTANCE == null) {
            synchronized (ChannelRequestExecutor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChannelRequestExecutor();
                }
            }
        }
        return INSTANCE;
    }


    public static ChannelRequestAPI getRequestAPI() {
        return getInstance().requestAPI;
    }

}
