/*
 * Application subclass that runs ProjectApplication's startup first and then writes a debug log
 * line.
 */
package com.drametor.ywsdk;

import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.project.ProjectApplication;

public class UwhyApplication extends ProjectApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("UwhyApplication onCreate");
    }

}
