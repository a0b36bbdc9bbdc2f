/*
 * Returns the Application stored in MemoryCache; callers in this code treat null as not yet
 * available.
 */
package com.xh.libcommon.global;

import android.app.Application;

import com.drametor.gamesdk.common.cache.MemoryCache;

/**
 * 全局 Application，与 drametor 层共用同一个（ChannelApplication.onCreate 中设置到 MemoryCache）
 */
public class AppGlobals {

    public static Application getApplication() {
        return MemoryCache.getInstance().getApplication();
    }
}
