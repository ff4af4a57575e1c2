package zalvotia.net.cn.toothbrushlibrary.bleprofile;

/**
 * <p>BleManagerCallbacks is an interface used to communicate between services which is implementing the profile specification and {@link BleManager}.</p>
 * Implement this interface to get callbacks for connection, disconnection, service discovery, indication and errors.
 */
public interface BleManagerCallbacks {

    /**
     * Callback invoked when the target device is connected.
     */
    void onDeviceConnected();

    /**
     * Callback indicates the device has been disconnected
     */
    void onDeviceDisconnected();

    /**
     * Callback invoked when the gatt service has been discovered.
     */
    void onServicesDiscovered();

    void onIndicationSuccess();

    /**
     * This callback is invoked if {@link BluetoothGatt} sends an error code to {@link BluetoothGattCallback}
     * @param message error message
     * @param errorCode error code sent by {@link BluetoothGatt}
     */
    void onError(String message, int errorCode);


}
