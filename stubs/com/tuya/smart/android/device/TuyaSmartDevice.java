// Stand-in for the Tuya SDK: the device cache. Without the Tuya cloud it holds the devices whose data points
// TuyaDevice has published, and the groups it is given; every change is posted on the SDK's event bus.
package com.tuya.smart.android.device;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.event.DevUpdateEventModel;
import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.HashMap;
import java.util.Map;

public class TuyaSmartDevice {

    private static final TuyaSmartDevice instance = new TuyaSmartDevice();
    private final Map<String, DeviceBean> devs = new HashMap<>();
    private final Map<Long, GroupBean> groups = new HashMap<>();

    public static TuyaSmartDevice getInstance() {
        return instance;
    }

    public synchronized DeviceBean getDev(String devId) {
        return devs.get(devId);
    }

    public Map<String, Object> getDps(String devId) {
        DeviceBean dev = getDev(devId);
        return dev == null ? null : dev.getDps();
    }

    public synchronized GroupBean getGroupBean(long groupId) {
        return groups.get(groupId);
    }

    public synchronized void removeGroupBean(long groupId) {
        groups.remove(groupId);
    }

    /** 没有云端，MQTT 通道从未连上 */
    public boolean isMqttConnect() {
        return false;
    }

    /** 设备收下数据点，并把它的新状态上报 */
    public void updateDps(String devId, Map<String, Object> dps) {
        DeviceBean dev;
        synchronized (this) {
            dev = devs.get(devId);
            if (dev == null) {
                dev = new DeviceBean();
                devs.put(devId, dev);
            }
            dev.getDps().putAll(dps);
        }
        TuyaSdk.getEventBus().post(new DpUpdateEventModel(devId, JSON.toJSONString(dev.getDps())));
    }

    public void removeDev(String devId) {
        synchronized (this) {
            devs.remove(devId);
        }
        TuyaSdk.getEventBus().post(new DevUpdateEventModel(devId));
    }
}
