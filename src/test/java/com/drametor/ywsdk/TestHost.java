package com.drametor.ywsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.drametor.ywsdk.stub.StandInServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the job tests share: the server stand-in (one per test JVM; surefire forks a JVM per test class), and waiting
 * as a device would: the main looper runs and the clock moves on while the SDK's requests and delays come back.
 */
public final class TestHost {

    private static StandInServer server;

    private TestHost() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            server = new StandInServer().start();
        }
        return server;
    }

    /** Runs the main looper and lets time pass until the condition holds; fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            step();
        }
    }

    /** Runs the main looper for the given time of the device's clock, each step also a moment of real time. */
    public static void idle(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            step();
        }
    }

    private static void step() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
