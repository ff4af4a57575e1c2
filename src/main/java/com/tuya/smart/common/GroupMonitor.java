/*
 * Tracks a group through one member device chosen as its online representative, and forwards that
 * device's events to an IGroupListener as the group's own. onlineDevId is the shared state.
 * refreshOnlineDevice fills it from findOnlineDevice, which prefers the device already chosen, and
 * resets it to "" with an offline report when no member is online. The constructor registers on
 * the bus, reports network status, then picks a device. Device-update and gateway-relation events
 * trigger a fresh pick when the chosen device leaves the cache, and group membership changes
 * always trigger one. Network and MQTT events feed updateNetworkStatus, which also honours the
 * chosen device's local-online flag.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.event.MqttStatusEvent;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.event.DevUpdateEvent;
import com.tuya.smart.android.device.event.DevUpdateEventModel;
import com.tuya.smart.android.device.event.DpUpdateEvent;
import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.android.device.event.GroupDevicesUpdateModel;
import com.tuya.smart.android.device.event.GwRelationEvent;
import com.tuya.smart.android.device.event.GwRelationUpdateEventModel;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public class GroupMonitor implements MqttStatusEvent, NetWorkStatusEvent, DevUpdateEvent, DpUpdateEvent, GwRelationEvent {

    /**
     * Never null after construction, since the constructor throws on null before assigning it.
     */
    private final IGroupListener groupListener;
    private final long groupId;
    /**
     * Id of the member currently standing in for the group: null before the first pick, "" once
     * cleared.
     */
    private String onlineDevId;

    public GroupMonitor(long groupId, IGroupListener groupListener) {
        if (groupListener == null) throw new IllegalArgumentException();

        this.groupId = groupId;
        // 注册 EventBus 回调监听器
        TuyaSmartSdk.getEventBus().register(this);

        this.groupListener = groupListener;

        // Runs before a device is picked, so the local-online part of the check cannot yet use a
        // chosen member.
        initNetworkStatus();
        // If an online member is found, this reports the group online and sends an initial dp
        // snapshot.
        refreshOnlineDevice();
    }

    private void initNetworkStatus() {
        updateNetworkStatus(NetworkUtil.isNetworkAvailable(TuyaSmartSdk.getContext()),
                TuyaSmartDevice.getInstance().isMqttConnect());
    }

    @Override
    public void onEventMainThread(DevUpdateEventModel devUpdateEventModel) {
        // Only updates for the chosen member matter; other members' changes are picked up later,
        // when a fresh pick happens.
        if (TextUtils.equals(onlineDevId, devUpdateEventModel.getDevId())) {
            DeviceBean group = TuyaUser.getDeviceInstance().getDev(onlineDevId);
            if (group == null) {
                // The chosen device left the cache, so another online member is sought, or the
                // group is reported offline.
                refreshOnlineDevice();
            } else {
                if (groupListener != null) {
                    groupListener.onStatusChanged(group.getIsOnline());
                }
            }
        }
    }

    @Override
    public void onEventMainThread(DpUpdateEventModel dpEvent) {
        if (TextUtils.equals(onlineDevId, dpEvent.getDevId())
                && !TextUtils.isEmpty(dpEvent.getDp())) {
            // No null guard is needed because the listener field is final and checked in the
            // constructor.
            groupListener.onDpUpdate(dpEvent.getDp());
        }
    }

    @Override
    public void onEventMainThread(GwRelationUpdateEventModel gwRelationUpdateEventModel) {
        // Whatever relation event arrives, the chosen member is re-checked in the cache.
        DeviceBean group = TuyaSmartDevice.getInstance().getDev(onlineDevId);
        if (group == null) {
            refreshOnlineDevice();
        } else {
            if (gwRelationUpdateEventModel.isSuccess()) {
                // Sends the chosen member's full dp map as JSON, so the group view gets a complete
                // state.
                groupListener.onDpUpdate(JSON.toJSONString(group.getDps()));
            }
        }
    }

    @Override
    public void onEvent(NetWorkStatusEventModel networkStatusEventModel) {
        updateNetworkStatus(networkStatusEventModel.isAvailable(), TuyaSmartDevice.getInstance().isMqttConnect());
    }

    @Override
    public void onEvent(MqttStatusEventModel mqttStatusEventModel) {
        updateNetworkStatus(NetworkUtil.isNetworkAvailable(TuyaSmartSdk.getContext()), mqttStatusEventModel.isAvailable());
    }

    private void refreshOnlineDevice() {
        // Example: chosen "A", members [B, C] both online, A not listed: B then C overwrite the
        // candidate, so C becomes the new representative.
        String newDevId = findOnlineDevice();
        if (!TextUtils.isEmpty(newDevId)) {
            // Keeping the same device sends nothing, so repeated refreshes do not repeat status or
            // snapshot callbacks.
            if (!TextUtils.equals(newDevId, onlineDevId)) {
                onlineDevId = newDevId;
                groupListener.onStatusChanged(true);
                // A synthetic successful relation event is fed straight into its handler, so the
                // new member's full dp snapshot goes out immediately.
                GwRelationUpdateEventModel gwRelationUpdateEventModel = new GwRelationUpdateEventModel();
                gwRelationUpdateEventModel.setSuccess(true);
                onEventMainThread(gwRelationUpdateEventModel);
            }
        } else {
            // Fires an offline report on every refresh that finds no member, even if the group was
            // already cleared.
            clearOnlineDevice();
        }
    }

    /**
     * 在群组设备列表中寻找一个在线设备，优先保留当前选中的设备
     */
    private String findOnlineDevice() {
        String newDevId = null;
        // A missing group or a null id list leaves newDevId null, which the caller treats as no
        // member online.
        GroupBean group = TuyaUser.getDeviceInstance().getGroupBean(groupId);
        if (group != null) {
            List<String> devLists = group.getDevIds();
            if (devLists != null) {
                for (String devId : devLists) {
                    DeviceBean deviceBean = TuyaSmartDevice.getInstance().getDev(devId);
                    if (deviceBean != null) {
                        // Offline or uncached members are skipped; among online ones, the last
                        // non-current id is kept as the fallback.
                        if (deviceBean.getIsOnline()) {
                            // 当前在线设备列表中有与已选中的设备匹配的，则继续使用当前设备
                            if (!TextUtils.equals(onlineDevId, devId)) {
                                newDevId = devId;
                            } else {
                                // Returning early here keeps the current device even when other
                                // online members appear earlier in the list.
                                return devId;
                            }
                        }
                    }
                }
            }
        }
        return newDevId;
    }

    // 清除当前在线设备
    private void clearOnlineDevice() {
        onlineDevId = "";
        groupListener.onStatusChanged(false);
    }

    /**
     * Membership changed, so the representative is picked again from the new member list.
     */
    public void onEventMainThread(GroupDevicesUpdateModel groupDevicesUpdateModel) {
        L.d("TuyaGroupMonitorManager", "GroupDevicesUpdateModel");
        refreshOnlineDevice();
    }

    public void updateNetworkStatus(boolean networkAvailable, boolean mqttAvailable) {
        // Uses the chosen member's local-online flag, so local connectivity alone still reports
        // the group online.
        DeviceBean devBean = TuyaSmartDevice.getInstance().getDev(onlineDevId);
        if ((devBean != null && devBean.getIsLocalOnline()) || (networkAvailable && mqttAvailable)) {
            groupListener.onNetworkStatusChanged(true);
        } else {
            groupListener.onNetworkStatusChanged(false);
        }
    }


    /**
     * Only unregisters; the final listener stays referenced, but no bus events reach it
     * afterwards.
     */
    public void dispose() {
        TuyaSmartSdk.getEventBus().unregister(this);
    }
}
