package com.solmeza.multi.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * 系统已配对的蓝牙设备
 */
public class PairedDeviceUtils {

    public static BluetoothDevice getPairedDevice(String address) {
        BluetoothAdapter adapter = BleScanTool.getInstance().getBluetoothAdapter();
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (device.getAddress().equals(address)) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * 解除配对（系统隐藏方法removeBond）
     */
    public static boolean removeBondState(BluetoothDevice device) {
        try {
            return (Boolean) device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            DebugLog.d("removeBond失败:" + e.getMessage());
            return false;
        }
    }
}
