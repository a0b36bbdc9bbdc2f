package com.xh.libcommon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The xh server refusing init: the code's own toast, no channel init and so no answer to the game's init. */
@RunWith(RobolectricTestRunner.class)
public class XhJobsInitRefusedTest {

    @Test
    public void refusedInitToastsAndLeavesTheChannelAlone() {
        TestHost.server().setRefuseXhInit(true);
        Robolectric.buildActivity(GameActivity.class).setup();
        TestHost.waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败，请重新尝试~", ShadowToast.getTextOfLatestToast());

        // the channel's init would answer onInitFailed a moment later
        TestHost.idle(Duration.ofSeconds(3));
        assertTrue(GameActivity.EVENTS.toString(), GameActivity.EVENTS.isEmpty());
    }
}
