package com.calrovia.ble.core;

import com.calrovia.ble.bean.BaseDeviceProperty;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import com.calrovia.ble.protocol.session.BaseDeviceSession;

/**
 * 设备会话向外报告的事件。各会话沿用各自的方法名，同一事件的各个名字依次转交，
 * 实现者覆盖每组中的最后一个即可收到全部会话的该事件。
 */
public abstract class ConnectionCallback {

	/** 来电服务可用状态 */
	public void onServiceState(String macAddress, CallerServiceState state) {
		onServiceStateChanged(macAddress, state);
	}

	public void onServiceStateChanged(String macAddress, CallerServiceState state) {
		onCallerServiceStateChanged(macAddress, state);
	}

	public void onCallerServiceStateChanged(String macAddress, CallerServiceState state) {
		notifyServiceState(macAddress, state);
	}

	public void notifyServiceState(String macAddress, CallerServiceState state) {
	}

	/** 连接状态 */
	public void onConnectState(String macAddress, DeviceConnectState state, BaseDeviceSession session) {
		onConnectStateChanged(macAddress, state, session);
	}

	public void onConnectStateChanged(String macAddress, DeviceConnectState state, BaseDeviceSession session) {
		onDeviceConnectStateChanged(macAddress, state, session);
	}

	public void onDeviceConnectStateChanged(String macAddress, DeviceConnectState state, BaseDeviceSession session) {
		notifyConnection(macAddress, state, session);
	}

	public void notifyConnection(String macAddress, DeviceConnectState state, BaseDeviceSession session) {
	}

	/** 测量数据：payload 为数据包内容的十六进制或文本 */
	public void onDataPacket(LsDeviceInfo deviceInfo, String payload, PacketProfile profile) {
		onDataReceived(deviceInfo, payload, profile);
	}

	public void onDataReceived(LsDeviceInfo deviceInfo, String payload, PacketProfile profile) {
		notifyDataPackage(deviceInfo, payload, profile);
	}

	public void notifyDataPackage(LsDeviceInfo deviceInfo, String payload, PacketProfile profile) {
	}

	/** 设备上报的属性 */
	public void onProperty(LsDeviceInfo deviceInfo, BaseDeviceProperty property, PacketProfile profile) {
	}

	/** 设备端的设置操作（ops）与查询请求 */
	public void onSettingOperation(String macAddress, PacketProfile profile, int ops) {
	}

	public void onSettingQuery(String macAddress, PacketProfile profile) {
	}

	/** 需要写入设备的用户信息 */
	public void onUserInfoRequired(LsDeviceInfo deviceInfo, String deviceId, ProductUserInfoType type) {
	}

	/** 重连已放弃，应重新扫描 */
	public void onConnectRejected(LsDeviceInfo deviceInfo, BaseDeviceSession session) {
		onReconnectRequested(deviceInfo, session);
	}

	public void onReconnectRequested(LsDeviceInfo deviceInfo, BaseDeviceSession session) {
		notifyReconnectCancelled(deviceInfo, session);
	}

	public void notifyReconnectCancelled(LsDeviceInfo deviceInfo, BaseDeviceSession session) {
	}

	/** 配对：设备发来需应用处理的命令（如配对随机数）、配对确认与配对结果（0 成功） */
	public void notifyCommand(String macAddress, com.calrovia.ble.bean.constant.OperationCommand command) {
	}

	public void notifyPairConfirm(String macAddress) {
	}

	public void onPairResult(LsDeviceInfo deviceInfo, int code) {
	}

	/** 断开（非主动请求）的原因 */
	public void onDisconnect(String macAddress, DisconnectStatus status) {
	}

	/** Wi-Fi 配置结果 */
	public void onConfigStateChanged(LsDeviceInfo deviceInfo, DeviceConfigState state, int errorCode) {
	}

	/** 一次消息推送会话结束 */
	public void onSessionComplete(BaseDeviceSession session, boolean success) {
	}

	/** 升级会话：状态与断开 */
	public void onStatusChanged(BaseDeviceSession session, String deviceName, DeviceUpgradeStatus status, int code) {
	}

	public void onDisconnected(String deviceName) {
	}

	/** 升级进度 */
	public void onProgress(String deviceName, int progress) {
	}
}
