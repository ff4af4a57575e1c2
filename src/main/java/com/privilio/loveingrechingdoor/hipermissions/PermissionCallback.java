/*
 * Serializable permission callbacks: close and finish, plus deny and guarantee events, each given
 * a permission and a position.
 */
package com.privilio.loveingrechingdoor.hipermissions;

import java.io.Serializable;

/**
 * 权限回调接口
 */

public interface PermissionCallback extends Serializable {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);

}
