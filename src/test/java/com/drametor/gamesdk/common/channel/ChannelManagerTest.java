package com.drametor.gamesdk.common.channel;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drametor.gamesdk.channel.sdk.JYGameChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    @Test
    public void findsTheJYGameChannelThroughItsRoutes() {
        // the manifest's Application (XhApplication -> ChannelApplication) has already run ChannelManager.init,
        // which listed com.drametor.gamesdk.channel.routes through mwsdk ClassUtils and DexFile
        Application application = RuntimeEnvironment.getApplication();
        Channel channel = ChannelManager.init(application).getChannel();
        assertTrue(String.valueOf(channel), channel instanceof JYGameChannel);
    }
}
