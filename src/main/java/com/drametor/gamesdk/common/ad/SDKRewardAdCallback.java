package com.drametor.gamesdk.common.ad;

import com.drametor.ywsdk.bean.YwAdError;

/**
 * 广告回调接口
 **/
public interface SDKRewardAdCallback {

    /**
     * 广告开始加载
     */
    void  onRewardVideoLoad();

    /**
     * 广告加载完成
     */
    void  onRewardVideoLoadComplete();

    /**
     * 广告弹出
     */
    void onRewardVideoShow();

    /**
     * 广告关闭
     */
    void onRewardVideoClosed();

    /**
     * 广告验证
     */
    void onRewardVideoVerify(Boolean isSuccess);

    /**
     * 广告显示失败
     */
    void onRewardVideoShowFail(YwAdError error);

    /**
     * 广告加载失败
     */
    void onRewardVideoLoadFail(YwAdError error);
}
