// Stand-in for the Tuya SDK: answer with the timers of a task.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTask;

public interface IGetTimerWithTaskCallback {

    void onSuccess(TimerTask timerTask);

    void onError(String code, String error);
}
