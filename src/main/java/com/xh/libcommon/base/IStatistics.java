/*
 * Analytics contract covering app-level and keyed init, Activity lifecycle hooks, register, login
 * and device events, payment reports and shutdown.
 */
package com.xh.libcommon.base;

import android.content.Context;
import android.os.Bundle;

public interface IStatistics {

    void initOnApplication(Context context);

    /**
     * Init variant that also takes a key and a channel id.
     */
    void initWithKeyAndChannelId(Context context, String key, String channelId);

    void onCreate(Bundle savedInstanceState);

    void setEvent(String event);

    void setLoginSuccessBusiness(String userId);

    void onRegisterInter(String event);

    void onRegisterBtn(String event);

    void onLoginInter(String event);

    void onLoginBtn(String event);

    void onStart(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onStop(Context context);

    void onDestroy(Context context);

    void onRestart(Context context);

    void onDeviceSuccessfully(Context context);


    /**
     * The start report takes the amount as a float, while the completed-payment report below takes
     * a double.
     */
    void setPaymentStart(String userId, String orderId, String currencyType, float currencyAmount2);

    void setPayment(String userId, String orderId, String currencyType, double currencyAmount2);

    void exitSdk();

    //注册时的玩家id
    void setRegisterWithAccountID(String userId);

}
