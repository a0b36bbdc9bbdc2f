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
    private static volatile Integer exitStatus;

    private TestHost() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            server = new StandInServer().start();
        }
        return server;
    }

    /**
     * The SDK ends the process on exit (System.exit): from here on that call is refused with a SecurityException
     * instead of ending the test JVM, and its status is kept for {@link #exitStatus()}. Surefire's own exit still passes.
     */
    @SuppressWarnings("removal")
    public static void trapExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                for (StackTraceElement frame : new Throwable().getStackTrace()) {
                    if (frame.getClassName().startsWith("org.apache.maven.surefire")) {
                        return;  // the test JVM itself ending
                    }
                }
                exitStatus = status;
                throw new SecurityException("System.exit(" + status + ") trapped by the test");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkPermission(java.security.Permission perm, Object context) {
            }
        });
    }

    /** The status of the trapped System.exit call, or null if there was none. */
    public static Integer exitStatus() {
        return exitStatus;
    }

    /** Runs the main looper and lets time pass until the condition holds; fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
