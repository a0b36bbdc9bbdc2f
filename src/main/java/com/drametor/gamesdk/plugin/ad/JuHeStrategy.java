/*
 * Rewarded-video strategy on the older mediation API, using the static ids in AdManagerHolder.
 * initSDK initializes the SDK. loadVideoAd checks the ids and the activity, then loads at once if
 * the SDK config is present, or waits for the config callback to start the load. Each load creates
 * a new TTRewardAd that replaces the previous one. showVideoAd plays it only once it reports
 * ready. SDK events are forwarded to the game callback only when canCallback() allows, and the
 * failure and verify paths clear the ad order id first.
 */
package com.drametor.gamesdk.plugin.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.drametor.gamesdk.common.ad.AdStrategy;
import com.drametor.gamesdk.common.ad.SDKRewardAdCallback;
import com.drametor.ywsdk.bean.YwAdError;

import java.util.Map;

public class JuHeStrategy extends AdStrategy {
    /**
     * Null until the first load starts, then replaced on every load; showVideoAd checks it for
     * null and readiness.
     */
    private TTRewardAd mttRewardAd;


    public JuHeStrategy(Activity activity, SDKRewardAdCallback callback, String appid, String adid, String adOrderId) {
        super(activity, callback, appid, adid, adOrderId);
    }

