package com.xh.libcommon.api;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.example.GameActivity;
import com.xh.libcommon.model.RoleInfo;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * What the xh job tests share (one job per test class: surefire gives each class a fresh JVM, so the SDK's
 * singletons start fresh): the example game started as the launcher starts it, which calls init and then login.
 */
final class XhJobs {

    private XhJobs() {
    }

    /** Starts the example game with the server stand-in running and returns it once it is logged in. */
    static GameActivity loggedIn() {
        TestHost.server();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        TestHost.waitFor("login", () -> !events("onLogin").isEmpty());
        assertEquals("onInitSuccess", GameActivity.EVENTS.get(0));
        assertEquals(GameActivity.EVENTS.toString(), 1, events("onLoginSuccess").size());
        return game;
    }

    /** The listener calls the game recorded that start with the prefix, oldest first. */
    static List<String> events(String prefix) {
        return GameActivity.EVENTS.stream().filter(e -> e.startsWith(prefix)).collect(Collectors.toList());
    }

    static RoleInfo role(String level) {
        RoleInfo role = new RoleInfo();
        role.role_id = "r100";
        role.role_name = "剑客";
        role.role_level = level;
        role.server_id = "s1";
        role.server_name = "一区";
        return role;
    }

    /** Lets the main looper run for the given time of the device's clock (each step also a moment of real time). */
    static void idle(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** Waits in real time, without running the main looper, until the server holds what the condition asks. */
    static void serverHas(String what, Duration limit, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + limit.toMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for the server to get " + what);
            }
            sleep(20);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
