/*
 * Base module with an empty body for every YwLifeCycle callback, so a subclass overrides only the
 * events it needs. Each instance starts its own background HandlerThread in the constructor and
 * keeps a Handler on that thread's looper. init stores the Activity the module works with.
 */
package com.drametor.gamesdk.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.drametor.gamesdk.common.interfaces.YwLifeCycle;

/**
 * Moudle基类
 */
public class BaseModule implements YwLifeCycle {

    public Activity mActivity;
    public Handler sApiHandler;

    public BaseModule() {
        // sApiHandler is an instance field, so it is always null here and each new module starts
        // another thread.
        if (sApiHandler == null) {
            HandlerThread thread = new HandlerThread("project_sdk_thread",
                    Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            // Work posted to this handler runs on the background thread, not the main thread.
            sApiHandler = new Handler(thread.getLooper());
        }
    }

    /**
     * mActivity stays null until this is called.
     */
    public void init(Activity activity){
        mActivity = activity;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onWindowFocusChanged(boolean evt) {

    }

    @Override
    public void onRequestPermissionResult(Activity context, int permissionsRequestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * 隐藏dialog
     */
    public void dismissDialog() {

    }
}
