/*
 * initOAID takes a context for setup; getOAID delivers device ids to an IGetOAIDCallback.
 */
package com.drametor.gamesdk.plugin.oaid;

import android.content.Context;

public interface IPluginOAID {
    void initOAID(Context application);

    void getOAID(Context context, IGetOAIDCallback callback);


}
