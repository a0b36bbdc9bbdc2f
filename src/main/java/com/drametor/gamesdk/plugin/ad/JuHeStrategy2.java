/*
 * Loads and shows a rewarded video through the GMMediationAdSdk mediation layer and passes the
 * ad's lifecycle on to the SDKRewardAdCallback held by the AdStrategy base. initSDK hands the app
 * and unit ids to GMAdManagerHolder. loadVideoAd checks the stored ids and the activity,
 * realLoadRewardVideoAd requires the SDK config to be loaded, and loadJuHeAd then builds a fresh
 * GMRewardAd and requests it with mGMRewardedAdLoadCallback. showVideoAd goes ahead only once that
 * ad reports isReady; realShowRewardVideoAd then attaches mTTRewardedAdListener and plays it.
 * Every direct call on mSDKRewardAdCallback is gated by canCallback().
 */
package com.drametor.gamesdk.plugin.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.drametor.gamesdk.common.ad.AdStrategy;
import com.drametor.gamesdk.common.ad.SDKRewardAdCallback;
import com.drametor.ywsdk.bean.YwAdError;

import java.util.Map;

public class JuHeStrategy2 extends AdStrategy {
    public JuHeStrategy2(Activity activity, SDKRewardAdCallback sdk_reward_ad_callback, String mAppId, String mUnitId, String mExtraId) {
        super(activity, sdk_reward_ad_callback, mAppId, mUnitId, mExtraId);
    }

    @Override
    public String getTag() {
        return "YW_JU_HE_AD2";
    }

    /**
     * The ad from the latest load request; it is null until loadJuHeAd first runs, which is why
     * destroy and showVideoAd null-check it.
     */
    private GMRewardAd mGMRewardAd;

    @Override
    public void destroy() {
        if (mGMRewardAd != null) mGMRewardAd.destroy();
    }

