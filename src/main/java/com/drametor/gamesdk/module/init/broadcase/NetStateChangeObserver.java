/*
 * Callback contract for objects notified once the network becomes connected.
 */
package com.drametor.gamesdk.module.init.broadcase;

/**
 * 实现了网络实时状态改变回调接口的类会拥有网络实时状态改变的能力
 */
public interface NetStateChangeObserver {
    void onNetConnected();
}
