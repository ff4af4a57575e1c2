package com.calrovia.ble.device.connect.pedometer;

import android.content.Context;

import com.calrovia.ble.BasePushListener;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.command.DeviceCommandBuilder;
import com.calrovia.ble.core.push.DeviceInfoCache;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.session.DeviceConnection;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * {@link com.calrovia.ble.connect.pedometer.PedometerConnection} 在手环配对中的名字：
 * 读取设备 ID 后按 A5 流程配对，最后写入用户信息
 */
public class PedometerConnection extends com.calrovia.ble.connect.pedometer.PedometerConnection {
	/** 设备地址（日志用） */
	public String deviceInfo;
	public LsDeviceInfo device;
	/** 设备 ID（系统 ID 特征值的前 12 位） */
	public String deviceId;
	public boolean characteristicEnabled;
	/** 启用指示后回复登录 */
	public boolean authPending;
	/** 用户信息已写入 */
	public boolean succeeded;
	final BasePushListener pushListener = new PushResultListener(this);
	final Runnable cancelTask = new CancelConnectRunnable(this);
	private boolean disconnectRequested;

	public PedometerConnection(String mac, LsDeviceInfo info, Context context) {
		super(mac, info, context);
		this.deviceInfo = mac;
		this.device = info;
	}

	@Override
	protected DeviceConnection createEvents() {
		return new PedometerEventHandler(this);
	}

	@Override
	protected boolean isA5() {
		return true;
	}

	@Override
	protected Queue<OperatingDirective> createQueue() {
		return new LinkedList<OperatingDirective>(Arrays.asList(OperatingDirective.READ_DEVICE_ID,
				OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS, OperatingDirective.WRITE_AUTH_RESPONSE,
				OperatingDirective.RECEIVE_RANDOM_NUMBER, OperatingDirective.WRITE_RANDOM_NUMBER_CHECK_RESULT,
				OperatingDirective.RECEIVE_CONFIRM_PAIR, OperatingDirective.WRITE_PAIR_CONFIRM_RESULT,
				OperatingDirective.WRITE_USER_INFO, OperatingDirective.PROCESSING_PAIRED_RESULTS));
	}

	/** 执行指令 */
	public void processDirective(OperatingDirective directive) {
		switch (directive) {
		case READ_DEVICE_ID:
			setDirective(directive);
			readCharacteristic(java.util.Collections.singletonList("2A23"));
			break;
		case SET_INDICATE_FOR_CHARACTERISTICS:
			authPending = true;
			setWorkflow(this, directive);
			break;
		case WRITE_USER_INFO:
			setDirective(directive);
			PedometerUserInfo user = DeviceInfoCache.getInstance().getUserInfo(macAddress);
			sendCommand(DeviceCommandBuilder.buildUserInfo(user == null ? DeviceCommandBuilder.createDefaultUserInfo() : user),
					PacketProfile.PUSH_USER_INFO_TO_PEDOMETER);
			break;
		default:
			setWorkflow(this, directive);
			break;
		}
	}

	/** 一次写入完成：用户信息写完即交给推送结果 */
	void processNext() {
		if (OperatingDirective.WRITE_USER_INFO == currentDirective && isOperationQueueEmpty()) {
			succeeded = true;
			pushListener.onSuccess(macAddress);
		}
	}

	void notifyConnectState(DeviceConnectState state) {
		notifyConnectState(this, state);
	}

	/** 配对结果：0 成功；只回调一次 */
	void notifyResult(LsDeviceInfo info, int code) {
		if (isResultNotified()) {
			return;
		}
		markResult(code == 0);
		notifyPairResult(info, code);
	}

	@Override
	public void cancelConnect() {
		disconnectRequested = true;
		super.cancelConnect();
	}

	boolean isDisconnectRequested() {
		return disconnectRequested;
	}

	/** 结束配对：code 不为 -1 时先回调结果 */
	void finishDisconnect(DisconnectStatus status, int code) {
		if (code != -1) {
			notifyResult(device, code);
		}
		stopTimeoutTimers();
		releaseResources();
		if (DisconnectStatus.REQUEST != status) {
			notifyDisconnect(status);
		}
	}

	/** 配对中异常断开后重新连接 */
	@Override
	protected void retryConnect() {
		reconnect();
	}

	/** 连接断开后清除特征值状态 */
	void clearGattState() {
		characteristicEnabled = false;
		closeConnection();
	}

	String getSessionTag() {
		return "pair/" + currentDirective;
	}

	void handleCharacteristicData(UUID service, UUID characteristic, byte[] value) {
		parseDeviceInfo(service, characteristic, value);
	}

	/** 设备信息读完 */
	void onDeviceInfoRead() {
		printLogMessage(getGeneralLogInfo(deviceInfo, "device info=" + device, com.calrovia.ble.core.log.model.LogType.Read_Character, null, true));
	}

	/** 取消配对：在会话线程上断开 */
	@Override
	public void cancelPair() {
		handler.post(cancelTask);
	}
}
