package com.calrovia.ble.command;

import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.constant.SportsMode;

/**
 * {@link DeviceCommandBuilder} 在计步器会话中的名字（A5 协议的应答命令）
 */
public final class CommandBuilder {

	private CommandBuilder() {
	}

	/** 登录应答：会话密钥 + 结果 */
	public static byte[] buildAuthResponse(String result, String sessionKey) {
		return DeviceCommandBuilder.buildStringPairCommand(result, sessionKey);
	}

	/** 数据确认：数据类型码 + 结果 */
	public static byte[] buildDataConfirm(String result, String commandCode) {
		return DeviceCommandBuilder.buildStringPairCommand(result, commandCode);
	}

	public static byte[] buildSportsModeResponse(String commandCode, boolean autoSync, SportsMode mode) {
		return DeviceCommandBuilder.buildSportsModeCommand(commandCode, autoSync, mode);
	}

	/** 回复设备信息请求：时间、用户信息与目标 */
	public static byte[] buildUserInfo(PedometerUserInfo userInfo) {
		return DeviceCommandBuilder.buildPedometerDeviceInfoCommand(userInfo);
	}

	public static PedometerUserInfo createDefaultUserInfo() {
		return DeviceCommandBuilder.createDefaultUserInfo();
	}
}
