/*
 * Counts online time with a repeating timer and stops counting after the app has spent a while in
 * the background. After init() is given the Application, a pause with no resume within CHECK_DELAY
 * ms marks the app as backgrounded. That starts a one-shot monitor timer, which stops the report
 * timer after MONITOR_INTERVAL. A later resume cancels the monitor and, if the report timer had
 * been stopped and restarting is allowed, starts it again. The report timer also stops itself once
 * SDKManager reports the user as adult. State lives in public fields shared by the main-thread
 * handler and the timer threads.
 */
package com.xh.channel.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.xh.channel.SDKManager;
import com.xh.libcommon.tools.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ReportOnlineDurationUtil {

    /**
     * Grace period in milliseconds between a pause and a resume: switching from one activity to
     * another resumes within it, so it does not count as going to the background.
     */
    public static final int CHECK_DELAY = 500;
    /**
     * 60,000 ms, one minute in the background before the report timer is stopped.
     */
    public static final int MONITOR_INTERVAL = 60 * 1000;
    /**
     * Double-checked locking; volatile makes the assigned instance visible to other threads.
     */
    public static volatile ReportOnlineDurationUtil instance = null;


    public static int status;

    public static boolean hasShownRestDurationDialog = false;
    public static boolean hasShownRemainingDialog = false;

    public Timer reportTimer = null;
    /**
     * Used both as the counter step and, times 1000, as the timer period: with 10, the counter
     * gains 10 every 10,000 ms.
     */
    public long timeIntervalLimit = 10; // 上报间隔时间    单位：s
    public long onlineDuration = 0;
    public Timer monitorTimer = null;

    /**
     * Set by stopReportTimer() and checked on resume to decide whether to restart reporting.
     */
    public boolean mReportTimerStopped = false;// 标志心跳timer停止执行
    public boolean isReportTimerAvailable = true; // 开关：回到前台时是否允许重新开启上报timer

    public boolean mForeground = false;
    public boolean mPaused = true;

    public Handler mHandler = new Handler();
    public Runnable mCheck;


    public static ReportOnlineDurationUtil getInstance() {
        if (instance == null) {
            synchronized (ReportOnlineDurationUtil.class) {
                if (instance == null) {
                    instance = new ReportOnlineDurationUtil();
                }
            }
        }
        return instance;
    }

    public void setTimeIntervalLimit(long timeInterval) {
        this.timeIntervalLimit = timeInterval;
    }

    /**
     * 心跳开关，控制回到前台时是否重新开启上报心跳
     */
    public void setReportTimerAvailable(boolean reportTimerAvailable) {
        this.isReportTimerAvailable = reportTimerAvailable;
    }

    public void init(Application application) {
        try {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    mPaused = false;
                    // Computed before mForeground is set, so only the first resume after the app
                    // was backgrounded runs the restart logic.
                    boolean wasBackground = !mForeground;
                    mForeground = true;

                    // Cancels a pending background check, so a pause followed quickly by a resume
                    // leaves the foreground state unchanged.
                    if (mCheck != null)
                        mHandler.removeCallbacks(mCheck);

                    if (wasBackground) {
                        stopMonitorTimer(activity);
                        // mReportTimerStopped starts false, so the first resume does not start
                        // reporting; startReportTimer() has to be called directly once.
                        if (mReportTimerStopped && isReportTimerAvailable) {
                            mReportTimerStopped = false;
                            startReportTimer(activity);
                        }
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    mPaused = true;

                    if (mCheck != null)
                        mHandler.removeCallbacks(mCheck);

                    // The new runnable is stored in mCheck so a later resume or pause can cancel
                    // it.
                    mHandler.postDelayed(mCheck = new Runnable() {
                        @Override
                        public void run() {
                            // Both flags are rechecked because a resume during the delay may have
                            // changed them.
                            if (mForeground && mPaused) {
                                mForeground = false;
                                startMonitorTimer();
                            }
                        }
                    }, CHECK_DELAY);
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        } catch (Exception e) {
        }
    }


    public void startReportTimer(final Context mContext) {
        LogUtil.d("ReportOnlineDurationUtil...startReportTimer");

        // Ensures only one report timer exists; stopping an existing one sets mReportTimerStopped
        // to true, and this method does not clear it.
        stopReportTimer();
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                // The first run has zero delay, so with 10 the counter reads 10 immediately, then
                // 20 after 10 s, and so on.
                onlineDuration += timeIntervalLimit;
                LogUtil.d("ReportOnlineDurationUtil...onlineDuration: " + onlineDuration);

                if (SDKManager.getInstance().isAdult()) {
                    LogUtil.d("ReportOnlineDurationUtil...stopUploadTouristStatusTimer: tourist has been an adult");
                    //游客用户已成年
                    stopReportTimer();
                    return;
                }
            }
        };
        reportTimer = new Timer();
        reportTimer.schedule(timerTask, 0, 1000 * timeIntervalLimit);
    }

    public void stopReportTimer() {
        if (reportTimer != null) {
            LogUtil.d("ReportOnlineDurationUtil...stopReportTimer");
            // cancel() discards scheduled runs, and it may be called from this timer's own task,
            // which then finishes as the final run.
            reportTimer.purge();
            reportTimer.cancel();
            reportTimer = null;
            mReportTimerStopped = true;
        }
    }

    public void startMonitorTimer() {
        try {
            // A monitor starts only while reporting is active and no monitor is pending.
            if (reportTimer != null && monitorTimer == null) {
                LogUtil.d("ReportOnlineDurationUtil...startMonitorTimer");

                monitorTimer = new Timer();
                // One-shot task. The field stays set after it fires until the next resume clears
                // it, so no second monitor starts in the meantime.
                monitorTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        stopReportTimer();
                    }
                }, MONITOR_INTERVAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopMonitorTimer(Activity activity) {
        try {
            if (monitorTimer != null) {
                LogUtil.d("ReportOnlineDurationUtil...stopMonitorTimer");
                monitorTimer.cancel();
                monitorTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
