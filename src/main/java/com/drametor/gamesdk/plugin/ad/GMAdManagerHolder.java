/*
 * Holds the ids for the v2 mediation API (GMMediationAdSdk) and initializes that SDK once per
 * process. It follows the same init, store, build and initialize order as AdManagerHolder, but
 * keeps its own sInit flag and fields, so the two holders track their state independently. Its
 * privacy settings differ: personalized ads are not limited, and location use is left at the SDK
 * default.
 */
package com.drametor.gamesdk.plugin.ad;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.drametor.gamesdk.common.utils.LogUtil;

public class GMAdManagerHolder {

    /**
     * Never reset once set, so a second init only replaces the stored ids.
     */
    public static boolean sInit;

    //穿山甲的appId
    public static String sAppId;
    //穿山甲的广告位Id
    public static String sAdUnitId;

    /**
     * 隐私配置：不允许获取手机状态
     */
    public static GMPrivacyConfig privacyConfig = new GMPrivacyConfig() {
        @Override
        public boolean isCanUsePhoneState() {
            return false;
        }

        @Override
        public boolean isLimitPersonalAds() {
            return false;
        }
    };

    /**
     * Public and reads sAppId when called, so calling it before init builds a config with whatever
     * id is stored. Debug follows LogUtil.isOpenLog(), and HTTPS is always requested.
     */
    public static GMAdConfig buildV2Config(Context context) {
        return new GMAdConfig.Builder()
                .setAppId(sAppId)
                .setAppName("APP广告媒体")
                .setDebug(LogUtil.isOpenLog())
                .setPublisherDid(getAndroidId(context))
                .setHttps(true)
                .setPangleOption(new GMPangleOption.Builder()
                        .setTitleBarTheme(0)
                        .build())
                .setPrivacyConfig(privacyConfig)
                .build();
    }


    private static void doInit(Context context) {
        if (!sInit) {
            GMMediationAdSdk.initialize(context, buildV2Config(context));
            sInit = true;
        }
    }

    /**
     * Null on any exception, which is printed and not rethrown.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return androidId;
    }

    public static void init(Context context, String appId, String adUnitId){
        // Null or empty ids stop here with an error log; nothing is stored and the SDK is not
        // initialized.
        if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(adUnitId)){
            LogUtil.e("初始化广告 失败 appId 或 adUnitId 为空");
            return;
        }
        sAppId = appId;
        sAdUnitId = adUnitId;
        doInit(context);
    }


}
