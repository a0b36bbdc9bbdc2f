/*
 * Declares hooks that mirror Android Activity callbacks: lifecycle stages, back press, state
 * saving, permission and activity results, focus and new intents. An implementer receives the host
 * activity through these.
 */
package com.drametor.gamesdk.common.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface YwLifeCycle {

    void onConfigurationChanged(Configuration newConfig);

    void onCreate(Activity activity,Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    /**
     * Unlike the lifecycle stage hooks, this hook and onSaveInstanceState receive no Activity
     * argument.
     */
    void onBackPressed();
    void onSaveInstanceState(Bundle outState);


    /**
     * Parameters follow Activity.onRequestPermissionsResult, where grantResults lines up index by
     * index with permissions.
     */
    void onRequestPermissionResult(Activity activity,int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onWindowFocusChanged(boolean isFocus);

    void onNewIntent(Intent intent);

    void onRestart(Activity activity);
}
