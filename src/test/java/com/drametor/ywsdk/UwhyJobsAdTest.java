package com.drametor.ywsdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * Rewarded video and the questionnaire after the failed init: loading and showing the video answer the code's 1007
 * (not initialised); the questionnaire waits for init and login and answers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UwhyJobsAdTest {

    @Test
    public void rewardedVideoAndQuestionnaireBeforeInit() {
        UwhyGame game = new UwhyGame().init();
        game.uwhy.loadVideoAd(game.adCallback);
        game.uwhy.showVideoAd("unit-1", "user-1", "extra");
        game.uwhy.showQuestionnaire("qn-7", "r-1", game.questionnaireCallback);
        TestHost.idle(Duration.ofSeconds(2));
        assertEquals(List.of("onFail", "onRewardVideoLoadFail 1007", "onRewardVideoShowFail 1007"), game.events);
    }
}
