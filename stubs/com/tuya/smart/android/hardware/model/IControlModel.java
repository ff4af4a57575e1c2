// Stand-in for the Tuya SDK: the LAN control of gateways and devices.
package com.tuya.smart.android.hardware.model;

import com.tuya.smart.android.device.bean.SandO;

import java.util.Map;

public interface IControlModel {

    void onDestroy();

    void active(String gwId, String httpUrl, String[] mqttUrl, IControlCallback callback);

    void configAp(String gwId, String ssid, String passwd, IControlCallback callback);

    void control(String devId, String localKey, Map<String, Object> data, SandO sandR, IControlCallback callback);

    void queryDp(String gwId, IControlCallback callback);
}
