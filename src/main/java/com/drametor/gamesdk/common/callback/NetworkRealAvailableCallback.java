/*
 * Two required hooks, one for an available outcome and one for an unavailable outcome.
 */
package com.drametor.gamesdk.common.callback;

public interface NetworkRealAvailableCallback {
    void onAvailable();

    void onUnavailable();
}
