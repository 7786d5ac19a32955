/*
 * Handles the result of a permission request made before installing an update: when every
 * permission is granted it confirms and runs douupdatenowxx on the fragment; otherwise it reports
 * the refusal, opening system settings if it is permanent.
 */
package com.melvomex.tpshop.aafront.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

class updatepermissioncallback implements OnPermissionCallback{
    /**
     * Fragment supplying toasts, context and the update call.
     */
    final front_fragement_home_fragement outer;

    updatepermissioncallback(front_fragement_home_fragement outer) {
        this.outer = outer;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            outer.showToast("已授权");
            outer.douupdatenowxx();
        } else {
            outer.showToast("无法安装 没有授权");
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        if (never) {
            outer.showToast("被永久拒绝授权，请手动授予权限");
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(outer.ctx, permissions);
        } else {
            outer.showToast("获取权限失败");
        }

    }
}
