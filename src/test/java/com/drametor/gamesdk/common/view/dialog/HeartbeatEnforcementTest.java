package com.drametor.gamesdk.common.view.dialog;

import static com.drametor.gamesdk.common.view.Screens.latestToast;
import static com.drametor.gamesdk.common.view.Screens.showing;
import static com.drametor.gamesdk.common.view.Screens.text;
import static com.drametor.gamesdk.common.view.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.ywsdk.R;
import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.example.GameActivity;
import com.drametor.ywsdk.stub.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Heartbeat enforcement after the game's login: code 1027 → EnforcementDialog → MandatoryReaNameDialog → the real name
 * at the server → both close and the game goes on; another blocking code offers only quitting.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatEnforcementTest {

    /** TestHost.trapExit() would also refuse surefire's own System.exit at the end of this fork, which then hangs. */
    @SuppressWarnings("removal")
    @After
    public void releaseTheExitTrap() {
        System.setSecurityManager(null);
    }

    @Test
    public void realNameAtTheHeartbeatLetsTheGameGoOnAndAnotherCodeOffersOnlyQuitting() {
        StandInServer server = TestHost.server();
        server.setHeartbeatCode(StandInServer.NEED_REAL_NAME);
        TestHost.trapExit();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        TestHost.waitFor("the enforcement dialog", () -> showing(EnforcementDialog.class) != null);
        EnforcementDialog enforcement = showing(EnforcementDialog.class);
        assertEquals("根据国家规定, 请先完成实名认证", text(enforcement, R.id.tv_heartbeat_event_message));
        assertEquals(View.GONE, enforcement.findViewById(R.id.rl_heartbeat_event_quit_game_layout).getVisibility());
        enforcement.findViewById(R.id.btn_heartbeat_event_real_name).performClick();

        MandatoryReaNameDialog realName = showing(MandatoryReaNameDialog.class);
        View determine = realName.findViewById(R.id.btn_mandatory_real_name_determine);
        type(realName, R.id.edit_mandatory_real_name, "张三");
        type(realName, R.id.edit_mandatory_real_name_identification_number, "11010119900101123");
        assertTrue(determine.isEnabled());
        determine.performClick();
        assertEquals("身份证号码错误，请重新输入", latestToast());
        assertTrue(realName.isShowing());

        type(realName, R.id.edit_mandatory_real_name_identification_number, "110101199001011234");
        determine.performClick();
        TestHost.waitFor("the real name accepted", () -> !realName.isShowing());
        assertFalse(enforcement.isShowing());
        assertFalse(game.isFinishing());
        assertNull(TestHost.exitStatus());

        // the next heartbeat (the one the SDK's timer sends) with another blocking code: quitting only
        server.setHeartbeatCode(1030);
        AccountModule.getInstance().loadHeartbeatEvent(SharePreferencesCache.getToken());
        TestHost.waitFor("the forced-out dialog", () -> showing(EnforcementDialog.class) != null);
        EnforcementDialog forcedOut = showing(EnforcementDialog.class);
        assertNotSame(enforcement, forcedOut);
        assertEquals("您的账号已被强制下线", text(forcedOut, R.id.tv_heartbeat_event_message));
        assertEquals(View.GONE, forcedOut.findViewById(R.id.rl_heartbeat_event_real_name_layout).getVisibility());
        assertEquals(View.VISIBLE, forcedOut.findViewById(R.id.rl_heartbeat_event_quit_game_layout).getVisibility());
        try {
            forcedOut.findViewById(R.id.btn_heartbeat_event_quit_game).performClick();
            fail("quitting did not end the process");
        } catch (SecurityException trapped) {
            assertEquals(Integer.valueOf(0), TestHost.exitStatus());
        }
        assertTrue(game.isFinishing());
    }
}
