package com.drametor.gamesdk.module.data_log.mvp;

import android.content.Context;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ApiDataBean;
import com.drametor.gamesdk.common.bean.Bean;
import com.drametor.gamesdk.common.bean.ErrorDataBean;
import com.drametor.gamesdk.common.bean.ErrorLogBean;
import com.drametor.gamesdk.common.bean.LevelDataBean;
import com.drametor.gamesdk.common.collect.EventCollection;
import com.drametor.gamesdk.common.collect.EventStorage;
import com.drametor.gamesdk.common.config.LevelType;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.RequestCallBack;
import com.drametor.gamesdk.common.net.RequestExecutor;
import com.drametor.gamesdk.common.net.request.RequestListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.JsonUtil;
import com.drametor.gamesdk.common.utils.MD5Util;
import com.drametor.gamesdk.common.utils.PhoneParameterUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DataLogModel implements IDataLogModel {

    /**
     * 转换上报数据
     */
    public String conversionData(SortedMap<String, Object> m, String data) {
        SortedMap<String, String> paramsMap = new TreeMap<>();
        for (String key : m.keySet()) {
            if (m.get(key) != null) {
                paramsMap.put(key, m.get(key).toString());
            }
        }
        paramsMap.remove("data");
        String content = JsonUtil.serialize(paramsMap);
        String s = content.substring(0, content.length() - 1);
        return s + ",\"data\":" + data + "}";
    }

    @Override
    public void createRoleLog(Context context, LevelType type, CallBackListener callBackListener) {
        if (type == LevelType.CREATE_ROLE) {
            levelLogs(context, type, callBackListener);
        }
    }

    @Override
    public void deviceActivation(final CallBackListener callBackListener) {
        HashMap<String, Object> m = ApiDataBean.getInstance().getHashMap();
        m.put("channel_id", PhoneParameterUtils.getInstance().getSdkChannelId());

        HashMap<String, String> hashMap = Urls.rmNullMap(m);
        String sign = MD5Util.md5(new TreeMap<>(hashMap));

        final String url = Urls.AES_UTIL.decrypt("A1/24X8gLZ/pd2c3APkx2Q==");
        Urls.printRequestLog(url, hashMap);

        RequestExecutor.getRequestAPI()
                .getDeviceLog(url, Urls.getRealMap(hashMap, sign), sign)
                .enqueue(new RequestCallBack<>(5001, new RequestListener<AESDataBean>() {
                    @Override
                    public void onSuccess(AESDataBean result) {
                        Urls.printResponseLog(url, result);
                        callBackListener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int code, int subCode, String message) {
                        callBackListener.onFailure(code, message);
                    }
                }));
    }

    @Override
    public void errorLog(ArrayList<ErrorDataBean> errorDataBeans, final CallBackListener callBackListener) {
        ErrorLogBean errorLogBean = new ErrorLogBean();
        errorLogBean.setDeviceError(errorDataBeans);
        String json = JsonUtil.serialize(errorLogBean);

        final String url = Urls.AES_UTIL.decrypt("7iDSpZwB85liO/MbIzFYlw==");
        RequestExecutor.getRequestAPI().getErrorLog(url, RequestBody.create(MediaType.parse("application/json"), json)).enqueue(new RequestCallBack<>(5000, new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean result) {
                Urls.printResponseLog(url, result);
                callBackListener.onSuccess(null);
            }

            @Override
            public void onFailure(int code, int subCode, String message) {
                callBackListener.onFailure(code, message);
            }
        }));
    }

    @Override
    public void levelLog(Context context, LevelType type, CallBackListener callBackListener) {
        if (type == LevelType.LEVEL_LOG) {
            levelLogs(context, type, callBackListener);
        }
    }

    public void levelLogs(Context context, LevelType type, final CallBackListener callBackListener) {
        final EventCollection<LevelDataBean> levelCollection = EventStorage.readAndClearStore(context, "YW_Level_LOG.log");

        if (levelCollection.getList().size() > 0) {
            final HashMap<String, ArrayList<LevelDataBean>> hashMap = new HashMap<>();

            // 按 token 分组
            for (LevelDataBean bean : levelCollection.getList()) {
                if (hashMap.containsKey(bean.getToken())) {
                    hashMap.get(bean.getToken()).add(bean);
                } else {
                    ArrayList<LevelDataBean> levelDataBeans = new ArrayList<>();
                    levelDataBeans.add(bean);
                    hashMap.put(bean.getToken(), levelDataBeans);
                }
            }

            Set<String> tokenSet = hashMap.keySet();
            for (String token : tokenSet) {
                Collections.sort(hashMap.get(token));

                SortedMap<String, Object> apiDataMap = new TreeMap<>(ApiDataBean.getInstance().getHashMap());
                apiDataMap.put("access_token", token);
                apiDataMap.put("type", type.getType());

                String mapString = JsonUtil.serialize(hashMap.get(token));
                apiDataMap.put("data", mapString);
                apiDataMap.put("wifi_name", "\"wifi_name\"");

                String md5 = MD5Util.md5(apiDataMap);
                apiDataMap.put("sign", md5);

                String data = conversionData(apiDataMap, mapString);

                final String url = Urls.AES_UTIL.decrypt("0lTsHLrRajhKi6/k5MR34gm798w6VT/0bGWwZg94AWw=");
                Urls.printRequestLog(url, apiDataMap);

                RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
                RequestExecutor.getRequestAPI()
                        .getBatchLevelLog(url, body)
                        .enqueue(new RequestCallBack<>(type.getRequestCode(), new RequestListener<AESDataBean>() {
                            @Override
                            public void onSuccess(AESDataBean result) {
                                Urls.printResponseLog(url, result);
                                callBackListener.onSuccess(null);
                            }

                            @Override
                            public void onFailure(int code, int subCode, String message) {
                                callBackListener.onFailure(code, message);
                            }
                        }));
            }
        }
    }

    @Override
    public void loadQuitLog(String token, final CallBackListener callBackListener) {
        HashMap<String, Object> m = ApiDataBean.getInstance().getHashMap();
        m.put("access_token", token);
        HashMap<String, String> hashMap = Urls.rmNullMap(m);
        final String sign = MD5Util.md5(new TreeMap<>(hashMap));

        final String url = Urls.AES_UTIL.decrypt("kP5RoYAShsdSLgUMeLZOdA==");
        Urls.printRequestLog(url, hashMap);

        RequestExecutor.getRequestAPI()
                .getQuitLog(url, Urls.getRealMap(hashMap, sign), sign)
                .enqueue(new RequestCallBack<>(6003, new RequestListener<AESDataBean>() {
                    @Override
                    public void onSuccess(AESDataBean result) {
                        Urls.printResponseLog(url, result);
                        callBackListener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int code, int subCode, String message) {
                        callBackListener.onFailure(code, subCode, message);
                    }
                }));
    }

    @Override
    public void loadReport(final String url, HashMap<String, String> hashMap, final CallBackListener<Bean> callBackListener) {
        HashMap<String, Object> m = ApiDataBean.getInstance().getHashMap();
        m.putAll(hashMap);

        String sign = MD5Util.md5(new TreeMap<>(m));

        Urls.printRequestLog(url, m);

        RequestExecutor.getRequestAPI()
                .getReport(url, m, sign)
                .enqueue(new RequestCallBack<>(6006, new RequestListener<Bean>() {
                    @Override
                    public void onSuccess(Bean result) {
                        Urls.printResponseLog(url, result);
                        callBackListener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int code, int subCode, String message) {
                        callBackListener.onFailure(code, subCode, message);
                    }
                }));
    }
}
