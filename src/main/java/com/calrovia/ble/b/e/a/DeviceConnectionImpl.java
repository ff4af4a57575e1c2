package com.calrovia.ble.b.e.a;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.session.DeviceConnection;

import java.util.UUID;

/**
 * 升级会话的 GATT 事件：DFU 控制点的回复与数据帧写完推进升级；普通模式设备的微信登录包交给解码
 */
class DeviceConnectionImpl extends DeviceConnection {

	final DeviceUpgrader upgrader;

	DeviceConnectionImpl(DeviceUpgrader upgrader) {
		this.upgrader = upgrader;
	}

	@Override
	public void onConnectStateChanged(String macAddress, DeviceConnectState state) {
		if (DeviceConnectState.DISCONNECTED == state || DeviceConnectState.CONNECTED_FAILED == state) {
			upgrader.handleAbnormalDisconnect();
		}
	}

	@Override
	public void onConnectSuccess(LsDeviceInfo deviceInfo, ProtocolType protocolType) {
		upgrader.processDirective(upgrader.getNextDirective());
	}

	@Override
	public void onCharacteristicStatus(CharacteristicStatus status, boolean gattOperation, UUID serviceUuid, UUID characteristicUuid) {
		if (CharacteristicStatus.ENABLE_DONE != status || !upgrader.isOperationQueueEmpty()
				|| OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS != upgrader.currentDirective) {
			return;
		}
		upgrader.indicationEnabled = true;
		// DFU 模式的设备直接开始；普通模式等待微信登录包
		if (ProtocolType.UPGRADE == upgrader.protocolType || upgrader.loginReceived) {
			upgrader.processDirective(upgrader.getNextDirective());
		}
	}

	@Override
	public void onCharacteristicWritten(UUID serviceUuid, UUID characteristicUuid, byte[] value, ResponseType responseType) {
		if (GattUuids.DEVICE_DFU_PACKET_UUID.equals(characteristicUuid) && upgrader.isOperationQueueEmpty()
				&& upgrader.shouldHandleNotify(characteristicUuid, 0, value)) {
			upgrader.handleDfuResponse(null, characteristicUuid);
		}
	}

	@Override
	public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
		if (GattUuids.DEVICE_DFU_CONTROL_POINT_UUID.equals(characteristicUuid)) {
			upgrader.awaitingFrameAck = true;
			upgrader.handleDfuResponse(value, characteristicUuid);
		} else if (upgrader.connection != null) {
			upgrader.connection.decodeWechat(value);
		}
	}
}
