/*
 * Connects the NGA ad SDK to the shared AdStrategy reward-video flow. initSDK passes the app id
 * and debug flag to the SDK. loadVideoAd builds video properties from the app and unit ids and
 * starts a load, and the listener forwards each SDK event to the SDKRewardAdCallback. The
 * controller handed over when an ad is ready is the only shared state: showVideoAd plays through
 * it, and completion or onDestroy releases it.
 */
package com.drametor.gamesdk.channel.jygame;

import android.app.Activity;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.drametor.gamesdk.common.ad.AdStrategy;
import com.drametor.gamesdk.common.ad.SDKRewardAdCallback;
import com.drametor.gamesdk.common.utils.BundleUtils;
import com.drametor.ywsdk.bean.YwAdError;

import java.util.HashMap;
import java.util.Map;

/**
 * JYGame 广告
 */

public class JYGameAds extends AdStrategy {

    // 广告控制器
    private NGAVideoController mController;

    public JYGameAds(Activity activity, SDKRewardAdCallback adCallback, String gameAdId, String flowId, String orientation) {
        super(activity, adCallback, gameAdId, flowId, orientation);
    }

    @Override
    public void initSDK() {
        // 获取 NGASDK 的实例化对象
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> initParams = new HashMap<>();
        initParams.put("appId", mAppId); // 设置应用ID
        // Debug mode is taken from BundleUtils.isLog for the held activity.
        initParams.put("debugMode", BundleUtils.isLog(mActivity)); // 设置 SDK 运行模式
        // 调用 init 方法 初始化 SDK
        ngasdk.init(mActivity, initParams, new NGASDK.InitCallback() {
            // The init result is only logged, and loading does not wait for it or check it.
            @Override
            public void success() {
                logD("广告初始化成功");
            }

            @Override
            public void fail(Throwable e) {
                logE("广告初始化失败: " + e.getMessage());
            }
        });
    }

    @Override
    public void loadVideoAd(Activity activity) {
        // Loads with the activity held by the base class, not the one passed in.
        realLoadRewardVideoAd();
    }

    public void onDestroy() {
        // The null check covers the case where no ad has become ready yet.
        if (mController != null) {
            mController.destroyAd();
        }
    }

    @Override
    public void realLoadRewardVideoAd() {
        // mAppId and mUnitId come from AdStrategy, so they must be set before a load.
        NGAVideoProperties videoProperties = new NGAVideoProperties(mActivity, mAppId, mUnitId);
        videoProperties.setListener(new NGAVideoListener() {

            @Override
            public void onRequestAd() { // 请求广告
                logD("广告 onRequestAd");
                // onRequestAd reports that a request has started, not that an ad has arrived.
                mSDKRewardAdCallback.onRewardVideoLoad();
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) { // 广告就绪:保存广告控制器
                logD("广告 ReadyAd");
                // The cast assumes video properties always yield a video controller, and this
                // field is what showVideoAd checks before playing.
                mController = (NGAVideoController) t;
                mSDKRewardAdCallback.onRewardVideoLoadComplete();
            }

            @Override
            public void onShowAd() { // 展示广告
                logD("广告展示");
                mSDKRewardAdCallback.onRewardVideoShow();
            }

            @Override
            public void onClickAd() { // 点击广告
                logD("广告点击");
            }

            @Override
            public void onCloseAd() {// 关闭广告
                logD("广告关闭");
                mSDKRewardAdCallback.onRewardVideoClosed();
            }

            @Override
            public void onErrorAd(int errorCode, String errorMsg) { // 广告出错
                logE("广告加载失败: " + errorMsg + "  " + errorCode);
                YwAdError adError = new YwAdError(errorCode, errorMsg);
                // Every SDK error is reported as a load failure, including one raised while the ad
                // is playing.
                mSDKRewardAdCallback.onRewardVideoLoadFail(adError);
            }

            @Override
            public void onCompletedAd() { // 广告播放完毕，这里处理广告给予奖励流程
                logD("广告加载成功");
                // The reward is granted on completion, then the controller is destroyed and
                // cleared, so another show fails until a new ad is ready.
                mSDKRewardAdCallback.onRewardVideoVerify(true);
                if (mController != null) {
                    mController.destroyAd();
                    mController = null;
                }
            }
        });
        NGASDKFactory.getNGASDK().loadAd(videoProperties);
    }

    @Override
    public void realShowRewardVideoAd() {
        mController.showAd();
    }

    @Override
    public void showVideoAd(Activity activity, String appId, String unitId, String orientation) {
        // A null controller means no ad is ready or the last one has finished, so error 1002 is
        // reported instead of showing.
        if (mController == null) {
            // 广告尚未就绪
            mSDKRewardAdCallback.onRewardVideoShowFail(YwAdError.errorWithCode(1002));
            return;
        }
        realShowRewardVideoAd();
    }

    @Override
    public String getTag() {
        return "YW_JY_AD";
    }
}
