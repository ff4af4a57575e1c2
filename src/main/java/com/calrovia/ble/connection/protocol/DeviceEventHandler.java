package com.calrovia.ble.connection.protocol;

import android.os.Message;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.command.worker.ConnectionCallback;
import com.calrovia.ble.protocol.OperatingDirective;

import java.util.UUID;

/**
 * 计步器会话的 GATT 事件：连接流程中的通知启用交给会话推进，设备通知交给帧解码
 */
class DeviceEventHandler extends ConnectionCallback {
	/** 电量特征值 */
	static final UUID VOLTAGE_UUID = GattUuids.fromShort("FCC8");

	final PedometerSession session;

	DeviceEventHandler(PedometerSession session) {
		this.session = session;
	}

	@Override
	public void onConnectStateChanged(String macAddress, DeviceConnectState state) {
		session.onConnectStateChanged(state);
		if (DeviceConnectState.DISCONNECTED == state || DeviceConnectState.CONNECTED_FAILED == state) {
			session.handleAbnormalDisconnect();
		}
	}

	@Override
	public void onConnectSuccess(LsDeviceInfo deviceInfo, ProtocolType protocolType) {
		session.protocolType = protocolType;
		session.handleStep(session.nextDirective());
	}

	/** 连接流程中的通知全部启用后即可回复设备；流程之外的启用（实时心率、开始同步）另行处理 */
	@Override
	public void onCharacteristicStatus(CharacteristicStatus status, boolean gattOperation, UUID serviceUuid, UUID characteristicUuid) {
		if (CharacteristicStatus.ENABLE_DONE != status || !session.isOperationQueueEmpty()) {
			return;
		}
		if (OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS == session.currentStep) {
			session.onCharacteristicWritten(status, serviceUuid, characteristicUuid);
		} else {
			session.onCharacteristicEnabled(status, serviceUuid, characteristicUuid);
		}
	}

	@Override
	public void onCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
		if (VOLTAGE_UUID.equals(characteristicUuid)) {
			Message msg = session.handler.obtainMessage();
			msg.arg1 = 3;
			msg.obj = value;
			session.handler.sendMessage(msg);
		}
	}

	@Override
	public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
		if (session.packetWriter != null && !GattUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID.equals(characteristicUuid)) {
			session.packetWriter.decode(value);
		}
	}
}
