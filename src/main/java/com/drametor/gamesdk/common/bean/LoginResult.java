/*
 * Holds a login response. Gson's @SerializedName ties each JSON key to a private field, and the
 * getters, setters and toString only read or write those fields. The numeric flags are boxed
 * Integer, so a key missing from the JSON leaves null rather than 0. regTag is a primitive boolean
 * that falls back to false. open_id and the account id start as empty strings and stay empty when
 * their keys are absent, because the object is built through the implicit no-arg constructor.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResult {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("article")
    private List<ArticleDataBean> article;

    /**
     * Null when can_play is missing from the response, and unboxing getCanPlay() into an int then
     * throws NullPointerException, so check for null first.
     */
    @SerializedName("can_play")
    private Integer canPlay;

    @SerializedName("is_adult")
    private Integer isAdult;

    @SerializedName("is_idcard")
    private Integer isIdcard;

    @SerializedName("is_popup")
    private Integer isPopup;

    @SerializedName("keguan")
    private Integer keguan;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("name")
    private String name;

    @SerializedName("oauth_token")
    private String oauthToken;

    /**
     * Starts as "" so a response without open_id yields an empty string from getOpen_id; an
     * explicit JSON null still overwrites it with null.
     */
    @SerializedName("open_id")
    private String open_id = "";

    @SerializedName("password")
    private String password;

    @SerializedName("uid")
    private String uid;

    /**
     * The key is camel-case regTag, unlike the snake_case keys around it; a missing key leaves
     * false.
     */
    @SerializedName("regTag")
    private boolean regTag;

    @SerializedName("unique_code")
    private String uniqueCode;

    @SerializedName("wskey")
    private String wskey;


    /**
     * The JSON key accountId differs from both the field and the accessor names, so the annotation
     * value, not the field name, must match the response key; the field defaults to "".
     */
    @SerializedName("accountId")
    private String jiuYouAccountId = "";
    public String getAccessToken() {
        return accessToken;
    }

    public List<ArticleDataBean> getArticle() {
        return article;
    }

    public Integer getCanPlay() {
        return canPlay;
    }

    public Integer getIsAdult() {
        return isAdult;
    }

    public Integer getIsIdcard() {
        return isIdcard;
    }

    public Integer getIsPopup() {
        return isPopup;
    }

    public String getJiuYouAccountId() {
        return jiuYouAccountId;
    }

    public Integer getKeguan() {
        return keguan;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getPassword() {
        return password;
    }

    public String getUid() {
        return uid;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getWskey() {
        return wskey;
    }

    public boolean isRegTag() {
        return regTag;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setArticle(List<ArticleDataBean> article) {
        this.article = article;
    }

    public void setCanPlay(Integer canPlay) {
        this.canPlay = canPlay;
    }

    public void setIsAdult(Integer isAdult) {
        this.isAdult = isAdult;
    }

    public void setIsIdcard(Integer isIdcard) {
        this.isIdcard = isIdcard;
    }

    public void setIsPopup(Integer isPopup) {
        this.isPopup = isPopup;
    }

    public void setJiuYouAccountId(String jiuYouAccountId) {
        this.jiuYouAccountId = jiuYouAccountId;
    }

    public void setKeguan(Integer keguan) {
        this.keguan = keguan;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegTag(boolean regTag) {
        this.regTag = regTag;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public void setWskey(String wskey) {
        this.wskey = wskey;
    }

    @Override
    public String toString() {
        // Lists the fields in an order unlike their declarations and leaves out open_id. Null
        // fields print as the word null, so an unset uid shows as uid='null'. Strings are quoted;
        // numbers and the article list are not.
        return "LoginResult{" +
                "accessToken='" + accessToken + '\'' +
                ", uid='" + uid + '\'' +
                ", wskey='" + wskey + '\'' +
                ", keguan=" + keguan +
                ", isIdcard=" + isIdcard +
                ", isPopup=" + isPopup +
                ", oauthToken='" + oauthToken + '\'' +
                ", canPlay=" + canPlay +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", article=" + article +
                ", isAdult=" + isAdult +
                ", password='" + password + '\'' +
                ", uniqueCode='" + uniqueCode + '\'' +
                ", regTag=" + regTag +
                ", jiuYouAccountId='" + jiuYouAccountId + '\'' +
                '}';
    }
}
