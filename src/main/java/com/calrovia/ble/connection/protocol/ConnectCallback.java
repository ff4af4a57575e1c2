package com.calrovia.ble.connection.protocol;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.session.DeviceConnection;
import com.calrovia.ble.util.DataParser;

import java.util.UUID;

/**
 * A6 会话的 GATT 事件：按当前指令推进流程，设备的指示帧交给解码器
 */
class ConnectCallback extends DeviceConnection {
	/** 写入后等待设备应答的时间，超时重发 */
	static final long RESEND_DELAY_MS = 3000L;

	final A6DeviceSession connection;

	ConnectCallback(A6DeviceSession connection) {
		this.connection = connection;
	}

	@Override
	public void onConnectStateChanged(String macAddress, DeviceConnectState state) {
		connection.onConnectStateChanged(state);
		if (DeviceConnectState.DISCONNECTED == state) {
			connection.handleAbnormalDisconnect();
		} else if (DeviceConnectState.CONNECTED_FAILED == state) {
			connection.disconnectWith(com.calrovia.ble.bean.constant.DisconnectStatus.CLOSE);
		}
	}

	@Override
	public void onConnectSuccess(LsDeviceInfo deviceInfo, ProtocolType protocolType) {
		connection.protocolType = protocolType;
		connection.sendNextCommand(connection.nextDirective());
	}

	@Override
	public void onCharacteristicStatus(CharacteristicStatus status, boolean gattOperation, UUID serviceUuid, UUID characteristicUuid) {
		OperatingDirective current = connection.currentDirective;
		if (CharacteristicStatus.READ_DONE == status
				&& (OperatingDirective.READ_DEVICE_INFO == current || OperatingDirective.READ_FEATURE_INFO == current)) {
			connection.sendNextCommand(connection.nextDirective());
		} else if (CharacteristicStatus.ENABLE_DONE == status && OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS == current) {
			connection.dataCharEnabled = true;
			connection.sendNextCommand(connection.nextDirective());
		}
	}

	@Override
	public void onCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
		if (GattUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(characteristicUuid)) {
			connection.deviceFeature = DataParser.parseFeature(value);
		} else if (GattUuids.fromShort("A640").equals(characteristicUuid)) {
			android.os.Message msg = connection.handler.obtainMessage();
			msg.arg1 = 3;
			msg.obj = value;
			connection.handler.sendMessage(msg);
		}
	}

	/** 应答写完后推进等待设备请求的指令；数据写完后等待应答，超时重发 */
	@Override
	public void onCharacteristicWritten(UUID serviceUuid, UUID characteristicUuid, byte[] value, ResponseType responseType) {
		if (GattUuids.DEVICE_A6_WRITE_ACK_UUID.equals(characteristicUuid)) {
			OperatingDirective current = connection.currentDirective;
			if (OperatingDirective.RECEIVE_AUTH == current || OperatingDirective.RECEIVE_INIT == current) {
				connection.sendNextCommand(connection.nextDirective());
			}
		} else if (GattUuids.DEVICE_A6_WRITE_DATA_UUID.equals(characteristicUuid)) {
			connection.handler.removeCallbacks(connection.resendTask);
			connection.handler.postDelayed(connection.resendTask, RESEND_DELAY_MS);
		}
	}

	@Override
	public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
		if (connection.packetCodec != null && GattUuids.DEVICE_SERVICE_UUID_A6.equals(serviceUuid)) {
			connection.packetCodec.decode(value);
		}
	}
}
