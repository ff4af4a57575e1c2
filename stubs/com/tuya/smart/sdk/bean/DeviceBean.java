// Stand-in for the Tuya SDK: a device in the device cache, with its data points. It is reached through the
// stand-in cache, so it counts as online; no LAN gateway is known for it.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

import java.util.HashMap;
import java.util.Map;

public class DeviceBean {

    private final Map<String, Object> dps = new HashMap<>();

    public Map<String, Object> getDps() {
        return dps;
    }

    public HgwBean getHgwBean() {
        return null;
    }

    public boolean getIsOnline() {
        return true;
    }

    public boolean getIsLocalOnline() {
        return false;
    }
}
