/*
 * Picks the active Channel once per process: init builds the singleton, whose constructor lists
 * the classes under com.drametor.gamesdk.channel.routes, instantiates each one that implements
 * IChannelRoutes and keeps the Channel it returns. getInstance returns null until init has run, so
 * init must come first, and getChannel then returns whatever registration stored.
 */
package com.drametor.gamesdk.common.channel;

import android.app.Application;
import android.content.pm.PackageManager;

import com.drametor.mwsdk.utils.ClassUtils;
import com.drametor.gamesdk.common.utils.LogUtil;

import java.util.Set;

public class ChannelManager {

    private Channel mChannel;
    /**
     * Volatile so the double-checked locking in init publishes a fully constructed instance to
     * other threads.
     */
    private volatile static ChannelManager INSTANCE;

    /**
     * Does not create the instance; returns null before init.
     */
    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public static ChannelManager init(Application application) {
        // Checked once without the lock for speed and again inside it, so two threads racing here
        // still build only one manager.
        if (INSTANCE == null) {
            synchronized (ChannelManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChannelManager(application);
                }
            }
        }
        return INSTANCE;
    }

    private ChannelManager(Application application) {
        registerChannel(application);
    }

    private void registerChannel(Application application) {
        try {
            // If several route classes are found, each overwrites mChannel, so the last one in the
            // set's iteration order wins.
            Set<String> classNames = ClassUtils.getFileNameByPackageName(application, "com.drametor.gamesdk.channel.routes");
            LogUtil.d("注册类数量: " + classNames.size());
            for (String className : classNames) {
                Class<?> clz = Class.forName(className);
                if (IChannelRoutes.class.isAssignableFrom(clz)) {
                    // Needs an accessible no-argument constructor; otherwise the exception ends
                    // the whole scan, and any classes after it are skipped.
                    IChannelRoutes channelRoutes = (IChannelRoutes) clz.newInstance();
                    //取出渠道信息
                    mChannel = channelRoutes.getChannel();
                    LogUtil.d("当前: " + mChannel.getClass().getCanonicalName());
                }
            }

        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // Failures are only printed, so construction still completes and getChannel may return
            // null.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

    }

    /**
     * Null if no route class was found or registration failed before one was stored.
     */
    public  Channel getChannel() {
        return mChannel;
    }

}
