package com.xh.libcommon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.example.GameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * XhImp.logout tells the game's logout listener; exitGame goes to the 九游 exit, whose exit event ends the process
 * (System.exit, trapped here: the refusal comes back out of the main looper as the exception's cause).
 */
@RunWith(RobolectricTestRunner.class)
public class XhJobsLogoutExitTest {

    @After
    @SuppressWarnings("removal")
    public void releaseExit() {
        System.setSecurityManager(null);
    }

    @Test
    public void logoutThenExit() {
        GameActivity game = XhJobs.loggedIn();
        XhImp.getInstance().logout(game);
        assertEquals("[onLogoutSuccess]", XhJobs.events("onLogout").toString());

        TestHost.trapExit();
        XhImp.getInstance().exitGame();
        try {
            TestHost.waitFor("the exit", () -> TestHost.exitStatus() != null);
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause != null && !(cause instanceof SecurityException)) {
                cause = cause.getCause();
            }
            if (cause == null) {
                throw e;
            }
        }
        assertEquals(Integer.valueOf(0), TestHost.exitStatus());
        assertTrue(game.isFinishing());
    }
}
