package com.drametor.ywsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Rewarded video (ad switch on in the server config; NGA stand-in) and the questionnaire (URL from the server, shown in
 * its dialog, closed by the player).
 */
@RunWith(RobolectricTestRunner.class)
public class UwhyJobsAdTest {

    @Test
    public void rewardedVideoAndQuestionnaire() {
        UwhyGame game = new UwhyGame();
        game.server.setAdSwitch(true);
        game.init();
        Uwhy uwhy = game.uwhy;
        uwhy.loadVideoAd(game.adCallback);                          // before login: the code's 1011
        game.login();

        uwhy.loadVideoAd(game.adCallback);
        game.await("onRewardVideoLoadComplete");
        uwhy.showVideoAd("unit-1", "user-1", "extra");
        game.await("onRewardVideoClosed");

        uwhy.showQuestionnaire("qn-7", "r-1", game.questionnaireCallback);
        game.await("onQuestionnaireShow");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(game.server.baseUrl() + "/questionnaire/qn-7?role_id=r-1",
                shadowOf((WebView) dialog.findViewById(R.id.wv)).getLastLoadedUrl());
        dialog.findViewById(R.id.iv_close).performClick();
        game.await("onQuestionnaireClose");
        assertFalse(dialog.isShowing());

        assertEquals(List.of("onRewardVideoLoadFail 1011", "login " + game.tokens().get(0),
                        "onRewardVideoLoad", "onRewardVideoLoadComplete", "onRewardVideoShow", "onRewardVideoVerify true",
                        "onRewardVideoClosed", "onQuestionnaireShow", "onQuestionnaireClose"),
                game.events.subList(1, game.events.size()));
    }
}
