/*
 * Two-outcome callback: implementers must handle both a pass and a fail signal.
 */
package com.drametor.gamesdk.common.callback;

public interface MethodPasserCallBack {

    void onPass();

    void onFail();
}
