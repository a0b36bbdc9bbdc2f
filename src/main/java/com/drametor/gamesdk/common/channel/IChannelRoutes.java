/*
 * Supplies the channel; ChannelManager instantiates implementations reflectively, needing an
 * accessible no-argument constructor.
 */
package com.drametor.gamesdk.common.channel;

public interface IChannelRoutes {
    Channel getChannel();
}
