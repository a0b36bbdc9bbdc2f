package com.drametor.gamesdk.module.data_log.mvp;

import android.content.Context;

import com.drametor.gamesdk.common.bean.Bean;
import com.drametor.gamesdk.common.bean.ErrorDataBean;
import com.drametor.gamesdk.common.config.LevelType;
import com.drametor.gamesdk.common.interfaces.CallBackListener;

import java.util.ArrayList;
import java.util.HashMap;

public interface IDataLogModel {
    void deviceActivation(CallBackListener callBackListener);

    void errorLog(ArrayList<ErrorDataBean> errorDataBeans, CallBackListener callBackListener);

    void levelLog(Context context, LevelType type, CallBackListener callBackListener);

    void createRoleLog(Context context, LevelType type, CallBackListener callBackListener);

    void loadQuitLog(String token, CallBackListener callBackListener);

    void loadReport(String url, HashMap<String, String> hashMap, CallBackListener<Bean> callBackListener);
}
