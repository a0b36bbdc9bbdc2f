/*
 * Plain holder for a game role's name, id and level and its server's id and name, all as strings;
 * toString prints every field quoted for logging.
 */
package com.xh.libcommon.model;

/**
 * 游戏角色信息
 */
public class RoleInfo {

    public String role_name;
    public String role_id;
    public String role_level;
    public String server_id;
    public String server_name;

    @Override
    public String toString() {
        return "RoleInfo{" +
                "role_name='" + role_name + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_level='" + role_level + '\'' +
                ", server_id='" + server_id + '\'' +
                ", server_name='" + server_name + '\'' +
                '}';
    }
}
