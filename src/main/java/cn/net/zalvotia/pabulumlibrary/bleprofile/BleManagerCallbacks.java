package cn.net.zalvotia.pabulumlibrary.bleprofile;

/**
 * 有关连接的回调
 */

public interface BleManagerCallbacks {
    /**
     * 连接成功
     */
    void onDeviceConnected();

    /**
     * 断开连接成功
     */
    void onDeviceDisconnected();

    /**
     * 服务发现成功
     */
    void onServicesDiscovered();

    /**
     * 错误信息
     */
    void onError(String message, int errorCode);

    /**
     * indication成功
     */
    void onIndicationSuccess();

    /**
     * 读取信号强度
     */
    void onReadRssi(int rssi);
}
