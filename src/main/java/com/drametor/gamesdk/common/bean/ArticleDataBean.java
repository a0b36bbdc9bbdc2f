/*
 * An announcement that Gson fills from the title and body keys, with plain getters and setters.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 公告
 */
public class ArticleDataBean {

    @SerializedName("title")
    private String title;

    /**
     * 公告内容 (html)
     */
    @SerializedName("body")
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The body comes back unchanged as the HTML string from the response; no escaping or parsing
     * happens here.
     */
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "ArticleDataBean{" +
                "title='" + title + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
