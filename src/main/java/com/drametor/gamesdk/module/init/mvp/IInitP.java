/*
 * Presenter contract: request the game configuration and deliver results to the given view.
 */
package com.drametor.gamesdk.module.init.mvp;

public interface IInitP {

    void getGameConfiguration(IInitV initV);
}
