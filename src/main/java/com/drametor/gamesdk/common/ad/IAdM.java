package com.drametor.gamesdk.common.ad;

import com.drametor.gamesdk.common.bean.Bean;
import com.drametor.gamesdk.common.bean.UserDataBean;
import com.drametor.gamesdk.common.interfaces.CallBackListener;

public interface IAdM {
    /**
     * 获取广告订单号
     */
    void createAdOrder(String accessToken, String adUserId, String adUnitId, String gameId, String vestId, CallBackListener<UserDataBean> onAdListener);

    /**
     * 更新广告订单
     */
    void updateAdOrder(String accessToken, String gameId, String vestId, String adOrderId, String cpAdOrderId, String shopId, String extendParams, CallBackListener<Bean> onAdListener);

    /**
     * 当前SDK自己调用广告时调用
     *
     * @param adOrderId   订单号
     */
    void incentiveAdFromSdk(String accessToken, String gameId, String vestId, String adOrderId, CallBackListener<Bean> callBackListener);
}
