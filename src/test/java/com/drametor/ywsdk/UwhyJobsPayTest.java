package com.drametor.ywsdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * pay waits for init and login (ChannelProject's gate): after the failed init no order is made and the game gets no
 * pay answer. Values by position as ChannelProject names them: pay(cpOrderId, amount, goodsId, goodsName, roleId,
 * roleName, serverId, serverName, level, extendParams).
 */
@RunWith(RobolectricTestRunner.class)
public class UwhyJobsPayTest {

    @Test
    public void payBeforeInitAndLoginIsNotSent() {
        UwhyGame game = new UwhyGame().init();
        game.uwhy.pay("cp-1", "6", "g-60", "60 gems", "r-1", "Hero", "s-1", "Server 1", 3, "ex-1", game.payCallBack);
        TestHost.idle(Duration.ofSeconds(2));
        assertEquals(List.of("onFail"), game.events);
    }
}
