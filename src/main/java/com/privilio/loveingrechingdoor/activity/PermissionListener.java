/*
 * Callback contract reporting which requested permissions were granted or denied.
 */
package com.privilio.loveingrechingdoor.activity;

import java.util.List;

public interface PermissionListener {
    //允许权限
    void onGranted();

    //拒绝的权限列表
    void onDenied(List<String> deniedPermission);
}
