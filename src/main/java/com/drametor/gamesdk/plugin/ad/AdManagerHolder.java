/*
 * Records the mediation app id and ad unit id, then initializes TTMediationAdSdk once per process
 * with a fixed config built from them. init checks both ids and stores them in the static fields.
 * doInit then builds the config, which reads sAppId and the device id at that moment, and calls
 * the SDK only while sInit is false. Other classes read sAppId and sAdUnitId directly, so init
 * must succeed before any ad load that depends on them.
 */
package com.drametor.gamesdk.plugin.ad;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTPrivacyConfig;
import com.drametor.gamesdk.common.utils.LogUtil;

public class AdManagerHolder {

    /**
     * Set only after the first initialize call returns and never cleared. A later init with
     * different ids updates the stored ids but does not reinitialize the SDK.
     */
    public static boolean sInit;

    //穿山甲的appId
    public static String sAppId;
    //穿山甲的广告位Id
    public static String sAdUnitId;

    /**
     * 隐私配置：不允许获取地理位置和手机状态，限制个性化广告
     */
    public static TTPrivacyConfig privacyConfig = new TTPrivacyConfig() {
        @Override
        public boolean isCanUseLocation() {
            return false;
        }

        @Override
        public boolean isCanUsePhoneState() {
            return false;
        }

        @Override
        public boolean isLimitPersonalAds() {
            return true;
        }
    };

    /**
     * Reads sAppId at call time, so init must store it first. Test mode and debug logging both
     * follow LogUtil.isOpenLog().
     */
    private static TTAdConfig buildConfig(Context context) {


        return new TTAdConfig.Builder()
                .appId(sAppId)
                .appName("APP广告媒体")
                .openAdnTest(LogUtil.isOpenLog())
                .isPanglePaid(false)
                .setPublisherDid(getAndroidId(context))
                .openDebugLog(LogUtil.isOpenLog())
                .usePangleTextureView(true)  //使用TextureView控件播放视频
                .setPangleTitleBarTheme(1)
                //当app处于后台时，是否允许广告显示notify通知
                .allowPangleShowNotify(true)
                //当锁屏时，是否可以展示广告
                .allowPangleShowPageWhenScreenLock(true)
                //穿山甲sdk设置可以直接下载的网络状态
                .setPangleDirectDownloadNetworkType(new int[]{4})
                //开启退出reset功能
                .needPangleClearTaskReset()
                //设置隐私配置
                .setPrivacyConfig(privacyConfig)

                .build();
    }

    /**
     * 只初始化一次
     */
    private static void doInit(Context context) {
        // The flag is set after initialize returns, so if initialize throws, the next init call
        // tries again.
        if (!sInit) {
            TTMediationAdSdk.initialize(context, buildConfig(context));
            sInit = true;
        }
    }

    /**
     * Returns null when the lookup throws; the exception is only printed, and that null then goes
     * into the config as the publisher device id.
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
        // A null or empty id logs an error and returns, leaving the stored ids and the SDK state
        // unchanged.
        if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(adUnitId)){
            LogUtil.e("初始化广告 失败 appId 或adUnitId 为空");
            return;
        }
        sAppId = appId;
        sAdUnitId = adUnitId;
        doInit(context);
    }


}
