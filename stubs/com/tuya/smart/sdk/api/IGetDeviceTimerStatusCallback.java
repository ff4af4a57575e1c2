// Stand-in for the Tuya SDK: answer with a device's timer tasks.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTaskStatus;

import java.util.ArrayList;

public interface IGetDeviceTimerStatusCallback {

    void onSuccess(ArrayList<TimerTaskStatus> timerStatusList);

    void onError(String code, String error);
}
