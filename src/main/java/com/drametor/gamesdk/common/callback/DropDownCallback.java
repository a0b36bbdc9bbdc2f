/*
 * Listener with optional down and up notifications; both default to doing nothing.
 */
package com.drametor.gamesdk.common.callback;

public interface DropDownCallback {

    default void onDown() {
    }

    default void onUp() {
    }

}
