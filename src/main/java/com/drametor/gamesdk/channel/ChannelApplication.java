/*
 * Runs when the app process starts: it hands itself and its application context to the SDK init
 * module, logs the start, and stores itself in the memory cache.
 */
package com.drametor.gamesdk.channel;

import android.app.Application;

import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.module.init.InitModule;

/**
 * @Description: 渠道 Application，启动时初始化 SDK 模块
 */
public class ChannelApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        InitModule.getInstance().initApplication(this, getApplicationContext());
        LogUtil.d("九游 Application onCreate");
        MemoryCache.getInstance().setApplication(this);
    }
}
