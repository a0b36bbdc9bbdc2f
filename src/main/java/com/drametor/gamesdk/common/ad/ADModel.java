package com.drametor.gamesdk.common.ad;

import android.text.TextUtils;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ApiDataBean;
import com.drametor.gamesdk.common.bean.Bean;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.bean.UserDataBean;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.RequestCallBack;
import com.drametor.gamesdk.common.net.RequestExecutor;
import com.drametor.gamesdk.common.net.request.RequestListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.MD5Util;

import java.util.HashMap;
import java.util.TreeMap;

import retrofit2.Call;

public class ADModel implements IAdM {

    /**
     * 上报游戏SDK发起的广告展示
     *
     * @param adOrderId   订单号
     */
    @Override
    public void incentiveAdFromSdk(String accessToken, String gameId, String vestId, String adOrderId, CallBackListener<Bean> callBackListener) {
        HashMap<String, Object> map = ApiDataBean.getInstance().getHashMap();

        map.put("access_token", accessToken);
        map.put("game_id", gameId);
        map.put("vest_id", vestId);
        map.put("adOrderId", TextUtils.isEmpty(adOrderId) ? "" : adOrderId);

        map = Urls.rmNullMap(map);
        TreeMap<String, Object> treeMap = new TreeMap<>(map);
        String sign = MD5Util.md5(treeMap);
        String url = Urls.AES_UTIL.decrypt("qRzQ/E0srUCiEc6vwyO1HJc2zZihlWblHZKu7wVEycU=");
        Urls.printRequestLog(url, map);
        Call<ResponseResult<AESDataBean>> call = RequestExecutor.getRequestAPI().incentiveAdFromSdk(url, Urls.getRealMap(map, sign), sign);
        call.enqueue(new RequestCallBack<>(6009, new RequestListener<AESDataBean>() {
            @Override
            public void onFailure(int code, int subCode, String msg) {
                callBackListener.onFailure(code, subCode, msg);
            }

            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                callBackListener.onSuccess(null);
            }
        }));
    }

    /**
     * 更新广告订单
     */
    @Override
    public void updateAdOrder(String accessToken, String gameId, String vestId, String adOrderId, String cpAdOrderId, String shopId, String extendParams, CallBackListener<Bean> onAdListener) {
        HashMap<String, Object> map = ApiDataBean.getInstance().getHashMap();

        map.put("access_token", accessToken);
        map.put("game_id", gameId);
        map.put("vest_id", vestId);
        map.put("adOrderId", TextUtils.isEmpty(adOrderId) ? "" : adOrderId);
        map.put("cpAdOrderId", TextUtils.isEmpty(cpAdOrderId) ? "" : cpAdOrderId);
        map.put("shopId", TextUtils.isEmpty(shopId) ? "" : shopId);
        map.put("extendParams", TextUtils.isEmpty(extendParams) ? "" : extendParams);

        map = Urls.rmNullMap(map);
        TreeMap<String, Object> treeMap = new TreeMap<>(map);
        String sign = MD5Util.md5(treeMap);
        String url = Urls.AES_UTIL.decrypt("LGu7+VihDYeUye0xzQj8lHnMgXVXeOJ89ewjDIKsBtM=");
        Urls.printRequestLog(url, map);
        Call<ResponseResult<AESDataBean>> call = RequestExecutor.getRequestAPI().getUpdateAdOrder(url, Urls.getRealMap(map, sign), sign);
        call.enqueue(new RequestCallBack<>(6002, new RequestListener<AESDataBean>() {
            @Override
            public void onFailure(int code, int subCode, String msg) {
                onAdListener.onFailure(code, subCode, msg);
            }

            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                Bean adBean = Urls.getT(Bean.class, aesDataBean);
                Urls.printResponseLog(url, adBean);
                onAdListener.onSuccess(adBean);
            }
        }));
    }

    /**
     * @param adUnitId  广告ID
     */
    @Override
    public void createAdOrder(String accessToken, String adUserId, String adUnitId, String gameId, String vestId, CallBackListener<UserDataBean> onAdListener) {
        //创建广告订单
        HashMap<String, Object> map = ApiDataBean.getInstance().getHashMap();

        map.put("access_token", accessToken);
        map.put("ad_user_id", adUserId);
        map.put("ad_unit_id", adUnitId);
        map.put("game_id", gameId);
        map.put("vest_id", vestId);

        map = Urls.rmNullMap(map);
        TreeMap<String, Object> treeMap = new TreeMap<>(map);
        String sign = MD5Util.md5(treeMap);
        String url = Urls.AES_UTIL.decrypt("6K5ynPi269FeQmfnaEQtf3dis2ph22vd4Knj9KIU5Dw=");
        Urls.printRequestLog(url, map);
        Call<ResponseResult<AESDataBean>> call = RequestExecutor.getRequestAPI().getCreateAdOrder(url, Urls.getRealMap(map, sign), sign);
        call.enqueue(new RequestCallBack<>(6001, new RequestListener<AESDataBean>() {
            @Override
            public void onFailure(int code, int subCode, String msg) {
                onAdListener.onFailure(code, subCode, msg);
            }

            @Override
            public void onSuccess(AESDataBean aesDataBean) {
                UserDataBean adBean = Urls.getT(UserDataBean.class, aesDataBean);
                Urls.printResponseLog(url, adBean);
                onAdListener.onSuccess(adBean);
            }
        }));
    }
}
