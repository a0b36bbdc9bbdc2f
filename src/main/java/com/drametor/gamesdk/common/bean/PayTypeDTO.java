/*
 * Holds three Gson-mapped strings under the keys action, name and pic, each read and written
 * unchanged through its accessor; missing keys leave null.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

public class PayTypeDTO {

    @SerializedName("action")
    private String action;

    @SerializedName("name")
    private String name;

    @SerializedName("pic")
    private String pic;

    public String getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public String toString() {
        // Prints name before action and pic, quoting each value even when it is null.
        return "PayTypeDTO{" +
                "name='" + name + '\'' +
                ", action='" + action + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }
}
