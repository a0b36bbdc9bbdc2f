/*
 * Plain mutable holder for seven values, with no validation or annotations; each setter overwrites
 * one field and each getter returns it unchanged.
 */
package com.drametor.gamesdk.common.bean;

public class OneKeyLoginBean {
    private String carrierFailedResultData;
    private String code;
    private String msg;
    /**
     * Primitive int, so an unset request code reads 0, while the String fields read null.
     */
    private int requestCode;
    private String requestId;
    private String token;
    private String vendorName;

    public String getCarrierFailedResultData() {
        return this.carrierFailedResultData;
    }

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getToken() {
        return this.token;
    }

    public String getVendorName() {
        return this.vendorName;
    }

    public void setCarrierFailedResultData(String carrierFailedResultData) {
        this.carrierFailedResultData = carrierFailedResultData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    @Override
    public String toString() {
        // Prints all seven fields. Strings are quoted, so a null token appears as token='null',
        // while requestCode is unquoted.
        return "OneKeyLoginBean{carrierFailedResultData='" + this.carrierFailedResultData + "', code='" + this.code + "', msg='" + this.msg + "', requestCode=" + this.requestCode + ", requestId='" + this.requestId + "', token='" + this.token + "', vendorName='" + this.vendorName + "'}";
    }
}
