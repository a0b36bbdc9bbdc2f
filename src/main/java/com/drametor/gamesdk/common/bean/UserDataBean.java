/*
 * Mutable holder for 43 fields with no JSON annotations, so a reflection mapper such as Gson would
 * match keys to the exact field names, which mix snake_case like access_token with camelCase like
 * adOrderId. Every accessor returns or overwrites its field unchanged, and nothing is validated or
 * derived. Numeric fields are primitive int, so unlike LoginResult's boxed flags an unset value
 * reads 0 rather than null. Four flags start at 1 instead. The two-argument constructor fills only
 * code and message and leaves the rest at these defaults.
 */
package com.drametor.gamesdk.common.bean;

import java.util.ArrayList;

public class UserDataBean {
    private String access_token;
    private String adOrderId;
    /**
     * Each int field below reads 0 until set, including code when the no-arg constructor is used.
     */
    private int ad_kg;
    private int ad_report;
    private String ad_unit_id;
    private String ad_user_id;
    /**
     * amount and pay_amount are kept as text, so no numeric parsing or rounding happens in this
     * class.
     */
    private String amount;
    private int bindMobileForce;
    private int can_play;
    /**
     * code is the only int the two-argument constructor assigns; every other int keeps its initial
     * value.
     */
    private int code;
    private String cp_order_id;
    private String cp_uid;
    private int display;
    private int force;
    private String goods_id;
    private String goods_name;
    private int is_adult;
    private int is_idcard;
    private int is_popup;
    private int is_update;
    private String message;
    private String mobile;
    private String name;
    private String oauth_token;
    private String order_id;
    private String password;
    private String payChannel;
    private String pay_amount;
    /**
     * pay_status is an int here but a boxed Integer in OrderStatusResult, so a missing value reads
     * 0 in this class and null there.
     */
    private int pay_status;
    private String phoneLoginKey;
    /**
     * Stored by reference: getSdk_list and setSdk_list hand the same ArrayList in and out, so
     * changes made through either side show up in this bean.
     */
    private ArrayList<FloatWindowDataBean> sdk_list;
    private String uid;
    private String unique_code;
    private String update_message;
    private String update_url;
    private String url;
    private int userAgree;
    /**
     * These three and showFcmPhoto default to 1, so a bean built by either constructor reports
     * them as 1 until a setter or the mapper writes another value.
     */
    private int showPepleAppeal = 1;
    private int showPhoneLogin = 1;
    private int canPhoneLogin = 1;
    /**
     * Unlike its neighbours, this flag has no initializer and reads 0, as does bindMobileForce.
     */
    private int showBindMobileForce;
    private int showFcmPhoto = 1;
    private int rz_bs;

    /**
     * Runs only the field initializers, leaving code 0, message null and the four defaulted flags
     * at 1.
     */
    public UserDataBean() {
    }

    /**
     * Sets only code and message. For example, new UserDataBean(5, "m") gives getCode() 5,
     * getMessage() "m", getShowPhoneLogin() 1 and getPay_status() 0, and every String other than
     * message is null.
     */
    public UserDataBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getAccess_token() {
        return this.access_token;
    }

    public String getAdOrderId() {
        return this.adOrderId;
    }

    public int getAd_kg() {
        return this.ad_kg;
    }

    public int getAd_report() {
        return this.ad_report;
    }

    public String getAd_unit_id() {
        return this.ad_unit_id;
    }

    public String getAd_user_id() {
        return this.ad_user_id;
    }

    public String getAmount() {
        return this.amount;
    }

    public int getBindMobileForce() {
        return this.bindMobileForce;
    }

    public int getCanPhoneLogin() {
        return this.canPhoneLogin;
    }

    public int getCan_play() {
        return this.can_play;
    }

    /**
     * Reads 0 from a no-arg bean until set, so a return of 0 cannot tell an unset code from a
     * stored 0.
     */
    public int getCode() {
        return this.code;
    }

    public String getCp_order_id() {
        return this.cp_order_id;
    }

    public String getCp_uid() {
        return this.cp_uid;
    }

    public int getDisplay() {
        return this.display;
    }

    public int getForce() {
        return this.force;
    }

    public String getGoods_id() {
        return this.goods_id;
    }

    public String getGoods_name() {
        return this.goods_name;
    }

    public int getIs_adult() {
        return this.is_adult;
    }

    public int getIs_idcard() {
        return this.is_idcard;
    }

    public int getIs_popup() {
        return this.is_popup;
    }

    public int getIs_update() {
        return this.is_update;
    }

