/*
 * Holds the single url string that Gson reads from the url key; it stays null when the key is
 * absent.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

public class GetFloatViewUrlResult {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "GetFloatViewUrlResult{" +
                "url='" + url + '\'' +
                '}';
    }
}
