/*
 * Callback that receives collected events as a key plus a string map.
 */
package com.drametor.mwsdk.base;

import java.util.HashMap;

public interface ReportData {

    /**
     * 上报数据
     */
    void report(String key, HashMap<String, String> data);
}
