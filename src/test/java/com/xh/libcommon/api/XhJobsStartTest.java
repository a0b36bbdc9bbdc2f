package com.xh.libcommon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drametor.gamesdk.channel.sdk.JYGameChannel;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.channel.ChannelManager;
import com.drametor.gamesdk.common.view.Screens;
import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.Uwhy;
import com.drametor.ywsdk.example.GameActivity;
import com.xh.channel.openapi.UwhyPluginLogic;
import com.xh.libcommon.tools.PluginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as a game gets it: XhApplication from the manifest, the plug-in the xh config names, the drametor stack
 * and the 九游 channel under it; then the example game's init: the xh server answers, the channel's init (Uwhy) cannot
 * get the game config from the SDK's server (its request paths are hidden and not decoded), so the game gets
 * onInitFailed and does not log in. A login asked all the same reports the device to the xh server and ends in the
 * channel's init failure again. Then what the game may ask: pid, gid, OAID.
 */
@RunWith(RobolectricTestRunner.class)
public class XhJobsStartTest {

    @Test
    public void startInitLoginAndQueries() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof XhApplication);
        assertTrue(PluginUtils.getInstance().getiPluginLogic() instanceof UwhyPluginLogic);
        assertSame(app, MemoryCache.getInstance().getApplication());
        assertTrue(ChannelManager.getInstance().getChannel() instanceof JYGameChannel);
        assertNotNull(Uwhy.getInstance());

        GameActivity game = XhJobs.started();
        assertEquals("[onInitFailed 渠道初始化失败]", GameActivity.EVENTS.toString());
        assertEquals("网络错误，请稍后重试", Screens.latestToast());

        XhImp.getInstance().login(game);
        TestHost.waitFor("the device log and the second init answer",
                () -> TestHost.server().logs("xh/device").size() == 1 && GameActivity.EVENTS.size() == 2);
        assertEquals("[onInitFailed 渠道初始化失败, onInitFailed 渠道初始化失败]", GameActivity.EVENTS.toString());

        // xh_plugin_config.properties: XH_PID=1, XH_GID=1001
        assertEquals("1", XhImp.getInstance().getPid());
        assertEquals("1001", XhImp.getInstance().getGid());
        assertFalse(XhImp.getInstance().getOAID().isEmpty());
    }
}
