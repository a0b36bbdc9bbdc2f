/*
 * Implemented by scanned classes, which put their plugin instances into the given map.
 */
package com.drametor.mwsdk.connector;

import java.util.HashMap;

public interface IRouteLoad {

    void onInitStatistics(HashMap<String, Object> routeDataMap);
}
