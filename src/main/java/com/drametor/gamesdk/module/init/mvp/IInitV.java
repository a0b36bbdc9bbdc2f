/*
 * View contract for the init flow: update prompts, config success, device activation and module
 * init success, plus failures through the inherited IBaseV methods.
 */
package com.drametor.gamesdk.module.init.mvp;

import com.drametor.gamesdk.common.base.IBaseV;
import com.drametor.gamesdk.common.bean.GameConfigResult;

public interface IInitV extends IBaseV {

    void needShowUpdate(String updateMsg, String updateUrl);

    void onGetConfigSuccess(GameConfigResult gameConfigResult);

    void onDeviceActivationSuccess();

    void onModuleInitSuccess(GameConfigResult gameConfigResult);
}
