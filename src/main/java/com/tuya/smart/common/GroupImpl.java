/*
 * Implements a group handle by forwarding every group operation to a GroupOperator built for the
 * same group id, and by holding at most one GroupMonitor that delivers events to the caller's
 * listener. onDestroy tears down the monitor first and then the operator.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

import java.util.List;

public class GroupImpl implements ITuyaGroup {

    /**
     * Created once in the constructor and shared by every operation call for the lifetime of this
     * object.
     */
    private final GroupOperator groupOperator;
    /**
     * Null while no listener is registered; a non-null value marks the one active monitor.
     */
    private GroupMonitor groupMonitor;
    private final long groupId;

    public GroupImpl(long groupId) {
        groupOperator = new GroupOperator(groupId);
        this.groupId = groupId;
    }

    @Override
    public void onDestroy() {
        unRegisterGroupListener();
        groupOperator.onDestroy();
    }

    @Override
    public void registerGroupListener(IGroupListener iGroupListener) {
        // A second registration is ignored while a monitor exists, so a new listener only takes
        // effect after unRegisterGroupListener.
        if (groupMonitor == null) {
            groupMonitor = new GroupMonitor(groupId, iGroupListener);
        }
    }

    @Override
    public void unRegisterGroupListener() {
        if (groupMonitor != null) {
            // The field is cleared after disposing, so repeated calls are harmless and a later
            // registerGroupListener can create a fresh monitor.
            groupMonitor.dispose();
            groupMonitor = null;
        }
    }

    @Override
    public void updateGroupName(final String name, final IControlCallback callback) {
        groupOperator.updateGroupName(name, callback);
    }

    @Override
    public void dismissGroup(IControlCallback callback) {
        groupOperator.dismissGroup(callback);
    }

    @Override
    public void publishDps(String dpsStr, IControlCallback callback) {
        groupOperator.publishDps(dpsStr, callback);
    }

    @Override
    public void publishDps(String dpsStr, TYDevicePublishModeEnum mode, IControlCallback callback) {
        groupOperator.publishDps(dpsStr, mode, callback);
    }

    @Override
    public void updateGroupRelations(List<String> devLists, IControlCallback callback) {
        groupOperator.updateGroupRelations(devLists, callback);
    }

    @Override
    public void getGroupDevList(IGetDevicesInGroupCallback callBack) {
        groupOperator.getGroupDevList(callBack);
    }
}
