/*
 * Model contract: fetch the game configuration and report the result through the given callback
 * listener.
 */
package com.drametor.gamesdk.module.init.mvp;

import com.drametor.gamesdk.common.bean.GameConfigResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;

public interface IInitM {
    void loadGameConfiguration(CallBackListener<GameConfigResult> callBackListener);
}
