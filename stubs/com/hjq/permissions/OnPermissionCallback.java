// Stand-in for XXPermissions' OnPermissionCallback: a small working replacement written for this
// project; XXPermissions reports here what Android answered.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
