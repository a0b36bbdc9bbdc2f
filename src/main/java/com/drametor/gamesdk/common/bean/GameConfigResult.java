/*
 * Holds a game configuration record. It has login and phone-binding switches, push settings, ad
 * identifiers, bili* strings, update notice data, a nested ConfigBean, a report block and a list
 * of FloatWindowDataBean entries. Every member except toString is a plain getter or setter, so the
 * class enforces no rule linking one field to another. Most strings start at "-1" and four int
 * switches start at 1, so an object that was never filled still returns those defaults.
 */
package com.drametor.gamesdk.common.bean;

import java.util.List;

public class GameConfigResult {

    /**
     * pushAppId and pushAppKey have no initializer, so they read null until set, unlike most other
     * strings here.
     */
    private String pushAppId;
    /**
     * "-1" is the unset marker for the ad strings, phoneLoginKey, the bili* strings,
     * showTransAcount and update_message. Checking for it tells "never received" apart from an
     * empty value.
     */
    private String ad_unit_id = "-1";
    /**
     * rz_bs, ad_kg and every other int field without an initializer default to 0.
     */
    private int rz_bs;
    private int ad_kg;
    private String pushAppKey;
    private String ad_user_id = "-1";
    private String phoneLoginKey = "-1";
    private int showBindMobileForce;
    /**
     * showPhoneLogin, canPhoneLogin, showFcmPhoto and showPepleAppeal are the only int fields that
     * start at 1 instead of 0.
     */
    private int showPhoneLogin = 1;
    private int canPhoneLogin = 1;
    private int is_update;
    private int bindMobileForce;
    /**
     * Typed as Object, so its shape is not fixed here. Check the runtime type before casting.
     */
    private Object realname_config;
    private int pushKg;
    private int pushChannel;
    private int showFcmPhoto = 1;
    private int showPepleAppeal = 1;
    private String biliAppId = "-1";
    private String biliServerName = "-1";
    private int userAgree;
    private String biliMerchantId = "-1";
    private String biliServerId = "-1";
    /**
     * Null until setConfig runs, so check getConfig for null before calling ConfigBean getters on
     * it.
     */
    private ConfigBean config;
    private String biliAppKey = "-1";
    /**
     * Also null until set. The same check applies before reading from getReport.
     */
    private ThirdPartyStatisticsSDKDataBean report;
    /**
     * A String, unlike the int show flags, and it starts as "-1".
     */
    private String showTransAcount = "-1";
    private String update_message = "-1"; //更新信息
    /**
     * Starts as an empty string rather than "-1", so a test for a missing URL has to check for
     * empty.
     */
    private String update_url = "";
    /**
     * Null until setSdk_list runs. The getter returns the stored reference without copying it.
     */
    private List<FloatWindowDataBean>     sdk_list;

    public void setSdk_list(List<FloatWindowDataBean> sdk_list) {
        this.sdk_list = sdk_list;
    }

    public String getAd_unit_id() {
        return ad_unit_id;
    }

    public String getAd_user_id() {
        return ad_user_id;
    }

    public String getBiliAppId() {
        return biliAppId;
    }

    public String getBiliAppKey() {
        return biliAppKey;
    }

    public String getBiliMerchantId() {
        return biliMerchantId;
    }

    public String getBiliServerId() {
        return biliServerId;
    }

    public String getBiliServerName() {
        return biliServerName;
    }

    public int getBindMobileForce() {
        return bindMobileForce;
    }

