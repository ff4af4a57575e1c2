// Stand-in for the Tuya SDK: a device as a group's device list shows it.
package com.tuya.smart.sdk.bean;

public class GroupDeviceBean {

    private DeviceBean deviceBean;
    private boolean checked;
    private String productId;

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
