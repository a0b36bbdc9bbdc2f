/*
 * Holds three Gson-mapped strings under the keys deeplink, domainName and url. Unlike the other
 * beans here it has no toString, so printing one shows only Object's class-and-hash form.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

public class PullUpResult {
    @SerializedName("deeplink")
    private String deeplink;

    @SerializedName("domainName")
    private String domainName;

    @SerializedName("url")
    private String url;

    public String getDeeplink() {
        return deeplink;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getUrl() {
        return url;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
