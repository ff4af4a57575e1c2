package com.calrovia.ble.protocol.session;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.gatt.event.ConnectEvent;
import com.calrovia.ble.bluetooth.gatt.result.GattConnectResult;
import com.calrovia.ble.core.log.BaseLogger;
import com.calrovia.ble.protocol.packet.ResponseType;

import java.util.UUID;

/**
 * 会话底层（GATT 连接与特征值队列）向设备会话报告的事件。会话在 connect 时传入自己的实现，
 * 只覆盖关心的事件；所有方法在会话的 Handler 线程上调用。会话本身也是一个 DeviceConnection，
 * 登记处以此类型保存已连接的会话。
 */
public abstract class DeviceConnection extends BaseLogger {

	/** 会话当前特征值操作的状态 */
	public CharacteristicStatus getCharacteristicStatus() {
		return CharacteristicStatus.UNKNOWN;
	}

	/** 连接状态变化：CONNECTING、CONNECTED_GATT、DISCONNECTED、CONNECTED_FAILED */
	public void onConnectStateChanged(String macAddress, DeviceConnectState state) {
	}

	/** 服务已发现，可以开始协议流程（各处理器的名字依次转交） */
	public void onConnectSuccess(LsDeviceInfo deviceInfo, ProtocolType protocolType) {
		onConnectSuccess(new ConnectEvent(deviceInfo, protocolType));
	}

	public void onConnectSuccess(ConnectEvent event) {
		onConnectSuccess((GattConnectResult) event);
	}

	public void onConnectSuccess(GattConnectResult result) {
	}

	/** 一组读取完成（READ_DONE）或通知已启用、关闭（ENABLE_DONE、DISABLE_DONE） */
	public void onCharacteristicStatus(CharacteristicStatus status, boolean gattOperation, UUID serviceUuid, UUID characteristicUuid) {
	}

	public void onCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
	}

	public void onCharacteristicWritten(UUID serviceUuid, UUID characteristicUuid, byte[] value, ResponseType responseType) {
	}

	/** 设备的通知或指示 */
	public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
	}

	/** 收到设备数据，重置空闲计时 */
	public void resetIdleTimer(String macAddress) {
	}

	/** 会话状态向外层的转告 */
	public void onConnectStateChanged(String macAddress, DeviceConnectState state, BaseDeviceSession session) {
	}

	public void onConfigStateChanged(LsDeviceInfo deviceInfo, DeviceConfigState state, int errorCode) {
	}

	/** A2/A3 协议：当前指令要写入设备的命令 */
	public byte[] buildCommand() {
		return null;
	}
}
