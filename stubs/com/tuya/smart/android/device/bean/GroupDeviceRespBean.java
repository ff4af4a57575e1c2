// Stand-in for the Tuya SDK: a device as a group lists it.
package com.tuya.smart.android.device.bean;

public class GroupDeviceRespBean {

    private final String devId;
    private final String productId;
    private final boolean checked;

    public GroupDeviceRespBean(String devId, String productId, boolean checked) {
        this.devId = devId;
        this.productId = productId;
        this.checked = checked;
    }

    public String getDevId() {
        return devId;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isChecked() {
        return checked;
    }
}
