// Stand-in for the Tuya SDK: one device. The device itself can't be had here: publishDps keeps the data points
// in the device cache, which reports the device's new state to the registered IDevListener.
package com.tuya.smart.sdk;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.common.DeviceStatusMonitor;
import com.tuya.smart.sdk.api.IDevListener;

public class TuyaDevice {

    private final String devId;
    private DeviceStatusMonitor monitor;

    public TuyaDevice(String devId) {
        this.devId = devId;
    }

    public void registerDevListener(IDevListener listener) {
        if (monitor != null) {
            monitor.dispose();
        }
        monitor = new DeviceStatusMonitor(devId, listener);
    }

    public void publishDps(String dps, IControlCallback callback) {
        JSONObject dpMap;
        try {
            dpMap = JSONObject.parseObject(dps);
        } catch (Exception e) {
            dpMap = null;
        }
        if (TextUtils.isEmpty(devId) || dpMap == null) {
            callback.onError("11005", TextUtils.isEmpty(devId) ? "device is not exist" : "dps is not json");
            return;
        }
        TuyaSmartDevice.getInstance().updateDps(devId, dpMap);
        callback.onSuccess();
    }

    public void removeDevice(IControlCallback callback) {
        TuyaSmartDevice.getInstance().removeDev(devId);
        callback.onSuccess();
    }
}
