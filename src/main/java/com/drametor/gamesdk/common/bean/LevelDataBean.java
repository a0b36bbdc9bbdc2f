/*
 * A role-level record, Serializable for the local cache and with Gson names for the upload.
 * Records sort by level, and token and time are filled in after construction through setters.
 */
package com.drametor.gamesdk.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 角色等级日志 (本地缓存后批量上报)
 */
public class LevelDataBean implements Serializable, Comparable<LevelDataBean> {

    private static final long serialVersionUID = 1L;

    @SerializedName("role_id")
    private String roleId;

    @SerializedName("role_name")
    private String roleName;

    @SerializedName("server_id")
    private String serverId;

    @SerializedName("server_name")
    private String serverName;

    @SerializedName("level")
    private int level;

    @SerializedName("token")
    private String token;

    /**
     * 记录时间 (秒)
     */
    @SerializedName("time")
    private String time;

    /**
     * The constructor does not set token or time. They stay null until setToken and setTime run,
     * and Gson leaves null fields out when serializing by default.
     */
    public LevelDataBean(String roleId, String roleName, String serverId, String serverName, int level) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.level = level;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 按等级从低到高排序
     */
    @Override
    public int compareTo(LevelDataBean o) {
        // Integer.compare avoids the overflow a subtraction could hit. Records with equal levels
        // compare as 0, so a stable sort such as Collections.sort keeps them in their earlier
        // order.
        return Integer.compare(level, o.level);
    }
}
