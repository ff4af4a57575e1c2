package com.calrovia.ble.command.worker;

import android.bluetooth.BluetoothDevice;

import com.calrovia.ble.bluetooth.gatt.access.GattOperation;
import com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.core.ConnectionCallback;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.core.WorkStatus;
import com.calrovia.ble.core.push.DeviceInfoCache;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.session.BaseDeviceSession;
import com.calrovia.ble.protocol.session.DeviceConnection;

import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * {@link BaseDeviceSession} 在计步器会话中的名字，附带计步器会话使用的会话密钥、状态标志和方法名
 */
public abstract class BaseDeviceWorker extends BaseDeviceSession {
	/** A5 协议的会话密钥（设备数据包的帧头） */
	public String sessionKey;
	/** 通知已启用，可以回复设备 */
	public boolean notifyReady;
	public boolean reconnectCancelled;
	public final Runnable reconnectRunnable = reconnectTask;

	public BaseDeviceWorker(String mac) {
		super(mac);
	}

	protected void connectInternal(String mac, Queue queue, DeviceConnection events, WorkStatus state) {
		connectDevice(mac, queue, events, (SessionState) state);
	}

	public void connect(BluetoothDevice device, Queue queue, boolean autoSync, WorkStatus state) {
	}

	@Override
	public void connect(BluetoothDevice device, Queue queue, boolean autoSync, SessionState state) {
		connect(device, queue, autoSync, (WorkStatus) state);
	}

	public void connectByAddress(String mac, Queue queue, WorkStatus state) {
	}

	@Override
	public void connectByAddress(String mac, Queue queue, SessionState state) {
		connectByAddress(mac, queue, (WorkStatus) state);
	}

	public ConnectionCallback getEventListener() {
		return callback;
	}

	public DeviceInfoCache getPushSender() {
		return DeviceInfoCache.getInstance();
	}

	public void sendNextPacket() {
		flushQueue();
	}

	protected void stopScanning() {
		cancelTimeouts();
	}

	/** 会话已结束或正在结束，不再重连 */
	protected boolean isSyncing() {
		return isSessionActive();
	}

	/** 排队中的特征值操作 */
	@SuppressWarnings("unchecked")
	protected Queue<GattOperation> getPendingQueue() {
		return (Queue) operationQueue;
	}

	/** 排队中的写入已取消 */
	protected void onWritesFlushed() {
		resetState();
	}

	protected void writeCharacteristicHex(String hex, UUID service, UUID characteristic, int writeMode, PacketProfile profile, ResponseType responseType) {
		sendPacket(hex, service, characteristic, writeMode, profile, responseType);
	}

	/** 在给定服务中启用指示（4 位短码）；找不到任何特征值时返回 false */
	public boolean enableIndication(List<String> shortUuids, List<UUID> services) {
		boolean found = false;
		for (String shortUuid : shortUuids) {
			UUID uuid = GattUuids.fromShort(shortUuid);
			for (UUID service : services) {
				if (findCharacteristic(service, uuid) != null) {
					found |= enableCharacteristic(service, uuid);
					break;
				}
			}
		}
		return found;
	}

	public boolean enableNotification(List<String> shortUuids, List<UUID> services) {
		return enableIndication(shortUuids, services);
	}

	@Override
	protected void onReadCharacteristicTimeout(CharacteristicOperation operation) {
		onReadCharacteristicTimeout((GattOperation) operation);
	}

	protected void onReadCharacteristicTimeout(GattOperation operation) {
	}

	@Override
	protected void onEnableCharacteristicTimeout(CharacteristicOperation operation) {
		onEnableCharacteristicTimeout((GattOperation) operation);
	}

	protected void onEnableCharacteristicTimeout(GattOperation operation) {
	}

	@Override
	protected void onHeartRateNotifyTimeout(CharacteristicOperation operation) {
		onHeartRateNotifyTimeout((GattOperation) operation);
	}

	protected void onHeartRateNotifyTimeout(GattOperation operation) {
	}
}
