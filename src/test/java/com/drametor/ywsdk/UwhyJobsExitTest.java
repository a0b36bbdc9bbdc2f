package com.drametor.ywsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Uwhy.exit → 九游 exit → the quit log at the server, the activity finished, then the code's own System.exit(0). */
@RunWith(RobolectricTestRunner.class)
public class UwhyJobsExitTest {

    @After
    @SuppressWarnings("removal")
    public void releaseExit() {
        System.setSecurityManager(null);   // TestHost.trapExit's refusal would also stop surefire ending this JVM
    }

    @Test
    public void exitSendsTheQuitLogAndEndsTheProcess() {
        UwhyGame game = new UwhyGame().init();
        game.login();
        TestHost.trapExit();
        game.uwhy.exit(() -> game.events.add("exit"));
        try {
            TestHost.waitFor("the process end", () -> TestHost.exitStatus() != null);
        } catch (RuntimeException trapped) {
            // the trapped System.exit comes back out of the looper
        }
        assertEquals(Integer.valueOf(0), TestHost.exitStatus());
        assertTrue(game.activity.isFinishing());
        TestHost.waitFor("the quit log", () -> !game.server.logs("quit").isEmpty());
        Map<String, String> quit = game.server.logs("quit").get(0);
        assertFalse(quit.toString(), quit.getOrDefault("access_token", "").isEmpty());
    }
}
