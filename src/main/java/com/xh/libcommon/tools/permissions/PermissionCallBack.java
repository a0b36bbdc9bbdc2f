/*
 * Single-method callback that receives the permission list and a flag saying whether all of them
 * succeeded.
 */
package com.xh.libcommon.tools.permissions;

import java.util.List;

public interface PermissionCallBack {
    /**
     * 所有的授权申请成功
     *
     * @param permissions
     * @param isAllSuccess
     */
    void AuthorizationSuccess(List<String> permissions, boolean isAllSuccess);
}
