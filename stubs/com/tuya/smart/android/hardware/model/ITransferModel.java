// Stand-in for the Tuya SDK: sends a request to a gateway over its LAN connection.
package com.tuya.smart.android.hardware.model;

import com.tuya.smart.security.device.request.HRequest2;

public interface ITransferModel {

    void control(HRequest2 request, IControlCallback callback);
}
