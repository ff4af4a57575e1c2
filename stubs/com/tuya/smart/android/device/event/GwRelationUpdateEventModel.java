// Stand-in for the Tuya SDK: event posted when the gateway relations have been refreshed.
package com.tuya.smart.android.device.event;

public class GwRelationUpdateEventModel {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
