/*
 * Maps the routing interface to this channel; each getChannel call builds a fresh JYGameChannel
 * rather than returning a shared one.
 */
package com.drametor.gamesdk.channel.routes;

import com.drametor.gamesdk.channel.sdk.JYGameChannel;
import com.drametor.gamesdk.common.channel.Channel;
import com.drametor.gamesdk.common.channel.IChannelRoutes;

public  class JYGameRoutes implements IChannelRoutes {
    @Override
    public Channel getChannel() {
        return new JYGameChannel();
    }
}
