package com.wellelio.nut.api.ble.oauth;

import com.wellelio.nut.api.ble.NutDeviceController;

/**
 * 新版认证：打开通知后即认证通过；之后设备的应答确认已发送的命令，并转发给客户端
 */
public class NewOauthHandler implements OauthHandler {
    private final NutDeviceController mController;
    private OauthDeviceResultListener mListener;

    public NewOauthHandler(NutDeviceController controller, OauthDeviceResultListener listener) {
        mController = controller;
        mListener = listener;
    }

    public void notifyOauthResult(boolean success) {
        if (mListener != null) {
            mListener.onOauthResult(mController, success);
        }
    }

    @Override
    public void abort() {
        mListener = null;
    }

    @Override
    public void handleDeviceResponse(String address, byte[] values) {
        // 应答的首字节为所确认的命令，停止重发
        mController.removeCachedCommand(values[0]);
        mController.notifyDeviceResponse(values);
    }
}
