package zalvotia.net.cn.aicareutils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.UUID;

/**
 * 牙刷和营养秤共用的GATT连接：连接、发现服务、打开数据通知、写命令、接收数据。
 * 数据服务中可写的特征用于发送命令，可通知的特征用于接收数据。
 */
public abstract class GattManager extends BluetoothGattCallback {
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final UUID mServiceUuid;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;

    protected GattManager(UUID serviceUuid) {
        mServiceUuid = serviceUuid;
    }

    protected abstract void onConnected();

    protected abstract void onDisconnected();

    protected abstract void onDiscovered();

    protected abstract void onNotifyEnabled();

    protected abstract void onGattError(String message, int errorCode);

    protected abstract void onData(byte[] data);

    public void connect(Context context, BluetoothDevice device) {
        mBluetoothGatt = device.connectGatt(context, false, this);
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    public void closeBluetoothGatt() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    protected BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    /**
     * 在服务中找出可写的特征
     */
    protected static BluetoothGattCharacteristic findWritable(BluetoothGattService service) {
        if (service != null) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    return characteristic;
                }
            }
        }
        return null;
    }

    protected boolean write(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (mBluetoothGatt == null || characteristic == null) {
            return false;
        }
        characteristic.setValue(value);
        return mBluetoothGatt.writeCharacteristic(characteristic);
    }

    protected boolean write(byte[] value) {
        return write(mWriteCharacteristic, value);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            onGattError("Connection state error", status);
        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            onConnected();
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            onDisconnected();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothGattService service = gatt.getService(mServiceUuid);
        if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
            onGattError("Service not found", status);
            return;
        }
        mWriteCharacteristic = findWritable(service);
        onDiscovered();
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                gatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
                return;
            }
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            onNotifyEnabled();
        } else {
            onGattError("Enabling notifications failed", status);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        onData(characteristic.getValue());
    }
}
