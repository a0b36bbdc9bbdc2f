/*
 * Wraps ErrorDataBean entries in one list field, deviceError. Its getter and setter pass the same
 * reference through.
 */
package com.drametor.gamesdk.common.bean;

import java.util.ArrayList;

public class ErrorLogBean {
    private ArrayList<ErrorDataBean> deviceError;

    public ArrayList<ErrorDataBean> getDeviceError() {
        return deviceError;
    }

    public void setDeviceError(ArrayList<ErrorDataBean> deviceError) {
        this.deviceError = deviceError;
    }
}
