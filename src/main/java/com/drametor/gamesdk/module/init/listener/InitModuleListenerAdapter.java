/*
 * No-op implementation of every InitModuleListener callback. A caller can subclass it and override
 * only the stages it needs; any callback left alone is silently ignored.
 */
package com.drametor.gamesdk.module.init.listener;

import com.drametor.gamesdk.common.bean.GameConfigResult;

public class InitModuleListenerAdapter implements InitModuleListener {

    @Override
    public void onGetConfigFailed(int code, String msg) {

    }

    @Override
    public void onGetConfigSuccess(GameConfigResult result) {



    }

    @Override
    public void onDeviceActivationSuccess() {

    }

    @Override
    public void onDeviceActivationFailed(int code, String msg) {

    }

    @Override
    public void onModuleInitSuccess(GameConfigResult result) {

    }
}
