/*
 * Listener for one rewarded video ad's events, from loading through showing, reward verification
 * and closing; Uwhy.loadVideoAd relays each channel event to the matching method, passing a
 * YwAdError when loading or showing fails.
 */
package com.drametor.ywsdk.ad;

import com.drametor.ywsdk.bean.YwAdError;

public interface RewardAdCallback {
    /**
     * 广告数据加载相关回调
     */
    void onRewardVideoLoad();

    /**
     * 广告数据提前加载完成
     */
    void onRewardVideoLoadComplete();

    /**
     * 广告加载失败
     */
    void onRewardVideoLoadFail(YwAdError error);

    /**
     * 广告展示失败
     *
     * @param error 展示错误信息
     */
    void onRewardVideoShowFail(YwAdError error);

    /**
     * 广告展示后回调
     */
    void onRewardVideoShow();

    /**
     * 广告关闭回调
     */
    void onRewardVideoClosed();

    /**
     * 广告验证回调
     */
    void onRewardVideoVerify(Boolean verify);
}
