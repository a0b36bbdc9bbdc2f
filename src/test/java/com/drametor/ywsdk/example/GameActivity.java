/*
 * Hosts the XhImp SDK the way a game would. onCreate registers the login, logout, pay and exit
 * listeners, then calls init. Login is asked for only from init's success callback, so a failed
 * init ends the flow without any login attempt. Each listener callback becomes one line of text
 * through event, which prints it and appends it to the static EVENTS list; callers read that list
 * to see what the game heard and in which order.
 */
package com.drametor.ywsdk.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xh.libcommon.api.XhImp;
import com.xh.libcommon.listener.IExitListener;
import com.xh.libcommon.listener.IInitListener;
import com.xh.libcommon.listener.ILoginListener;
import com.xh.libcommon.listener.ILogoutListener;
import com.xh.libcommon.listener.IPayListener;
import com.xh.libcommon.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's part, as a game writes it: forwards its lifecycle to XhImp, sets the listeners, calls init, then login.
 * The SDK's launcher activity jumps here (manifest meta-data). Every listener call is printed and kept in {@link #EVENTS}.
 */
public class GameActivity extends Activity {

    /**
     * Nothing in this class clears the list, so lines from every instance in the same JVM pile up,
     * oldest first.
     */
    public static final List<String> EVENTS = new ArrayList<>();

    /**
     * The text is what callers compare against, for example "onInitFailed " followed by the
     * message, so changing a format changes what EVENTS holds.
     */
    static void event(String text) {
        System.out.println("[game] " + text);
        EVENTS.add(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lifecycle call comes before the listeners and init, so XhImp gets this activity's
        // onCreate first.
        XhImp.getInstance().onCreate(this, savedInstanceState);
        XhImp.getInstance().setLoginListener(new ILoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // The line records both uid and token, so two logins can be told apart by their
                // token.
                event("onLoginSuccess uid=" + userInfo.getUid() + " token=" + userInfo.getToken());
            }

            @Override
            public void onLoginCancel() {
                event("onLoginCancel");
            }

            @Override
            public void onLoginFailed(String errorMessage) {
                event("onLoginFailed " + errorMessage);
            }
        });
        XhImp.getInstance().setLogoutListener(new ILogoutListener() {
            @Override
            public void onLogoutSuccess() {
                event("onLogoutSuccess");
            }

            @Override
            public void onLogoutFailed(String message) {
                event("onLogoutFailed " + message);
            }
        });
        XhImp.getInstance().setPayListener(new IPayListener() {
            @Override
            public void onSuccess(String orderId, String message) {
                // The prefix "pay " groups all three pay answers under one prefix for filtering;
                // only the order id is kept here and the message is dropped.
                event("pay onSuccess " + orderId);
            }

            @Override
            public void onCancel(String orderId) {
                event("pay onCancel " + orderId);
            }

            @Override
            public void onFailed(String orderId, String errorMsg) {
                event("pay onFailed " + orderId + " " + errorMsg);
            }
        });
        XhImp.getInstance().setExitListener(new IExitListener() {
            @Override
            public void onSuccess() {
                // The prefix "exit " does the same for the two exit answers.
                event("exit onSuccess");
            }

            @Override
            public void onFailed(String message) {
                event("exit onFailed " + message);
            }
        });
        // Init is called only after all four listeners are set, so a login started from its
        // success callback reports to a listener that is already in place.
        XhImp.getInstance().init(this, new IInitListener() {
            @Override
            public void onInitSuccess() {
                event("onInitSuccess");
                // Inside the anonymous listener, plain this would be the listener, so the outer
                // activity is named explicitly.
                XhImp.getInstance().login(GameActivity.this);
            }

            @Override
            public void onInitFailed(String message) {
                // Failure only records the message; it neither retries nor logs in.
                event("onInitFailed " + message);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle forward runs after the framework's own handling in super.
        XhImp.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XhImp.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XhImp.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XhImp.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        XhImp.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XhImp.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XhImp.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XhImp.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XhImp.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XhImp.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Unlike the other forwards, this one passes no activity to XhImp.
        XhImp.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
