package com.drametor.ywsdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * The account jobs after the failed init: login makes the 九游 channel ask for the game config again before the 九游
 * login; that request fails too, so the game gets the init's onFail once more and no login token. switchAccountLogin
 * and thirdPartyLogin wait for init (ChannelProject's gate) and do nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UwhyJobsLoginTest {

    @Test
    public void loginAsksForTheConfigAgainAndGetsNoToken() {
        UwhyGame game = new UwhyGame().init();
        game.uwhy.login(game.activity, game.loginCallBack);
        TestHost.waitFor("the second config answer", () -> game.events.size() == 2);

        game.uwhy.switchAccountLogin();
        game.uwhy.thirdPartyLogin("wx-code-0001", "wx-state");
        TestHost.idle(Duration.ofSeconds(2));
        assertEquals(List.of("onFail", "onFail"), game.events);
    }
}
