package com.calrovia.ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation;
import com.calrovia.ble.core.gatt.base.ServiceList;
import com.calrovia.ble.core.log.BaseLogger;
import com.calrovia.ble.protocol.packet.ResponseType;

import java.util.LinkedList;
import java.util.UUID;

/**
 * 一条 GATT 连接：{@link GattCallback} 收到的系统回调经由这里交给拥有连接的会话。
 * 会话实现各个 handle/finish 方法；特征值操作队列与当前操作由会话维护。
 */
public abstract class BleConnection extends BaseLogger {
	public final String deviceAddress;
	public final LinkedList<CharacteristicOperation> operationQueue;
	/** 正在执行的特征值操作 */
	public volatile CharacteristicOperation mCurrentOperation;
	public BluetoothDevice bleDevice;
	public volatile BluetoothGatt createdGatt;
	public volatile BluetoothGatt currentGatt;
	public volatile boolean busy;
	public volatile long lastActionTime;
	public volatile ServiceList services;

	protected BleConnection(String deviceAddress, LinkedList<CharacteristicOperation> operationQueue) {
		this.deviceAddress = deviceAddress;
		this.operationQueue = operationQueue;
	}

	/** 发起连接，返回连接对象 */
	public BluetoothGatt connect(Context context, BluetoothDevice device) {
		this.bleDevice = device;
		GattCallback callback = new GattCallback(this);
		BluetoothGatt gatt = device.connectGatt(context, false, callback);
		callback.onGattReady(gatt, null);
		return gatt;
	}

	public abstract void handleGattReady(BluetoothGatt gatt);

	public void handleMessage(String message) {
		printLogMessage(getGeneralLogInfo(deviceAddress, message, com.calrovia.ble.core.log.model.LogType.Gatt_Message, null, false));
	}

	public void handleError(String message) {
		printLogMessage(getGeneralLogInfo(deviceAddress, message, com.calrovia.ble.core.log.model.LogType.Program_Exception, null, true));
	}

	/** 是否接收该通知（来自当前连接）；接收的通知记入操作记录 */
	public boolean acceptData(UUID characteristic, int status, byte[] data) {
		return currentGatt == null || currentGatt == createdGatt;
	}

	public String getWriteStatus() {
		return String.valueOf(mCurrentOperation);
	}

	public abstract void handleConnectSuccess(BluetoothGatt gatt, int status, int newState);

	public abstract void handleConnectFaied(BluetoothGatt gatt, int status, int newState);

	public abstract void handleServices(BluetoothGatt gatt, int status, ServiceList services);

	/** 服务已发现，停止等待 */
	public void stopDiscoveryService() {
	}

	public abstract void finishCharacteristic(UUID service, UUID characteristic, byte[] data);

	public abstract void finishRead(UUID service, UUID characteristic, byte[] data);

	public abstract void finishWrite(UUID service, UUID characteristic, byte[] data, ResponseType responseType);

	/** 描述符写完：通知启用或关闭 */
	public abstract void handleWrite(CharacteristicStatus status, UUID service, UUID characteristic);

	/** 下一个排队的操作；remove 为 true 时取出 */
	public CharacteristicOperation getOperation(boolean remove) {
		synchronized (operationQueue) {
			return remove ? operationQueue.poll() : operationQueue.peek();
		}
	}

	/** 开始下一个操作 */
	public abstract void processNext();
}
