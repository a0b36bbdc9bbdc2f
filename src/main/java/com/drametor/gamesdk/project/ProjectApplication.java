/*
 * Application subclass that runs ChannelApplication's startup first and then writes a debug entry
 * through LogUtil.
 */
package com.drametor.gamesdk.project;

import com.drametor.gamesdk.channel.ChannelApplication;
import com.drametor.gamesdk.common.utils.LogUtil;

public class ProjectApplication extends ChannelApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("ProjectApplication onCreate");
    }
}
