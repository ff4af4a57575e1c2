// Stand-in for the Tuya SDK: answer with a group's devices.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public interface IGetDevicesInGroupCallback {

    void onSuccess(List<GroupDeviceBean> devices);

    void onError(String code, String error);
}
