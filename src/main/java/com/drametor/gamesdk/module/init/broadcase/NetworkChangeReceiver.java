/*
 * Broadcast receiver that keeps a list of NetStateChangeObserver instances. On each broadcast, if
 * CommonUtils reports the network as available, it calls onNetConnected on every observer.
 * Broadcasts that arrive while the network is unavailable notify no one.
 */
package com.drametor.gamesdk.module.init.broadcase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drametor.gamesdk.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化广播，网络连接时通知 NetStateChangeObserver
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final List<NetStateChangeObserver> mObservers = new ArrayList<>();

    public void add(NetStateChangeObserver observer) {
        // Null and duplicate observers are ignored.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (CommonUtils.isNetworkAvailable(context)) {
            // The loop iterates over a copy, so an observer that adds to the list while being
            // notified does not cause a ConcurrentModificationException.
            for (NetStateChangeObserver observer : new ArrayList<>(mObservers)) {
                observer.onNetConnected();
            }
        }
    }
}
