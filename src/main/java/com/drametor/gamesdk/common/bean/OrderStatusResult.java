/*
 * Holds two Gson-mapped integers under the keys ad_report and pay_status. Both are boxed Integer,
 * so either reads null when its key is absent, and unboxing it to int would then throw.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

public class OrderStatusResult {
    @SerializedName("ad_report")
    private Integer adReport;

    @SerializedName("pay_status")
    private Integer payStatus;

    public Integer getAdReport() {
        return adReport;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setAdReport(Integer adReport) {
        this.adReport = adReport;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    @Override
    public String toString() {
        return "OrderStatusResult{" +
                "payStatus=" + payStatus +
                ", adReport=" + adReport +
                '}';
    }
}
