package com.calrovia.ble.protocol.session.push;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.session.DeviceConnection;

import java.util.UUID;

/**
 * 推送会话的 GATT 事件：读完设备信息后启用来电服务的通知，全部启用后即可推送
 */
class PushConnectionHandler extends DeviceConnection {

	final PushSession session;

	PushConnectionHandler(PushSession session) {
		this.session = session;
	}

	@Override
	public void onConnectStateChanged(String macAddress, DeviceConnectState state) {
		session.onConnectStateChanged(state);
		if (DeviceConnectState.DISCONNECTED == state || DeviceConnectState.CONNECTED_FAILED == state) {
			session.reconnect();
		}
	}

	@Override
	public void onConnectSuccess(LsDeviceInfo deviceInfo, ProtocolType protocolType) {
		session.protocolType = protocolType;
		session.executeNextStep(session.nextDirective());
	}

	@Override
	public void onCharacteristicStatus(CharacteristicStatus status, boolean gattOperation, UUID serviceUuid, UUID characteristicUuid) {
		if (CharacteristicStatus.READ_DONE == status && OperatingDirective.READ_DEVICE_INFO == session.currentStep) {
			session.executeNextStep(session.nextDirective());
		} else if (CharacteristicStatus.ENABLE_DONE == status && OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS == session.currentStep
				&& session.isOperationQueueEmpty()) {
			session.characteristicPermitted = true;
			session.onConnectStateChanged(DeviceConnectState.CONNECTED_SUCCESS);
			if (session.getStateCallback() != null) {
				session.getStateCallback().onCallerServiceStateChanged(session.getMacAddress(), CallerServiceState.AVAILABLE);
			}
			session.executeNextStep(session.nextDirective());
		}
	}
}
