// Stand-in for the Tuya SDK: answer to a device command.
package com.tuya.smart.android.hardware.model;

public interface IControlCallback {

    void onError(String code, String error);

    void onSuccess();
}
