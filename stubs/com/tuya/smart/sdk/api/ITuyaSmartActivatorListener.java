// Stand-in for the Tuya SDK: what a pairing's listener is told.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaSmartActivatorListener {

    void onError(String code, String error);

    void onActiveSuccess(DeviceBean devResp);

    void onStep(String step, Object data);
}
