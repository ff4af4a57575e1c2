package com.wellelio.nut.api.ble.oauth;

import com.wellelio.nut.api.ble.NutDeviceController;

/**
 * 设备认证：处理设备的应答，认证结果交给OauthDeviceResultListener
 */
public interface OauthHandler {
    void abort();

    void handleDeviceResponse(String address, byte[] values);

    interface OauthDeviceResultListener {
        void onOauthResult(NutDeviceController controller, boolean success);
    }
}
