/*
 * Receives the SupplementIdsInfo produced by an IPluginOAID getOAID request.
 */
package com.drametor.gamesdk.plugin.oaid;

public interface IGetOAIDCallback {
    void onCallback(SupplementIdsInfo supplementIdsInfo);
}
