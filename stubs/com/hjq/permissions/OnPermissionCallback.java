// Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions, not served): the one callback
// the app uses.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param granted 已授予的权限
     * @param all     是否全部授予
     */
    void onGranted(List<String> granted, boolean all);
}
