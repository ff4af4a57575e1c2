/*
 * Forwards SDK event-bus events for one device id to a single IDevListener. The constructor
 * registers on the bus, then pushes an initial network status built from current connectivity and
 * MQTT state. The device-update and gateway-relation handlers look the device up in the SDK cache.
 * If it is gone, they report removal and drop the listener, which silences every later callback
 * because each one checks the listener for null first. Network and MQTT events both end in
 * updateNetworkStatus: the event supplies one input fresh and the other is queried live. dispose
 * unregisters and clears the listener.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.event.MqttStatusEvent;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.event.DevInfoUpdateEvent;
import com.tuya.smart.android.device.event.DevInfoUpdateEventModel;
import com.tuya.smart.android.device.event.DevUpdateEvent;
import com.tuya.smart.android.device.event.DevUpdateEventModel;
import com.tuya.smart.android.device.event.DpUpdateEvent;
import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.android.device.event.GwRelationEvent;
import com.tuya.smart.android.device.event.GwRelationUpdateEventModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 设备在线状态监听者
 */
public class DeviceStatusMonitor implements MqttStatusEvent, NetWorkStatusEvent, DevInfoUpdateEvent, DevUpdateEvent, DpUpdateEvent, GwRelationEvent {

    private IDevListener devListener;
    private final String devId;

    public DeviceStatusMonitor(String devId, IDevListener devListener) {
        // The check runs before anything is registered, so a null listener leaves no half-built
        // monitor on the bus.
        if (devListener == null) throw new IllegalArgumentException();
        this.devId = devId;
        // Registration comes before the listener is assigned. An event arriving in that gap finds
        // a null listener and is ignored by the guards.
        TuyaSdk.getEventBus().register(this);
        this.devListener = devListener;
        // Reports a status straight away, so the listener does not wait for the next network or
        // MQTT change.
        updateNetworkStatus(NetworkUtil.isNetworkAvailable(TuyaSmartSdk.getContext()),
                TuyaSmartDevice.getInstance().isMqttConnect());
    }

    @Override
    public void onEventMainThread(DevInfoUpdateEventModel devInfoUpdateEventModel) {
        // The event's device id is not compared, so any device-info update reaches this listener
        // as an update for devId.
        if (devListener != null) {
            devListener.onDevInfoUpdate(devId);
        }
    }

    @Override
    public void onEventMainThread(DevUpdateEventModel devUpdateEventModel) {
        if (TextUtils.equals(devId, devUpdateEventModel.getDevId())) {
            DeviceBean deviceBean = TuyaUser.getDeviceInstance().getDev(devId);
            // A device missing from the cache after an update for its id is treated as removed.
            if (deviceBean == null) {
                if (devListener != null) {
                    devListener.onRemoved(devId);
                    // Clearing the listener makes onRemoved fire at most once; later events are
                    // swallowed even while still registered.
                    devListener = null;
                }
            } else {
                if (devListener != null) {
                    devListener.onStatusChanged(devId, deviceBean.getIsOnline());
                }
            }
        }
    }

    @Override
    public void onEventMainThread(DpUpdateEventModel dpUpdateEventModel) {
        if (TextUtils.equals(devId, dpUpdateEventModel.getDevId())) {
            // Empty dp payloads are dropped rather than forwarded.
            if (!TextUtils.isEmpty(dpUpdateEventModel.getDp())
                    && devListener != null) {
                devListener.onDpUpdate(devId, dpUpdateEventModel.getDp());
            }
        }
    }

    @Override
    public void onEventMainThread(GwRelationUpdateEventModel gwRelationUpdateEventModel) {
        // Not filtered by the event's device; every relation event re-checks this monitor's device
        // in the cache.
        DeviceBean tempDeviceBean = TuyaSmartDevice.getInstance().getDev(devId);
        if (tempDeviceBean == null) {
            if (devListener != null) {
                devListener.onRemoved(devId);
                devListener = null;
            }
        } else {
            if (gwRelationUpdateEventModel.isSuccess()) {
                if (devListener != null) {
                    // On success the whole cached dps map is serialized to JSON, so the listener
                    // gets a full snapshot rather than a single changed dp.
                    devListener.onDpUpdate(devId, JSON.toJSONString(tempDeviceBean.getDps()));
                }
            }
        }
    }

    @Override
    public void onEvent(NetWorkStatusEventModel networkStatusEventModel) {
        // The event carries network availability; MQTT state is read live.
        updateNetworkStatus(networkStatusEventModel.isAvailable(), TuyaSmartDevice.getInstance().isMqttConnect());
    }

    @Override
    public void onEvent(MqttStatusEventModel mqttStatusEventModel) {
        // The event carries MQTT availability; network availability is read live.
        updateNetworkStatus(NetworkUtil.isNetworkAvailable(TuyaSdk.getApplication()), mqttStatusEventModel.isAvailable());
    }

    public void updateNetworkStatus(boolean networkAvailable, boolean mqttAvailable) {
        // Example: network up, MQTT down, device local-online gives true; with no cached device,
        // true comes only when both network and MQTT are up.
        DeviceBean deviceBean = TuyaSmartDevice.getInstance().getDev(devId);
        //设备处于局域网在线状态时，仍设置为在线
        if ((deviceBean != null && deviceBean.getIsLocalOnline()) || (networkAvailable && mqttAvailable)) {
            if (devListener != null) {
                devListener.onNetworkStatusChanged(devId, true);
            }
        } else {
            if (devListener != null) {
                devListener.onNetworkStatusChanged(devId, false);
            }
        }
    }

    /**
     * After this no callbacks reach the old listener, and the monitor cannot be reused because the
     * listener is never reassigned.
     */
    public void dispose() {
        TuyaSdk.getEventBus().unregister(this);
        devListener = null;
    }
}
