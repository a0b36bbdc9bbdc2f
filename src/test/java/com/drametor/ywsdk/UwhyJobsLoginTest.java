package com.drametor.ywsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.drametor.gamesdk.common.view.dialog.EnforcementDialog;
import com.drametor.ywsdk.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The account jobs on one game session: login (九游 session → the SDK's server login → LoginCallBack.login with the
 * server's token, and the heartbeat), switchAccountLogin (with and without the login coming back up), thirdPartyLogin.
 */
@RunWith(RobolectricTestRunner.class)
public class UwhyJobsLoginTest {

    @Test
    public void loginSwitchAccountAndThirdPartyLogin() {
        UwhyGame game = new UwhyGame().init();
        Uwhy uwhy = game.uwhy;
        // the heartbeat answers "needs real name": its dialog shows that the heartbeat went out with the login's token
        game.server.setHeartbeatCode(StandInServer.NEED_REAL_NAME);

        String first = game.login();
        assertTrue(first, game.server.oauthTokens().contains(first));
        TestHost.waitFor("the heartbeat's answer", () -> ShadowDialog.getLatestDialog() instanceof EnforcementDialog);
        Dialog enforcement = ShadowDialog.getLatestDialog();
        assertEquals("根据国家规定, 请先完成实名认证",
                ((TextView) enforcement.findViewById(R.id.tv_heartbeat_event_message)).getText().toString());
        enforcement.dismiss();
        game.server.setHeartbeatCode(0);

        // 九游 logout → switchAccount; the 九游 login comes back up only after setShowSwitchAccountLogin(true)
        uwhy.switchAccountLogin();
        game.await("switchAccount");
        uwhy.setShowSwitchAccountLogin(true);
        uwhy.switchAccountLogin();
        String second = game.awaitToken(2);
        assertTrue(second, game.server.oauthTokens().contains(second));

        // third-party login: values by position as ChannelProject names them (code, state) → user/third-party-login
        uwhy.thirdPartyLogin("wx-code-0001", "wx-state");
        String third = game.awaitToken(3);
        assertTrue(third, game.server.oauthTokens().contains(third));

        assertNotEquals(first, second);
        assertEquals(List.of("login " + first, "switchAccount", "switchAccount", "login " + second, "login " + third),
                game.events.subList(1, game.events.size()));
    }
}
