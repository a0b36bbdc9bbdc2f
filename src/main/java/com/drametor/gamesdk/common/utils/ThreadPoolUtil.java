/*
 * Runs tasks after a delay in seconds on one shared six-thread pool. Only the task from the latest
 * cancelableSchedule call is remembered, so cancelable stops just that one, interrupting it if it
 * has started; tasks from schedule cannot be cancelled here.
 */
package com.drametor.gamesdk.common.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {

    private static final ScheduledExecutorService scheduledExecutorService =
            Executors.newScheduledThreadPool(3 * 2);
    private static ScheduledFuture scheduledFuture;

    public static void cancelableSchedule(Runnable runnable, long delay) {
        scheduledFuture = scheduledExecutorService.schedule(runnable, delay, TimeUnit.SECONDS);
    }

    public static void cancelable() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
    }

    public static void schedule(Runnable runnable, long delay) {
        scheduledExecutorService.schedule(runnable, delay, TimeUnit.SECONDS);
    }
}