    //配置成功回调，在此方法加载广告
    private final GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadJuHeAd();
        }
    };

    @Override
    public void initSDK() {
        GMAdManagerHolder.init(mActivity.getApplicationContext(), mAppId, mUnitId);
    }

    @Override
    public void loadVideoAd(Activity activity) {

        // Reads the ids held in GMAdManagerHolder rather than this strategy's own fields, so an
        // empty stored value fails the load with code 1001 before any request is made.
        if (TextUtils.isEmpty(GMAdManagerHolder.sAppId) || TextUtils.isEmpty(GMAdManagerHolder.sAdUnitId)) {
            callBackLoadFail(1001, "");
            return;
        }
        if (activity == null) {
            callBackLoadFail(1003, "");
            return;
        }
        // The given activity replaces the stored one, so loadJuHeAd builds the ad against the
        // screen passed in here.
        mActivity = activity;
        realLoadRewardVideoAd();
    }


    private void loadJuHeAd() {
        // A new GMRewardAd is created on every load, so later readiness checks and show calls
        // apply to the latest request only.
        mGMRewardAd = new GMRewardAd(mActivity, GMAdManagerHolder.sAdUnitId);
        //创建广告请求参数AdSlot，方向：1=竖屏，2=横屏
        GMAdSlotRewardVideo adSlot;
        // Muted with volume 0; isVertical() true gives orientation 1 and false gives 2.
        adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setOrientation(isVertical() ? 1 : 2)
                .build();
        mGMRewardAd.loadAd(adSlot, mGMRewardedAdLoadCallback);
        // onRewardVideoLoad fires as soon as the request is issued, before any load result
        // arrives; completion is reported later from onRewardVideoCached.
        if (canCallback()) mSDKRewardAdCallback.onRewardVideoLoad();
    }


    @Override
    public void realLoadRewardVideoAd() {
        //step4:先判断是否已经完成配置拉取
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadJuHeAd();
        } else {
            // When configLoadSuccess() is false, no request is made and the caller gets error 1010
            // instead.
            logE("不存在config 配置");
            if (canCallback())
                mSDKRewardAdCallback.onRewardVideoLoadFail(YwAdError.errorWithCode(1010));
        }
    }

    /**
     * 激励视频广告加载回调
     */
    private final GMRewardedAdLoadCallback mGMRewardedAdLoadCallback = new GMRewardedAdLoadCallback() {

        /**
         * 广告素材加载到位
         */
        @Override
        public void onRewardVideoAdLoad() {
            // Only logs; the outer callback learns of a successful load from onRewardVideoCached,
            // once the material is ready to play.
            logD("激励视频加载成功 isReady = " + mGMRewardAd.isReady());

            if (mGMRewardAd != null) {
                logD("激励视频加载成功 loadinfos = " + mGMRewardAd.getAdLoadInfoList());
            }
        }

        /**
         * 激励视频缓存素材加载到位，可随时展示
         */
        @Override
        public void onRewardVideoCached() {
            logD("激励视频 缓存成功");
            if (canCallback()) {
                mSDKRewardAdCallback.onRewardVideoLoadComplete();
            }
        }

        /**
         * 激励视频加载失败
         *
         * @param adError 加载失败的错误信息 {@link AdError}
         */
        @Override
        public void onRewardVideoLoadFail(AdError adError) {
            logE("激励视频加载失败 err_code = " + adError.code + "  " + adError.message);
            // The order id is cleared on each final outcome of a request: load failure, show
            // failure, video error and reward verify.
            clearAdOrderId();
            YwAdError error = new YwAdError();
            error.setThirdCode("" + adError.code);
            error.setMsg("" + adError.message);
            if (mGMRewardAd != null) {
                // The mediation ad's load-info list is attached as the extra message, alongside
                // the mediation code and message.
                error.setExtMsg(mGMRewardAd.getAdLoadInfoList().toString());
                logE("激励视频加载失败 loadinfos = " + mGMRewardAd.getAdLoadInfoList());
            } else error.setExtMsg("mttRewardAd == null");
            if (canCallback()) {
                mSDKRewardAdCallback.onRewardVideoLoadFail(error);
            }
        }
    };

    @Override
    public void realShowRewardVideoAd() {
        // One listener serves both the first play and the play-again flow, so a replay reports
        // through the same outer callback methods; mGMRewardAd must be non-null, as showVideoAd
        // checks.
        mGMRewardAd.setRewardAdListener(mTTRewardedAdListener);
        mGMRewardAd.setRewardPlayAgainListener(mTTRewardedAdListener);
        mGMRewardAd.showRewardAd(mActivity);

    }

    private final GMRewardedAdListener mTTRewardedAdListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            logD("广告展示");
            if (canCallback()) {
                mSDKRewardAdCallback.onRewardVideoShow();
            }
        }

        @Override
        public void onSkippedVideo() {
            logD("激励视频 跳过");
        }

        @Override
        public void onVideoComplete() {
            logD("激励视频播放完成");
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            clearAdOrderId();
            // With a null adError, the failure is reported with code 0 and an empty message;
            // unlike a load failure, the third-party SDK code and message are used here.
            int errCode = 0;
            String msg = "";
            if (adError != null) {
                errCode = adError.thirdSdkErrorCode;
                msg = adError.thirdSdkErrorMessage;
            }
            logE("广告展示失败 errCode: " + errCode + ", errMsg: " + msg);
            YwAdError ywAdError = new YwAdError();
            ywAdError.setThirdCode(errCode + "");
            ywAdError.setThirdMsg(msg);

            if (canCallback()) {
                mSDKRewardAdCallback.onRewardVideoShowFail(ywAdError);
            }
        }


        @Override
        public void onRewardClick() {
            logD("点击激励视频");
        }

        /**
         * @param rewardItem 奖励验证结果
         */
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // Custom data is only logged, under its adnName for four names; other names change
            // nothing, and the result forwarded is always rewardVerify().
            Map valueMap = rewardItem.getCustomData();
            if (valueMap != null) {
                String KEY_ADN = (String) valueMap.get("adnName");
                switch (KEY_ADN) {
                    case "pangle":
                        Object KEY_PANGLE = valueMap.get("pangle");
                        logD("激励视频验证回调 KEY_PANGLE = " + KEY_PANGLE);
                        break;
                    case "gdt":
                        Object KEY_GDT = valueMap.get("gdt");
                        logD("激励视频验证回调 KEY_GDT = " + KEY_GDT);
                        break;
                    case "sigmob":
                        Object KEY_SIGMOB = valueMap.get("sigmob");
                        logD("激励视频验证回调 KEY_SIGMOB = " + KEY_SIGMOB);
                        break;
                    case "baidu":
                        Object KEY_BAIDU = valueMap.get("baidu");
                        logD("激励视频验证回调 KEY_BAIDU = " + KEY_BAIDU);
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

        @Override
        public void onRewardedAdClosed() {
            logD("激励视频关闭");
            if (canCallback()) {
                mSDKRewardAdCallback.onRewardVideoClosed();
            }
        }

        @Override
        public void onVideoError() {
            logD("激励视频播放失败");
            clearAdOrderId();
            // A playback error goes through callBackShowFail with code 1004, the same route
            // showVideoAd uses for codes 1002 and 1003.
            callBackShowFail(1004, "");
        }


    };


    @Override
    public void showVideoAd(Activity activity, String appId, String adId, String extraId) {
        // Showing needs a loaded ad that reports isReady; otherwise code 1002 is sent with both
        // states in the message, e.g. "mGMRewardAd=null, mGMRewardAd.isReady():false".
        if (mGMRewardAd == null || !mGMRewardAd.isReady()) {
            callBackShowFail(1002, "mGMRewardAd=" + mGMRewardAd + ", mGMRewardAd.isReady():" + (mGMRewardAd != null && mGMRewardAd.isReady()));
            logE("广告未加载或未加载完成 ,mGMRewardAd=" + mGMRewardAd + ", mGMRewardAd.isReady():" + (mGMRewardAd != null && mGMRewardAd.isReady()));
            return;
        }
        if (activity == null) {
            callBackShowFail(1003, "");
            return;
        }
        // Playback uses the activity passed here, which may differ from the one used for loading.
        mActivity = activity;
        realShowRewardVideoAd();
    }
}
