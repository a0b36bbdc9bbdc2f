/*
 * Callback contract reporting granted permissions with an all-granted flag, and denied permissions
 * with a quick flag.
 */
package com.xh.libcommon.tools.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * 累加有权限
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * 累加没有权限
     */
    void noPermission(List<String> denied, boolean quick);
}
