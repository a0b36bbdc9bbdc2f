package com.xh.libcommon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * XhImp.logout tells the game's logout listener; exitGame goes to the 九游 exit, which the UC SDK refuses since the
 * channel's init never initialised it (AliNotInitException, caught by the code): the game goes on and hears nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class XhJobsLogoutExitTest {

    @Test
    public void logoutThenExit() {
        GameActivity game = XhJobs.started();
        XhImp.getInstance().logout(game);
        assertEquals("[onLogoutSuccess]", XhJobs.events("onLogout").toString());

        XhImp.getInstance().exitGame();
        TestHost.idle(Duration.ofSeconds(1));
        assertFalse(game.isFinishing());
        assertEquals(List.of(), XhJobs.events("exit "));
    }
}
