// Stand-in for the Tuya SDK: a group of devices.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

import java.util.List;

public interface ITuyaGroup {

    void onDestroy();

    void registerGroupListener(IGroupListener listener);

    void unRegisterGroupListener();

    void updateGroupName(String name, IControlCallback callback);

    void dismissGroup(IControlCallback callback);

    void publishDps(String dps, IControlCallback callback);

    void publishDps(String dps, TYDevicePublishModeEnum mode, IControlCallback callback);

    void updateGroupRelations(List<String> devIds, IControlCallback callback);

    void getGroupDevList(IGetDevicesInGroupCallback callback);
}
