/*
 * Callbacks for each stage of init-module startup: config fetch failure with a code and message,
 * or success, device activation success or failure, and final module init success carrying the
 * config result.
 */
package com.drametor.gamesdk.module.init.listener;

import com.drametor.gamesdk.common.bean.GameConfigResult;

public interface InitModuleListener {

    /**
     *  获取配置文件失败回调
     */
    void onGetConfigFailed(int code, String msg);

    /**
     * 获取配置文件成功回调
     */
    void onGetConfigSuccess(GameConfigResult result);

    /**
     * 设备激活成功回调
     */
    void onDeviceActivationSuccess();

    /**
     * 设备激活失败回调
     */
    void onDeviceActivationFailed(int code, String msg);

    /**
     * 模块初始化成功回调
     */
    void onModuleInitSuccess(GameConfigResult result);
}
