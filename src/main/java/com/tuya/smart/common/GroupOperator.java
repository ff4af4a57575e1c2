package com.tuya.smart.common;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.device.event.GroupDevicesUpdateModel;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组操作：作用在设备缓存中的群组上
 */
public class GroupOperator {

    private final long groupId;

    public GroupOperator(long groupId) {
        this.groupId = groupId;
    }

    private GroupBean findGroup(IControlCallback callback) {
        GroupBean group = TuyaSmartDevice.getInstance().getGroupBean(groupId);
        if (group == null) {
            callback.onError("11005", "group is not exist");
        }
        return group;
    }

    public void updateGroupName(String name, IControlCallback callback) {
        GroupBean group = findGroup(callback);
        if (group != null) {
            group.setName(name);
            callback.onSuccess();
        }
    }

    public void dismissGroup(IControlCallback callback) {
        if (findGroup(callback) != null) {
            TuyaSmartDevice.getInstance().removeGroupBean(groupId);
            callback.onSuccess();
        }
    }

    // 群组下发：群组中每个设备都收到这些数据点
    public void publishDps(String dpsStr, IControlCallback callback) {
        GroupBean group = findGroup(callback);
        if (group == null) {
            return;
        }
        JSONObject dps;
        try {
            dps = JSONObject.parseObject(dpsStr);
        } catch (Exception e) {
            dps = null;
        }
        if (dps == null) {
            callback.onError("11009", "dps is not json");
            return;
        }
        if (group.getDevIds() != null) {
            for (String devId : group.getDevIds()) {
                TuyaSmartDevice.getInstance().updateDps(devId, dps);
            }
        }
        callback.onSuccess();
    }

    public void publishDps(String dpsStr, TYDevicePublishModeEnum mode, IControlCallback callback) {
        publishDps(dpsStr, callback);
    }

    public void updateGroupRelations(List<String> devIds, IControlCallback callback) {
        GroupBean group = findGroup(callback);
        if (group != null) {
            group.setDevIds(devIds);
            TuyaSdk.getEventBus().post(new GroupDevicesUpdateModel());
            callback.onSuccess();
        }
    }

    public void getGroupDevList(IGetDevicesInGroupCallback callback) {
        GroupBean group = TuyaSmartDevice.getInstance().getGroupBean(groupId);
        if (group == null) {
            callback.onError("11005", "group is not exist");
            return;
        }
        List<GroupDeviceBean> devices = new ArrayList<>();
        if (group.getDevIds() != null) {
            for (String devId : group.getDevIds()) {
                GroupDeviceBean device = GroupDeviceConverter.toGroupDevice(new GroupDeviceRespBean(devId, null, true));
                if (device != null) {
                    devices.add(device);
                }
            }
        }
        callback.onSuccess(devices);
    }

    public void onDestroy() {
    }
}