    public int getCanPhoneLogin() {
        return canPhoneLogin;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public int getIs_update() {
        return is_update;
    }

    public String getPhoneLoginKey() {
        return phoneLoginKey;
    }

    public String getPushAppId() {
        return pushAppId;
    }

    public String getPushAppKey() {
        return pushAppKey;
    }

    public int getPushChannel() {
        return pushChannel;
    }

    public int getPushKg() {
        return pushKg;
    }

    public Object getRealname_config() {
        return realname_config;
    }

    public ThirdPartyStatisticsSDKDataBean getReport() {
        return report;
    }

    public int getShowPepleAppeal() {
        return showPepleAppeal;
    }

    public int getShowPhoneLogin() {
        return showPhoneLogin;
    }

    public String getShowTransAcount() {
        return showTransAcount;
    }

    public String getUpdate_message() {
        return update_message;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public int getUserAgree() {
        return userAgree;
    }

    public void setAd_unit_id(String ad_unit_id) {
        this.ad_unit_id = ad_unit_id;
    }

    public void setAd_user_id(String ad_user_id) {
        this.ad_user_id = ad_user_id;
    }

    public void setBiliAppId(String biliAppId) {
        this.biliAppId = biliAppId;
    }

    public void setBiliAppKey(String biliAppKey) {
        this.biliAppKey = biliAppKey;
    }

    public void setBiliMerchantId(String biliMerchantId) {
        this.biliMerchantId = biliMerchantId;
    }

    public void setBiliServerId(String biliServerId) {
        this.biliServerId = biliServerId;
    }

    public void setBiliServerName(String biliServerName) {
        this.biliServerName = biliServerName;
    }

    public void setBindMobileForce(int bindMobileForce) {
        this.bindMobileForce = bindMobileForce;
    }

    public void setCanPhoneLogin(int canPhoneLogin) {
        this.canPhoneLogin = canPhoneLogin;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public void setPhoneLoginKey(String phoneLoginKey) {
        this.phoneLoginKey = phoneLoginKey;
    }

    public void setPushAppId(String pushAppId) {
        this.pushAppId = pushAppId;
    }

    public void setPushAppKey(String pushAppKey) {
        this.pushAppKey = pushAppKey;
    }

    public void setPushChannel(int pushChannel) {
        this.pushChannel = pushChannel;
    }

    public void setPushKg(int pushKg) {
        this.pushKg = pushKg;
    }

    public void setRealname_config(Object realname_config) {
        this.realname_config = realname_config;
    }

    public void setReport(ThirdPartyStatisticsSDKDataBean report) {
        this.report = report;
    }

    public void setShowPepleAppeal(int showPepleAppeal) {
        this.showPepleAppeal = showPepleAppeal;
    }

    public void setShowPhoneLogin(int showPhoneLogin) {
        this.showPhoneLogin = showPhoneLogin;
    }

    public void setShowTransAcount(String showTransAcount) {
        this.showTransAcount = showTransAcount;
    }

    public void setUpdate_message(String update_message) {
        this.update_message = update_message;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public void setUserAgree(int userAgree) {
        this.userAgree = userAgree;
    }

    /**
     * Lists all 29 fields. config, report and each sdk_list element print through their own
     * toString, so the output grows with the list.
     */
    @Override
    public String toString() {
        return "GameConfigResult{" +
                "showPhoneLogin=" + showPhoneLogin +
                ", canPhoneLogin=" + canPhoneLogin +
                ", biliAppKey='" + biliAppKey + '\'' +
                ", showPepleAppeal=" + showPepleAppeal +
                ", biliServerId='" + biliServerId + '\'' +
                ", bindMobileForce=" + bindMobileForce +
                ", showFcmPhoto=" + showFcmPhoto +
                ", biliServerName='" + biliServerName + '\'' +
                ", ad_unit_id='" + ad_unit_id + '\'' +
                ", is_update=" + is_update +
                ", realname_config=" + realname_config +
                ", rz_bs=" + rz_bs +
                ", update_url='" + update_url + '\'' +
                ", sdk_list=" + sdk_list +
                ", showBindMobileForce=" + showBindMobileForce +
                ", biliAppId='" + biliAppId + '\'' +
                ", showTransAcount='" + showTransAcount + '\'' +
                ", phoneLoginKey='" + phoneLoginKey + '\'' +
                ", ad_user_id='" + ad_user_id + '\'' +
                ", biliMerchantId='" + biliMerchantId + '\'' +
                ", update_message='" + update_message + '\'' +
                ", userAgree=" + userAgree +
                ", config=" + config +
                ", ad_kg=" + ad_kg +
                ", pushKg=" + pushKg +
                ", pushChannel=" + pushChannel +
                ", pushAppId='" + pushAppId + '\'' +
                ", pushAppKey='" + pushAppKey + '\'' +
                ", report=" + report +
                '}';
    }

    public int getAd_kg() {
        return ad_kg;
    }

    public void setAd_kg(int ad_kg) {
        this.ad_kg = ad_kg;
    }

    public int getRz_bs() {
        return rz_bs;
    }

    public void setRz_bs(int rz_bs) {
        this.rz_bs = rz_bs;
    }

    public int getShowBindMobileForce() {
        return showBindMobileForce;
    }

    public void setShowBindMobileForce(int showBindMobileForce) {
        this.showBindMobileForce = showBindMobileForce;
    }

    public int getShowFcmPhoto() {
        return showFcmPhoto;
    }

    public void setShowFcmPhoto(int showFcmPhoto) {
        this.showFcmPhoto = showFcmPhoto;
    }

    public List<FloatWindowDataBean> getSdk_list() {
        return sdk_list;
    }
}
