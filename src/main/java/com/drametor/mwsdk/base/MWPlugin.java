/*
 * Lifecycle contract for SDK plugins: setup at application start, activity pause, resume and
 * destroy hooks, game exit, and a query for whether a named method is supported.
 */
package com.drametor.mwsdk.base;

import android.app.Activity;
import android.app.Application;

public interface MWPlugin {

    void init(Application application, boolean isDebug, ReportData reportData, String... key);

    void onApplicationInit(Application application, String... key);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void exitGame();

    boolean isSupportMethod(String name);
}
