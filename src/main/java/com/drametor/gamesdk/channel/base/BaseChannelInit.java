/*
 * Routes rewarded-video ads for the game. When the game config arrives, it decides whether
 * aggregated ads are on and builds the ad strategy. loadVideoAd and showVideoAd then either
 * forward to that strategy or report a failure code to the game's callback. This object is handed
 * to the strategy as its SDKRewardAdCallback, so strategy events come back through the overrides
 * here and are relayed to the callback stored by the latest loadVideoAd.
 */
package com.drametor.gamesdk.channel.base;

import android.app.Activity;

import com.drametor.gamesdk.common.ad.AdStrategy;
import com.drametor.gamesdk.common.ad.SDKRewardAdCallback;
import com.drametor.gamesdk.common.bean.GameConfigResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.module.init.InitModule;
import com.drametor.gamesdk.plugin.ad.JuHeStrategy2;
import com.drametor.ywsdk.ad.RewardAdCallback;
import com.drametor.ywsdk.bean.YwAdError;

public class BaseChannelInit implements SDKRewardAdCallback {
    private static volatile BaseChannelInit INSTANCE;
    private Activity mActivity;
    private CallBackListener mProjectInitListener;

    // IAA
    private AdStrategy mAdStrategy;
    /**
     * Stays false until the config has ad_kg equal to 1 or setAdKg turns it on.
     */
    private boolean mAdKg = false;
    /**
     * Replaced on every loadVideoAd. showVideoAd and all relayed events report to whichever
     * callback was stored last.
     */
    private RewardAdCallback mProjectRewardAdCallBack;

    public static BaseChannelInit getInstance() {
        if (INSTANCE == null) {
            synchronized (BaseChannelInit.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BaseChannelInit();
                }
            }
        }
        return INSTANCE;
    }

    public void init(Activity mActivity, CallBackListener mProjectInitListener) {
        this.mActivity = mActivity;
        this.mProjectInitListener = mProjectInitListener;
    }

    public void onModuleInitSuccessToAdAction1(GameConfigResult gameConfigResult) {
        // Only the value 1 changes anything; any other value leaves the switch and strategy as
        // they were. A strategy is built only when the aggregated ad SDK is also present. With the
        // switch on and no SDK present, later loads and shows fail with code 1009.
        if (gameConfigResult.getAd_kg() == 1) {
            LogUtil.d("使用聚合广告");
            mAdKg = true;
            if (InitModule.getInstance().isHasJuHeADSdk()) {
                mAdStrategy = new JuHeStrategy2(mActivity, this, gameConfigResult.getAd_user_id(), "", gameConfigResult.getAd_unit_id());
            }
        }
    }

    public void loadVideoAd(RewardAdCallback mProjectRewardAdCallBack) {
        this.mProjectRewardAdCallBack = mProjectRewardAdCallBack;
        // There are three outcomes. With a strategy, the load is delegated. With the switch on but
        // no strategy, code 1009 is reported. With the switch off, code 1000 is reported.
        if (mAdKg) {
            if (mAdStrategy != null) {
                mAdStrategy.loadVideoAd(mActivity);
            } else {
                if (mProjectRewardAdCallBack != null) {
                    mProjectRewardAdCallBack.onRewardVideoLoadFail(YwAdError.errorWithCode(1009));
                }
            }
        } else {
            if (mProjectRewardAdCallBack != null) {
                mProjectRewardAdCallBack.onRewardVideoLoadFail(YwAdError.errorWithCode(1000));
            }
        }
    }

    /**
     * Takes no callback of its own and reports failures through the one saved by the last
     * loadVideoAd. If loadVideoAd never ran, these failures reach no one.
     */
    public void showVideoAd(String userId, String userAppName, String orderNumber) {
        if (mAdKg) {
            if (mAdStrategy != null) {
                mAdStrategy.showVideoAd(mActivity, userId, userAppName, orderNumber);
            } else {
                if (mProjectRewardAdCallBack != null) {
                    mProjectRewardAdCallBack.onRewardVideoShowFail(YwAdError.errorWithCode(1009));
                }
            }
        } else {
            if (mProjectRewardAdCallBack != null) {
                mProjectRewardAdCallBack.onRewardVideoShowFail(YwAdError.errorWithCode(1000));
            }
        }
    }

    @Override
    public void onRewardVideoLoadFail(YwAdError ywAdError) {
        if (mProjectRewardAdCallBack != null) {
            mProjectRewardAdCallBack.onRewardVideoLoadFail(ywAdError);
        }
    }

    @Override
    public void onRewardVideoLoad() {
        if (mProjectRewardAdCallBack != null) {
            mProjectRewardAdCallBack.onRewardVideoLoad();
        }
    }

    @Override
    public void onRewardVideoLoadComplete() {
        if (mProjectRewardAdCallBack != null) {
            mProjectRewardAdCallBack.onRewardVideoLoadComplete();
        }
    }

    @Override
    public void onRewardVideoShowFail(YwAdError ywAdError) {
        if (mProjectRewardAdCallBack != null) {
            mProjectRewardAdCallBack.onRewardVideoShowFail(ywAdError);
        }
    }

    @Override
    public void onRewardVideoShow() {
        if (mProjectRewardAdCallBack != null) {
            mProjectRewardAdCallBack.onRewardVideoShow();
        }
    }

    @Override
    public void onRewardVideoVerify(Boolean verify) {
        if (mProjectRewardAdCallBack != null) {
            mProjectRewardAdCallBack.onRewardVideoVerify(verify);
        }
    }

    @Override
    public void onRewardVideoClosed() {
        if (mProjectRewardAdCallBack != null) {
            mProjectRewardAdCallBack.onRewardVideoClosed();
        }
    }

    /**
     * These setters let other code turn ads on or install a strategy without going through the
     * game config.
     */
    public void setAdKg(boolean mAdKg) {
        this.mAdKg = mAdKg;
    }

    public AdStrategy getAdStrategy() {
        return mAdStrategy;
    }

    public void setAdStrategy(AdStrategy mAdStrategy) {
        this.mAdStrategy = mAdStrategy;
    }

}
