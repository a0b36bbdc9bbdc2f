/*
 * None followed by six values named after Android lifecycle callbacks, in calling order.
 */
package com.drametor.gamesdk.common.config;

public enum LifeCycle {
    None,
    onCreate,
    onStart,
    onResume,
    onPause,
    onStop,
    onDestroy
}
