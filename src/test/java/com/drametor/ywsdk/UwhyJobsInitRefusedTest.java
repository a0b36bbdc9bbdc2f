package com.drametor.ywsdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Uwhy.init with the server stand-in refusing the game config → InitCallBack.onFail (own JVM: init runs once). */
@RunWith(RobolectricTestRunner.class)
public class UwhyJobsInitRefusedTest {

    @Test
    public void initFailsWhenTheServerRefusesTheConfig() {
        UwhyGame game = new UwhyGame();
        game.server.setRefuseConfig(true);
        game.init();
        assertEquals(List.of("onFail"), game.events);
    }
}
