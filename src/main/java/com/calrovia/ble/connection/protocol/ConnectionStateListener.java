package com.calrovia.ble.connection.protocol;

import android.os.Message;

import com.calrovia.ble.bean.HandlerMessage;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.command.DeviceCommandBuilder;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.session.DeviceConnection;

import java.util.UUID;

/**
 * A2/A3 会话的 GATT 事件：通知转交会话线程解析，写完一条命令即推进流程
 */
class ConnectionStateListener extends DeviceConnection {

	final BleDeviceConnection connection;

	ConnectionStateListener(BleDeviceConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onConnectStateChanged(String macAddress, DeviceConnectState state) {
		BleDeviceConnection.callNotifyConnectState(connection, state);
		if (DeviceConnectState.DISCONNECTED == state && OperatingDirective.WAITING_TO_RECEIVE_DATA != connection.currentDirective) {
			connection.reconnect();
		}
	}

	@Override
	public void onConnectSuccess(LsDeviceInfo deviceInfo, ProtocolType protocolType) {
		connection.protocolType = protocolType;
		BleDeviceConnection.callExecuteDirective(connection, connection.nextDirective());
	}

	@Override
	public void onCharacteristicStatus(CharacteristicStatus status, boolean gattOperation, UUID serviceUuid, UUID characteristicUuid) {
		if (CharacteristicStatus.ENABLE_DONE == status && connection.isOperationQueueEmpty()) {
			connection.serviceUuid = serviceUuid;
			connection.readyToAdvance = true;
			BleDeviceConnection.callNotifyConnectState(connection, DeviceConnectState.CONNECTED_SUCCESS);
		}
		BleDeviceConnection.callOnCharacteristicStatus(connection, status);
	}

	@Override
	public void onCharacteristicWritten(UUID serviceUuid, UUID characteristicUuid, byte[] value, ResponseType responseType) {
		if (connection.isOperationQueueEmpty()) {
			connection.advanceState();
		}
	}

	@Override
	public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
		HandlerMessage data = new HandlerMessage();
		data.setCharacteristicName(characteristicUuid);
		data.setData(value);
		Message msg = connection.handler.obtainMessage();
		msg.arg1 = 2;
		msg.obj = data;
		connection.handler.sendMessage(msg);
	}

	/** 当前指令要写入的命令：时间、断开、测量开始 */
	@Override
	public byte[] buildCommand() {
		switch (connection.currentDirective) {
		case WRITE_UTC_TIME:
			return DeviceCommandBuilder.buildDeviceStateCommand();
		case WRITE_DISCONNECT:
			return DeviceCommandBuilder.buildEnableDisconnectCommand();
		default:
			return null;
		}
	}
}
