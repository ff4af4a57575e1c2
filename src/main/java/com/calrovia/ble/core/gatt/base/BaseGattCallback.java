package com.calrovia.ble.core.gatt.base;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

/**
 * GATT 回调的基类，附连接对象建立、提示与错误三个事件
 */
public abstract class BaseGattCallback extends BluetoothGattCallback {

	/** connectGatt 返回了连接对象 */
	public abstract void onGattReady(BluetoothGatt gatt, String extension);

	public abstract void onGattMessage(String message);

	public abstract void onGattError(String message);
}
