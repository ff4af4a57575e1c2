package com.calrovia.ble.connection.protocol;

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
 * 微信体重秤会话的 GATT 事件：启用指示后等待设备的登录包，指示数据交给微信分包解码
 */
class ConnectionListener extends DeviceConnection {

	final WeightScaleWorker worker;

	ConnectionListener(WeightScaleWorker worker) {
		this.worker = worker;
	}

	@Override
	public void onConnectStateChanged(String macAddress, DeviceConnectState state) {
		worker.notifyConnectState(state);
		if (DeviceConnectState.DISCONNECTED == state || DeviceConnectState.CONNECTED_FAILED == state) {
			worker.reconnectDevice();
		}
	}

	@Override
	public void onConnectSuccess(LsDeviceInfo deviceInfo, ProtocolType protocolType) {
		worker.protocolType = protocolType;
		worker.handleWorkingFlow(worker.getNextDirective());
	}

	@Override
	public void onCharacteristicStatus(CharacteristicStatus status, boolean gattOperation, UUID serviceUuid, UUID characteristicUuid) {
		if (CharacteristicStatus.ENABLE_DONE != status || !worker.isOperationQueueEmpty()) {
			return;
		}
		worker.indicateEnabled = true;
		// 登录包已先到达时，直接回复
		if (worker.dataReceived && OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS == worker.currentDirective) {
			worker.currentDirective = worker.getNextDirective();
			if (OperatingDirective.WRITE_AUTH_RESPONSE_FOR_WECHAT == worker.currentDirective) {
				worker.handleWorkingFlow(worker.currentDirective);
			}
		}
	}

	/** 登录回复写完：等待设备的校时请求；校时请求已先到达时直接回复 */
	@Override
	public void onCharacteristicWritten(UUID serviceUuid, UUID characteristicUuid, byte[] value, ResponseType responseType) {
		if (worker.isOperationQueueEmpty() && OperatingDirective.WRITE_AUTH_RESPONSE_FOR_WECHAT == worker.currentDirective) {
			worker.currentDirective = worker.getNextDirective();
			if (worker.wechatConfirmed) {
				worker.handleWorkingFlow(worker.currentDirective);
			}
		}
	}

	@Override
	public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
		if (worker.connectRequest != null && GattUuids.PEDOMETER_SERVICE_UUID_WECHAT.equals(serviceUuid)) {
			worker.connectRequest.decodeWechat(value);
		}
	}
}
