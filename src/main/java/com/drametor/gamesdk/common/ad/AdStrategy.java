package com.drametor.gamesdk.common.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.drametor.gamesdk.common.bean.Bean;
import com.drametor.gamesdk.common.bean.UserDataBean;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;
import com.drametor.ywsdk.bean.YwAdError;

public abstract class AdStrategy {

    //广告回调及当前Activity
    public SDKRewardAdCallback mSDKRewardAdCallback;
    public Activity mActivity;

    //广告平台基本信息
    public String mAdOrderId = "";
    private final ADModel mAdModel = new ADModel();

    public String mAppId = "";
    public String mAppKey = "";
    public String mUnitId = "";

    public AdStrategy(Activity activity, SDKRewardAdCallback mSDKRewardAdCallback, String mediaID, String appID, String key) {
        this.mActivity = activity;
        this.mSDKRewardAdCallback = mSDKRewardAdCallback;
        this.mAppId = mediaID;
        this.mAppKey = appID;
        this.mUnitId = key;
        initSDK();
    }

    public void loadVideoAd(Activity activity) {

        if (activity == null) {
            callBackLoadFail(1003, "");
            return;
        }

        mActivity = activity;
        logD("创建广告订单");
        //创建广告订单
        mAdModel.createAdOrder(SharePreferencesCache.getToken(), mAppId, mUnitId, MemoryCache.getInstance().getGameId(), PhoneParameterUtils.getInstance().getVestId(), new CallBackListener<UserDataBean>() {
            @Override
            public void onFailure(int code, int subCode, String msg) {
                logE("创建广告订单失败 code =  " + subCode + "  msg = " + msg);
                callBackLoadFail(1005, msg);
            }

            @Override
            public void onSuccess(UserDataBean adOrderResult) {
                logD("创建广告订单成功 AdOrderId = " + adOrderResult.getAdOrderId());
                mAdOrderId = adOrderResult.getAdOrderId();
                realLoadRewardVideoAd();
            }
        });
    }


    public void showVideoAd(Activity activity, String cpAdOrderId, String shopId, String extendParams) {
        if (activity == null) {
            callBackShowFail(1003, "");
            return;
        }

        mActivity = activity;

        if (TextUtils.isEmpty(mAdOrderId)) {
            callBackShowFail(1006, "");
            logE("广告订单ID为空");
            return;
        }

        //更新广告订单
        mAdModel.updateAdOrder(SharePreferencesCache.getToken(),
                MemoryCache.getInstance().getGameId(),
                PhoneParameterUtils.getInstance().getVestId(),
                mAdOrderId,
                cpAdOrderId,
                shopId,
                extendParams,
                new CallBackListener<Bean>() {
            @Override
            public void onFailure(int code, int subCode, String msg) {
                callBackShowFail(1008, msg);
                logE("更新广告订单失败");
            }

            @Override
            public void onSuccess(Bean bean) {
                realShowRewardVideoAd();
                logD("更新订单成功 展示广告");
            }
        });
    }

    public boolean isVertical() {
        boolean isVertical = true;

        if (mActivity != null) {
            isVertical = mActivity.getResources().getConfiguration().orientation == 1;
        }

        return isVertical;
    }

    /**
     * 清除订单id
     */
    public void clearAdOrderId() {
        mAdOrderId = "";
    }

    /**
     * 上报广告展示接口
     */
    public void incentiveAdFromSdk() {
        mAdModel.incentiveAdFromSdk(SharePreferencesCache.getToken(), MemoryCache.getInstance().getGameId(), PhoneParameterUtils.getInstance().getVestId(), mAdOrderId, new CallBackListener<Bean>() {
            @Override
            public void onFailure(int code, int subCode, String msg) {
                logE("广告回调失败 " + msg);
            }

            @Override
            public void onSuccess(Bean bean) {
                logD("广告回调成功");
            }
        });
    }

    public void logD(String content) {
        LogUtil.dTag(getTag(), content);
    }

    public void logE(String content) {
        LogUtil.eTag(getTag(), content);
    }

    public void callBackLoadFail(int code, String msg) {
        if (canCallback()) {
            mSDKRewardAdCallback.onRewardVideoLoadFail(YwAdError.errorWithCode(code, msg));
        }
    }

    public void callBackShowFail(int code, String msg) {
        if (canCallback()) {
            mSDKRewardAdCallback.onRewardVideoShowFail(YwAdError.errorWithCode(code, msg));
        }
    }

    public boolean canCallback() {
        if (mSDKRewardAdCallback != null) {
            return true;
        }

        return false;
    }

    public abstract void initSDK();

    public abstract String getTag();

    public abstract void realShowRewardVideoAd();

    public abstract void realLoadRewardVideoAd();

    public void destroy() {

    }
}
