package com.drametor.ywsdk.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drametor.gamesdk.common.view.activity.YwSplashActivity;
import com.drametor.ywsdk.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test suite): starts the SDK under Robolectric as a device would, with
 * the server stand-in running: XhApplication from the manifest, the launcher (YwSplashActivity), the example game
 * activity it jumps to, which calls init (and login once init succeeds); prints what each listener receives.
 * Run: mvn -B test -Dtest=StartSdk -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartSdk {

    @Test
    public void start() {
        TestHost.server();
        System.out.println("[start] application: " + RuntimeEnvironment.getApplication().getClass().getName());
        YwSplashActivity splash = Robolectric.buildActivity(YwSplashActivity.class).setup().get();
        TestHost.waitFor("the launcher's jump", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("[start] launcher started " + next.getComponent().getClassName());
        Robolectric.buildActivity(GameActivity.class, next).setup();
        TestHost.waitFor("the init answer", () -> GameActivity.EVENTS.stream().anyMatch(e -> e.startsWith("onInit")));
        assertTrue(GameActivity.EVENTS.toString(), GameActivity.EVENTS.get(0).startsWith("onInit"));
    }
}
