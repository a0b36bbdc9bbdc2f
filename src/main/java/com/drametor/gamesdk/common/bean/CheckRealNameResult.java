/*
 * Gson fills this holder from a real-name check response. SerializedName binds the key oauth_token
 * to the camelCase field. Boxed Integer fields stay null when a key is absent instead of becoming
 * zero.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

public class CheckRealNameResult {
    /**
     * display 是否显示
     * force 是否强制
     * oauth_token 实名token
     */
    @SerializedName("display")
    private Integer display;
    @SerializedName("force")
    private Integer force;
    @SerializedName("oauth_token")
    private String oauthToken;

    public Integer getDisplay() {
        return display;
    }

    public Integer getForce() {
        return force;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public void setDisplay(Integer display) {
        this.display = display;
    }

    public void setForce(Integer force) {
        this.force = force;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    /**
     * Prints the token in full, so anything that logs this object records its value.
     */
    @Override
    public String toString() {
        return "CheckRealNameResult{" +
                "display=" + display +
                ", force=" + force +
                ", oauthToken='" + oauthToken + '\'' +
                '}';
    }
}
