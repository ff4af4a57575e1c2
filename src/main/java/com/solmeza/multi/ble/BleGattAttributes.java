package com.solmeza.multi.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * 手环的服务和特征UUID：普通指令与健康数据各有一组写特征和通知特征
 */
public class BleGattAttributes {

    public static final UUID SERVICE_UUID = UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID_NORMAL = UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID_NORMAL = UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID_HEALTH = UUID.fromString("00000af1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID_HEALTH = UUID.fromString("00000af2-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BluetoothGattCharacteristic getCharacteristic(BluetoothGatt gatt, UUID uuid) {
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    public static BluetoothGattCharacteristic getNormalWriteCharacteristic(BluetoothGatt gatt) {
        return getCharacteristic(gatt, WRITE_UUID_NORMAL);
    }

    public static BluetoothGattCharacteristic getHealthWriteCharacteristic(BluetoothGatt gatt) {
        return getCharacteristic(gatt, WRITE_UUID_HEALTH);
    }

    public static boolean enablePeerDeviceNotifyNormal(BluetoothGatt gatt, boolean enable) {
        return enableNotify(gatt, NOTIFY_UUID_NORMAL, enable);
    }

    public static boolean enablePeerDeviceNotifyHealth(BluetoothGatt gatt, boolean enable) {
        return enableNotify(gatt, NOTIFY_UUID_HEALTH, enable);
    }

    /**
     * 打开通知，结果在onDescriptorWrite中回调
     */
    private static boolean enableNotify(BluetoothGatt gatt, UUID uuid, boolean enable) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(gatt, uuid);
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_UUID);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }
}
