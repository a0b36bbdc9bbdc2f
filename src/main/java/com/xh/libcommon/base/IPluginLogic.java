/*
 * Contract implemented by XhImp, split into three groups by the rule lines: Application lifecycle
 * hooks, Activity lifecycle and result callbacks, then SDK calls. The SDK calls cover init, login
 * and logout, payment, role events, listener registration and id lookup.
 */
package com.xh.libcommon.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xh.libcommon.listener.IExitListener;
import com.xh.libcommon.listener.IInitListener;
import com.xh.libcommon.listener.ILoginListener;
import com.xh.libcommon.listener.ILogoutListener;
import com.xh.libcommon.listener.IPayListener;
import com.xh.libcommon.model.OrderInfo;
import com.xh.libcommon.model.RoleInfo;

public interface IPluginLogic {
    void onApplicationCreate(Application context);

    /**
     * Takes both the Application and its base Context. XhApplication passes itself and the base it
     * was attached with.
     */
    void onAttachBaseContext(Application application, Context context);

    void onTerminate(Application context);

    /**
     * Application-level overload; the Activity-level overload below also takes a Context.
     */
    void onConfigurationChanged(Configuration configuration);

    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    void onCreate(Context context, Bundle savedInstanceState);

    void onStart(Context context);

    void onRestart(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onStop(Context context);

    void onDestroy(Context context);

    void onNewIntent(Context context, Intent intent);

    void onSaveInstanceState(Context context, Bundle outState);

    void onConfigurationChanged(Context context, Configuration newConfig);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    /**
     * The only callback in this group with no Context parameter.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    void init(Context context, IInitListener iInitListener);

    void login(Context context);

    void logout(Context context);

    void pay(Context context, OrderInfo orderInfo, RoleInfo roleInfo);

    /**
     * The role events take an Activity rather than a plain Context.
     */
    void enterGame(Activity activity, RoleInfo roleInfo);

    void createNewRole(Activity activity, RoleInfo roleInfo);

    void roleLevelUp(Activity activity, RoleInfo roleInfo);

    void exitGame();

    void setLoginListener(ILoginListener loginListener);

    void setLogoutListener(ILogoutListener logoutListener);

    void setPayListener(IPayListener payListener);

    void setExitListener(IExitListener exitListener);

    /**
     * Identifier getters; XhImp returns the PluginUtils strings unchanged.
     */
    String getPid();

    String getGid();

    String getOAID();
}
