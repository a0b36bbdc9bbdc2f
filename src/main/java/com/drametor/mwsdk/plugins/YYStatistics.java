/*
 * Singleton MWStatistics that passes each call on to every registered statistics plugin, so the
 * rest of the SDK talks to one object. onApplicationInit loads the plugin list from PluginFactory
 * and must run first. Until then the list is empty, and if nothing was registered it becomes null,
 * so every method checks for both and then does nothing.
 */
package com.drametor.mwsdk.plugins;

import android.app.Activity;
import android.app.Application;

import com.drametor.mwsdk.base.MWStatistics;
import com.drametor.mwsdk.base.ReportData;

import java.util.ArrayList;
import java.util.List;

public class YYStatistics implements MWStatistics {

    private static final YYStatistics yyStatistics = new YYStatistics();

    /**
     * Starts empty and is replaced, possibly by null, on each onApplicationInit call.
     */
    private List<MWStatistics> sdkStatistics = new ArrayList<>();


    private YYStatistics() {

    }

    public static YYStatistics getInstance() {
        return yyStatistics;
    }

    @Override
    public void init(Application application, boolean isDebug, ReportData reportData, String... key) {
        // Plugins receive init only after onApplicationInit has loaded them; an earlier call
        // reaches none.
        if (sdkStatistics == null || sdkStatistics.isEmpty()) {
            return;
        }
        for (MWStatistics statistics : sdkStatistics) {
            statistics.init(application, isDebug, reportData, key);
        }
    }

    @Override
    public void onApplicationInit(Application application, String... key) {
        if (sdkStatistics != null) {
            // Clears the list from the previous call. getPluginInstance builds a new list each
            // time, so this leaves the registry untouched.
            sdkStatistics.clear();
        }
        // The list is new, but it holds the same plugin objects kept in PluginFactory's registry,
        // so a second onApplicationInit initialises the same plugins again.
        sdkStatistics = PluginFactory.getPluginInstance(MWStatistics.class);
        if (sdkStatistics == null || sdkStatistics.isEmpty()) {
            return;
        }
        for (MWStatistics statistics : sdkStatistics) {
            statistics.onApplicationInit(application, key);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (sdkStatistics == null || sdkStatistics.isEmpty()) {
            return;
        }
        for (MWStatistics statistics : sdkStatistics) {
            statistics.onPause(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (sdkStatistics == null || sdkStatistics.isEmpty()) {
            return;
        }
        for (MWStatistics statistics : sdkStatistics) {
            statistics.onResume(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (sdkStatistics == null || sdkStatistics.isEmpty()) {
            return;
        }
        for (MWStatistics statistics : sdkStatistics) {
            statistics.onDestroy(activity);
        }
    }

    @Override
    public void exitGame() {
        if (sdkStatistics == null || sdkStatistics.isEmpty()) {
            return;
        }
        for (MWStatistics statistics : sdkStatistics) {
            statistics.exitGame();
        }
    }

    @Override
    public boolean isSupportMethod(String functionName) {
        if (sdkStatistics == null || sdkStatistics.isEmpty()) {
            return false;
        }
        // Only the first plugin is asked. The list comes from HashMap values, so which plugin is
        // first is undefined when several are registered.
        return sdkStatistics.get(0).isSupportMethod(functionName);
    }

    @Override
    public void registered(String roleName) {
        if (sdkStatistics == null || sdkStatistics.isEmpty()) {
            return;
        }
        for (MWStatistics statistics : sdkStatistics) {
            statistics.registered(roleName);
        }
    }


    @Override
    public void pay(String orderID, String productId, String price, boolean isFirstPay, int payType) {
        if (sdkStatistics == null || sdkStatistics.isEmpty()) {
            return;
        }
        // Every plugin gets the same order arguments; with two plugins, one pay call produces two
        // reports.
        for (MWStatistics statistics : sdkStatistics) {
            statistics.pay(orderID, productId, price, isFirstPay, payType);
        }
    }

    @Override
    public void levelLog(int level) {
        if (sdkStatistics == null || sdkStatistics.isEmpty()) {
            return;
        }
        for (MWStatistics statistics : sdkStatistics) {
            statistics.levelLog(level);
        }
    }

    @Override
    public void creatingRole(String roleName) {
        if (sdkStatistics == null || sdkStatistics.isEmpty()) {
            return;
        }
        for (MWStatistics statistics : sdkStatistics) {
            statistics.creatingRole(roleName);
        }
    }
}
