/*
 * Holds a single int report_result, which reads 0 until setReport_result assigns it.
 */
package com.drametor.gamesdk.common.bean;

public class ThirdPartyStatisticsSDKDataBean {
    private int report_result;

    public int getReport_result() {
        return this.report_result;
    }

    public void setReport_result(int report_result) {
        this.report_result = report_result;
    }
}
