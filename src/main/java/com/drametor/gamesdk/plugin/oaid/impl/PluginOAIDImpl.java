/*
 * Gets device advertising identifiers through the MSA library. initOAID runs the library's entry
 * setup, and getOAID builds a SupplementIds helper whose result is handed on to the caller's
 * callback.
 */
package com.drametor.gamesdk.plugin.oaid.impl;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.drametor.gamesdk.plugin.oaid.IGetOAIDCallback;
import com.drametor.gamesdk.plugin.oaid.IPluginOAID;
import com.drametor.gamesdk.plugin.oaid.SupplementIdsInfo;

public class PluginOAIDImpl implements IPluginOAID {

    @Override
    public void getOAID(Context context, IGetOAIDCallback callback) {
        SupplementIds supplementIds = new SupplementIds(new SupplementIds.IdsCallback() {
            @Override
            public void onIdsCallback(SupplementIdsInfo info) {
                // A null callback is allowed, and the result is then dropped.
                if (callback != null) {
                    callback.onCallback(info);
                }
            }
        });
        supplementIds.executeObtainIds(context);
    }

    @Override
    public void initOAID(Context context) {
        // Exceptions from setup are printed and not rethrown, so the caller gets no sign of
        // failure.
        try {
            Log.d("YW_LOG", "initOAID: 使用 msa_mdid_1.0.13.aar");
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