    /**
     * Registered when no SDK config was available at load time, so a load requested early still
     * runs once the config arrives.
     */
    private final TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadJuHeAd();
        }
    };


    /**
     * Only the cached event reports load completion to the game; the loaded event just logs.
     */
    private final TTRewardedAdLoadCallback mTTRewardedAdLoadCallback = new TTRewardedAdLoadCallback() {
        @Override
        public void onRewardVideoAdLoad() {
            logD("激励视频加载成功 isReady = " + mttRewardAd.isReady());
            if (mttRewardAd != null) {
                logD("激励视频加载成功 loadinfos = " + mttRewardAd.getAdLoadInfoList());
            }
        }

        @Override
        public void onRewardVideoCached() {
            logD("激励视频 缓存成功");
            if (canCallback()) {
                mSDKRewardAdCallback.onRewardVideoLoadComplete();
            }
        }

        // Builds a YwAdError from the SDK code and message as strings. The extra message holds the
        // load info list, or a marker text when no ad object exists.
        @Override
        public void onRewardVideoLoadFail(AdError adError) {
            logE("激励视频加载失败 err_code = " + adError.code + "  " + adError.message);
            clearAdOrderId();
            YwAdError sdkAdError = new YwAdError();
            sdkAdError.setThirdCode(adError.code + "");
            sdkAdError.setMsg(adError.message + "");
            if (mttRewardAd != null) {
                sdkAdError.setExtMsg(mttRewardAd.getAdLoadInfoList().toString());
                logE("激励视频加载失败 loadinfos = " + mttRewardAd.getAdLoadInfoList());
            } else {
                sdkAdError.setExtMsg("mttRewardAd == null");
            }
            if (canCallback()) {
                mSDKRewardAdCallback.onRewardVideoLoadFail(sdkAdError);
            }
        }
    };

    /**
     * Click, video complete and skip are only logged; show, close, verify and failure reach the
     * game callback.
     */
    private final TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            logD("广告展示");
            if (canCallback()) {
                mSDKRewardAdCallback.onRewardVideoShow();
            }
        }


        @Override
        public void onRewardClick() {
            logD("点击激励视频");
        }

        @Override
        public void onRewardedAdClosed() {
            logD("激励视频关闭");
            if (canCallback()) {
                mSDKRewardAdCallback.onRewardVideoClosed();
            }
        }

        // Logs the network-specific custom data when present, then passes the SDK's verify flag
        // through unchanged.
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Map customData = rewardItem.getCustomData();
            if (customData != null) {
                String adnName = (String) customData.get("adnName");
                switch (adnName) {
                    case "pangle"://穿山甲
                        logD("激励视频验证回调 KEY_PANGLE = " + customData.get("pangle"));
                        break;
                    case "baidu"://百度
                        logD("激励视频验证回调 KEY_BAIDU = " + customData.get("baidu"));
                        break;
                    case "gdt"://广点通
                        logD("激励视频验证回调 KEY_GDT = " + customData.get("gdt"));
                        break;
                    case "sigmob"://sigMob
                        logD("激励视频验证回调 KEY_SIGMOB = " + customData.get("sigmob"));
                        break;
                    default:
                        break;
                }
            }
            logD("激励视频验证回调 verify = " + rewardItem.rewardVerify());
            clearAdOrderId();
            if (canCallback()) {
                mSDKRewardAdCallback.onRewardVideoVerify(rewardItem.rewardVerify());
            }

        }

        // Reported as a show failure with code 1004 after the order id is cleared.
        @Override
        public void onVideoError() {
            logD("激励视频播放失败");
            clearAdOrderId();
            callBackShowFail(1004, "");

        }

        @Override
        public void onVideoComplete() {
            logD("激励视频播放完成");

        }

        // A null error gives code 0 and an empty message. Unlike the load-failure path, this path
        // uses the third-party SDK fields and stores the message as thirdMsg.
        @Override
        public void onRewardedAdShowFail(AdError adError) {
            clearAdOrderId();
            int code = 0;
            String msg = "";
            if (adError != null) {
                code = adError.thirdSdkErrorCode;
                msg = adError.thirdSdkErrorMessage;
            }
            logE("广告展示失败 errCode: " + code + ", errMsg: " + msg);
            YwAdError sdkAdError = new YwAdError();
            sdkAdError.setThirdCode(code + "");
            sdkAdError.setThirdMsg(msg);
            if (canCallback()) {
                mSDKRewardAdCallback.onRewardVideoShowFail(sdkAdError);
            }
        }

        @Override
        public void onSkippedVideo() {
            logD("激励视频 跳过");
        }


    };


    /**
     * 加载聚合平台广告
     */
    private void loadJuHeAd() {
        // Uses the unit id stored in AdManagerHolder, not the constructor's. Video is muted with
        // volume 0, and orientation 1 is portrait and 2 is landscape, chosen by isVertical().
        mttRewardAd = new TTRewardAd(mActivity, AdManagerHolder.sAdUnitId);
        TTVideoOption option = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0.0f)
                .build();
        // 竖屏为1，横屏为2
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setTTVideoOption(option)
                .setOrientation(isVertical() ? 1 : 2);

        AdSlot adSlot = adSlotBuilder.build();
        mttRewardAd.loadRewardAd(adSlot, mTTRewardedAdLoadCallback);
        // Reports that loading started right after the request is issued, before any load result
        // arrives.
        if (canCallback()) {
            mSDKRewardAdCallback.onRewardVideoLoad();
        }

    }

    @Override
    public void initSDK() {
        // Passes the constructor's ids with the application context; AdManagerHolder ignores empty
        // ids and initializes only once.
        AdManagerHolder.init(mActivity.getApplicationContext(), mAppId, mUnitId);
    }

    @Override
    public void loadVideoAd(Activity activity) {
        // Empty stored ids mean init never succeeded, reported as load failure 1001; a null
        // activity gives 1003.
        if (TextUtils.isEmpty(AdManagerHolder.sAppId) || TextUtils.isEmpty(AdManagerHolder.sAdUnitId)) {
            //未初始化SDK
            callBackLoadFail(1001, "");
            return;
        }

        if (activity == null) {
            callBackLoadFail(1003, "");
            return;
        }
        mActivity = activity;
        realLoadRewardVideoAd();
    }

    @Override
    public void realLoadRewardVideoAd() {
        // Without the config, the load is deferred to mSettingConfigCallback instead of failing.
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadJuHeAd();
        } else {
            //不存在config 配置
            logE("不存在config 配置");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    @Override
    public void realShowRewardVideoAd() {
        // Expects a loaded ad; showVideoAd checks that before calling.
        mttRewardAd.showRewardAd(mActivity, mTTRewardedAdListener);
    }

    @Override
    public void showVideoAd(Activity activity, String requestOrderId, String purchaseOrderId, String userId) {
        // A missing or not-ready ad fails with 1002 and its state in the message; a null activity
        // fails with 1003.
        if (mttRewardAd == null || !mttRewardAd.isReady()) {
            callBackShowFail(1002, "mttRewardAd=" + mttRewardAd + ", mttRewardAd.isReady():" + (mttRewardAd != null && mttRewardAd.isReady()));
            logE("广告未加载或未加载完成 ,mttRewardAd=" + mttRewardAd + ", mttRewardAd.isReady():" + (mttRewardAd != null && mttRewardAd.isReady()));
            return;
        }
        if (activity == null) {
            callBackShowFail(1003, "");
            return;
        }
        mActivity = activity;
        realShowRewardVideoAd();
    }

    @Override
    public String getTag() {
        return "YW_JU_HE_AD";
    }
}
