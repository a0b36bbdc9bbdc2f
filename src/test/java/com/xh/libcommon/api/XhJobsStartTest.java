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
import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.Uwhy;
import com.xh.channel.openapi.UwhyPluginLogic;
import com.xh.libcommon.tools.PluginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as a game gets it: XhApplication from the manifest, the plug-in the xh config names, the drametor stack
 * and the 九游 channel under it; then the example game's init and login, and what the game may ask after login.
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

        XhJobs.loggedIn();
        // "onLoginSuccess uid=<uid> token=<token>": the user id and token the xh server issued at its login
        String[] login = XhJobs.events("onLoginSuccess").get(0).split("[ =]");
        assertEquals(login[2], TestHost.server().xhTokens().get(login[4]));

        // xh_plugin_config.properties: XH_PID=1, XH_GID=1001
        assertEquals("1", XhImp.getInstance().getPid());
        assertEquals("1001", XhImp.getInstance().getGid());
        assertFalse(XhImp.getInstance().getOAID().isEmpty());
    }
}
