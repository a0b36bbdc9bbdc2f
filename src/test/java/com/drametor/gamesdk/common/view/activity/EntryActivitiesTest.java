/*
 * Opens the two splash activities and the privacy-agreement activity with Robolectric. The main
 * looper's clock is driven through the splash delay, the agreement's links and confirm button are
 * clicked, and each started Intent is read from the activity's shadow. The agreement test covers
 * two launches in one method, since the second launch depends on what confirming stored during the
 * first.
 */
package com.drametor.gamesdk.common.view.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametor.gamesdk.common.utils.PhoneParameterUtils;
import com.drametor.ywsdk.R;
import com.drametor.ywsdk.example.GameActivity;
import com.drametor.ywsdk.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The SDK's entry activities as the manifest declares them: the two splash launchers and the privacy-agreement gate,
 * each jumping to the activity its meta-data names (the example game activity, checked as the started Intent).
 */
@RunWith(RobolectricTestRunner.class)
public class EntryActivitiesTest {

    @Test
    public void splashShowsItsImageThenStartsTheJumpTargetAndFinishes() {
        // YwSplashActivity2 extends YwSplashActivity, so one loop variable and one set of checks
        // serve both.
        for (Class<? extends YwSplashActivity> splashClass : Arrays.asList(YwSplashActivity.class, YwSplashActivity2.class)) {
            // Taken before setup, so the delay is measured from the activity's creation.
            long created = SystemClock.uptimeMillis();
            YwSplashActivity splash = Robolectric.buildActivity(splashClass).setup().get();
            ImageView image = splash.findViewById(R.id.yw_iv_splash);
            // The drawable must come from R.mipmap.yw_splash, and the message names which splash
            // class failed.
            assertEquals(splashClass.getSimpleName(), R.mipmap.yw_splash, shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals(Color.WHITE, ((ColorDrawable) splash.findViewById(R.id.yw_fl_bg).getBackground()).getColor());

            // Idles until 1400 ms after creation, counting whatever time setup already used. At
            // that point nothing may have been started yet.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(created + 1400 - SystemClock.uptimeMillis()));
            // peekNextStartedActivity leaves any Intent queued, so the later
            // getNextStartedActivity can still take it.
            assertNull(splashClass.getSimpleName() + " jumped before its delay", shadowOf(splash).peekNextStartedActivity());
            // 200 ms more, up to 1600 ms after creation, must be enough for the jump. So the delay
            // lies above 1400 ms and at most 1600 ms.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void agreementShowsTwoLinksAndOnConfirmIsRememberedForTheNextLaunch() {
        PrivacyAgreementActivity first = Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get();
        assertEquals(first.getString(R.string.yw_front_protocol_dialog_title), ((TextView) first.findViewById(R.id.title_bar_view)).getText().toString());
        Spanned text = (Spanned) ((TextView) first.findViewById(R.id.tv_content)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Sorted by start offset, so links[0] is the earliest link in the text.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        assertEquals(2, links.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // startsWith allows more text after the privacy-policy title within the same span.
        assertTrue(text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString().startsWith("《隐私政策》"));

        // the user-agreement link opens the agreement page at the server's domain
        links[0].onClick(first.findViewById(R.id.tv_content));
        Intent show = shadowOf(first).getNextStartedActivity();
        assertEquals(PrivacyAgreementShowActivity.class.getName(), show.getComponent().getClassName());
        PrivacyAgreementShowActivity page = Robolectric.buildActivity(PrivacyAgreementShowActivity.class, show).setup().get();
        assertEquals(first.getString(R.string.yw_user_agreement0), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The server's address, then /ios/ag/, then the vest id from PhoneParameterUtils.
        assertEquals("http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/ios/ag/" + PhoneParameterUtils.getInstance().getVestId(),
                shadowOf((WebView) page.findViewById(R.id.wv_user_agreement)).getLastLoadedUrl());
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
        links[1].onClick(first.findViewById(R.id.tv_content));
        // The second link starts the same page with KEY_TYPE 2; the default 0 would mean the extra
        // is missing.
        assertEquals(2, shadowOf(first).getNextStartedActivity().getIntExtra(PrivacyAgreementShowActivity.KEY_TYPE, 0));

        // confirm: on to the game
        first.findViewById(R.id.btn_confirm).performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // the next launch goes straight through, without the agreement
        PrivacyAgreementActivity second = Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get();
        // No tv_content means the agreement layout was never set. Because the first launch's
        // confirm was stored, the activity starts GameActivity and finishes straight away.
        assertNull(second.findViewById(R.id.tv_content));
        Intent game = shadowOf(second).getNextStartedActivity();
        assertNotNull(game);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
