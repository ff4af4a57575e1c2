package com.calrovia.ble.command.session;

import android.bluetooth.BluetoothGattCharacteristic;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.core.ConnectionCallback;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.session.DeviceConnection;

import java.util.Collection;
import java.util.Queue;
import java.util.UUID;

/**
 * {@link com.calrovia.ble.protocol.session.BaseDeviceSession} 在 Wi-Fi 配置会话中的名字：
 * 启用指示后依次写入各条指令的数据包（{@link #sendNextWifiPacket()}），设备在 Wi-Fi 特征值上指示配置结果（00 成功）
 */
public abstract class BaseDeviceSession extends com.calrovia.ble.protocol.session.BaseDeviceSession {
	public Object stateListener;
	/** 正在写入数据包 */
	public boolean sending;

	public BaseDeviceSession(String mac) {
		super(mac);
	}

	/** 连接事件先经由这里：连接状态带上会话，指示启用与写入完成推进数据包，配置结果交给会话 */
	@Override
	protected void startConnect(String mac, Queue queue, final DeviceConnection events, SessionState state) {
		super.startConnect(mac, queue, new DeviceConnection() {
			@Override
			public void onConnectStateChanged(String macAddress, DeviceConnectState connectState) {
				events.onConnectStateChanged(macAddress, connectState, BaseDeviceSession.this);
			}

			@Override
			public void onConnectSuccess(LsDeviceInfo info, ProtocolType protocolType) {
				events.onConnectSuccess(info, protocolType);
			}

			@Override
			public void onCharacteristicStatus(CharacteristicStatus status, boolean gattOperation, UUID service, UUID characteristic) {
				if (CharacteristicStatus.ENABLE_DONE == status && isOperationQueueEmpty()
						&& OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS == directive) {
					nextDirective();
					sendNextWifiPacket();
				}
			}

			@Override
			public void onCharacteristicWritten(UUID service, UUID characteristic, byte[] value, ResponseType responseType) {
				if (GattUuids.WRITE_WIFI_SSID_PASSWORD.equals(characteristic) && isOperationQueueEmpty()) {
					sending = false;
					sendNextWifiPacket();
				}
			}

			@Override
			public void onDataReceived(UUID service, UUID characteristic, byte[] value) {
				if (GattUuids.UUID_WIFI_CONNECT.equals(service) && value != null && value.length > 0) {
					int code = value[0] & 0xff;
					events.onConfigStateChanged(deviceInfo, code == 0 ? DeviceConfigState.CONFIG_SUCCESS : DeviceConfigState.CONFIG_FAILURE, code);
				}
			}
		}, state);
	}

	/** 写入当前指令的下一个数据包，写完后转入下一条指令 */
	protected void sendNextWifiPacket() {
	}

	public ConnectionCallback getConnectCallback() {
		return callback;
	}

	/** 服务尚未发现时需重新读取 */
	protected boolean needsRetry() {
		return !isReady();
	}

	/** 写入已排队，开始执行 */
	protected void checkNextState() {
		sending = true;
		flushQueue();
	}

	protected boolean enableIndicate(UUID service, Collection<BluetoothGattCharacteristic> characteristics) {
		return enableCharacteristics(service, characteristics);
	}

	protected void resetSession() {
		resetState();
		sending = false;
	}

	/** 操作事件（Wi-Fi 配置会话不处理） */
	protected void onWrite(com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation operation) {
	}

	protected void onNotify(com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation operation) {
	}

	protected void onRead(com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation operation) {
	}

	protected void onIdle() {
	}
}
