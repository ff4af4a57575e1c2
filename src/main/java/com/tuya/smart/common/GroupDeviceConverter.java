/*
 * Turns a server group-device entry into a GroupDeviceBean. It looks up the device with the same
 * id through TuyaUser's device instance, then copies in the entry's checked flag and product id.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

public class GroupDeviceConverter {
    public static GroupDeviceBean toGroupDevice(GroupDeviceRespBean deviceRespBean){
        String deviceId = deviceRespBean.getDevId();
        DeviceBean deviceBean = TuyaUser.getDeviceInstance().getDev(deviceId);
        GroupDeviceBean groupDeviceBean;
        // When the lookup finds no device, the method returns null, so callers must skip or filter
        // null results.
        if (deviceBean != null){
            groupDeviceBean = new GroupDeviceBean();
            groupDeviceBean.setDeviceBean(deviceBean);
            groupDeviceBean.setChecked(deviceRespBean.isChecked());
            groupDeviceBean.setProductId(deviceRespBean.getProductId());
        }else {
            groupDeviceBean = null;
        }

        return groupDeviceBean;
    }
}