    /**
     * Null unless the two-argument constructor or setMessage supplied a value.
     */
    public String getMessage() {
        return this.message;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    public String getOauth_token() {
        return this.oauth_token;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPayChannel() {
        return this.payChannel;
    }

    public String getPay_amount() {
        return this.pay_amount;
    }

    public int getPay_status() {
        return this.pay_status;
    }

    public String getPhoneLoginKey() {
        return this.phoneLoginKey;
    }

    public int getRz_bs() {
        return this.rz_bs;
    }

    /**
     * Returns the stored list itself, or null if none was set; no copy is made.
     */
    public ArrayList<FloatWindowDataBean> getSdk_list() {
        return this.sdk_list;
    }

    /**
     * Returns 0 for a fresh bean, unlike getShowPhoneLogin and the other defaulted flags.
     */
    public int getShowBindMobileForce() {
        return this.showBindMobileForce;
    }

    public int getShowFcmPhoto() {
        return this.showFcmPhoto;
    }

    public int getShowPepleAppeal() {
        return this.showPepleAppeal;
    }

    /**
     * Returns 1 for a fresh bean from either constructor, not 0 like most other int getters.
     */
    public int getShowPhoneLogin() {
        return this.showPhoneLogin;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUnique_code() {
        return this.unique_code;
    }

    public String getUpdate_message() {
        return this.update_message;
    }

    public String getUpdate_url() {
        return this.update_url;
    }

    public String getUrl() {
        return this.url;
    }

    public int getUserAgree() {
        return this.userAgree;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAdOrderId(String adOrderId) {
        this.adOrderId = adOrderId;
    }

    public void setAd_kg(int ad_kg) {
        this.ad_kg = ad_kg;
    }

    public void setAd_report(int ad_report) {
        this.ad_report = ad_report;
    }

    public void setAd_unit_id(String ad_unit_id) {
        this.ad_unit_id = ad_unit_id;
    }

    public void setAd_user_id(String ad_user_id) {
        this.ad_user_id = ad_user_id;
    }

    /**
     * Accepts any text, including null or non-numeric values, without checks.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBindMobileForce(int bindMobileForce) {
        this.bindMobileForce = bindMobileForce;
    }

    public void setCanPhoneLogin(int canPhoneLogin) {
        this.canPhoneLogin = canPhoneLogin;
    }

    public void setCan_play(int can_play) {
        this.can_play = can_play;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public void setCp_uid(String cp_uid) {
        this.cp_uid = cp_uid;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setIs_adult(int is_adult) {
        this.is_adult = is_adult;
    }

    public void setIs_idcard(int is_idcard) {
        this.is_idcard = is_idcard;
    }

    public void setIs_popup(int is_popup) {
        this.is_popup = is_popup;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOauth_token(String oauth_token) {
        this.oauth_token = oauth_token;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    /**
     * Overwrites the int directly; no range of status values is enforced here.
     */
    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPhoneLoginKey(String phoneLoginKey) {
        this.phoneLoginKey = phoneLoginKey;
    }

    public void setRz_bs(int rz_bs) {
        this.rz_bs = rz_bs;
    }

    /**
     * Keeps the caller's list object, so later edits to that list are visible through this bean.
     */
    public void setSdk_list(ArrayList<FloatWindowDataBean> sdk_list) {
        this.sdk_list = sdk_list;
    }

    public void setShowBindMobileForce(int showBindMobileForce) {
        this.showBindMobileForce = showBindMobileForce;
    }

    public void setShowFcmPhoto(int showFcmPhoto) {
        this.showFcmPhoto = showFcmPhoto;
    }

    /**
     * Replaces the initial 1; passing 0 makes getShowPepleAppeal report 0 from then on.
     */
    public void setShowPepleAppeal(int showPepleAppeal) {
        this.showPepleAppeal = showPepleAppeal;
    }

    public void setShowPhoneLogin(int showPhoneLogin) {
        this.showPhoneLogin = showPhoneLogin;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }

    public void setUpdate_message(String update_message) {
        this.update_message = update_message;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAgree(int userAgree) {
        this.userAgree = userAgree;
    }

    public String toString() {
        return "UserDataBean{uid='" + this.uid + "', name='" + this.name + "', mobile='" + this.mobile + "', is_idcard=" + this.is_idcard + ", force=" + this.force + ", is_adult=" + this.is_adult + ", oauth_token='" + this.oauth_token + "', access_token='" + this.access_token + "', password='" + this.password + "', order_id='" + this.order_id + "', cp_order_id='" + this.cp_order_id + "', goods_id='" + this.goods_id + "', goods_name='" + this.goods_name + "', cp_uid='" + this.cp_uid + "', url='" + this.url + "', amount='" + this.amount + "', pay_amount='" + this.pay_amount + "', pay_status=" + this.pay_status + ", ad_report=" + this.ad_report + ", display=" + this.display + ", payChannel='" + this.payChannel + "', unique_code='" + this.unique_code + "', code=" + this.code + ", message='" + this.message + "', is_popup=" + this.is_popup + ", sdk_list=" + this.sdk_list + ", update_url='" + this.update_url + "', update_message='" + this.update_message + "', is_update=" + this.is_update + ", ad_kg=" + this.ad_kg + ", ad_user_id='" + this.ad_user_id + "', ad_unit_id='" + this.ad_unit_id + "', adOrderId='" + this.adOrderId + "', can_play=" + this.can_play + ", rz_bs=" + this.rz_bs + ", userAgree=" + this.userAgree + ", bindMobileForce=" + this.bindMobileForce + ", showBindMobileForce=" + this.showBindMobileForce + ", showPepleAppeal=" + this.showPepleAppeal + ", showPhoneLogin=" + this.showPhoneLogin + ", canPhoneLogin=" + this.canPhoneLogin + ", showFcmPhoto=" + this.showFcmPhoto + ", phoneLoginKey='" + this.phoneLoginKey + "'}";
    }
}
