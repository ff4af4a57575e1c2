package com.calrovia.ble.utils;

import com.calrovia.ble.bean.PedometerVoltage;
import com.calrovia.ble.bean.SportsModeData;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;

/**
 * 计步器数据的解析
 */
public final class DataParser {

	private DataParser() {
	}

	/** 电量：[标志 1 字节：0 正常，1 低，2 充电][电压 2 字节，大端，毫伏] */
	public static PedometerVoltage parseVoltage(byte[] data) {
		if (data == null || data.length < 3) {
			return new PedometerVoltage(-1, -1);
		}
		return new PedometerVoltage(data[0] & 0xff, (((data[1] & 0xff) << 8) | (data[2] & 0xff)) / 1000f);
	}

	/** 运动模式请求（十六进制）：[命令][请求类型][运动状态]；格式不符返回 null */
	public static SportsModeData parseSportsMode(String hex) {
		if (hex == null || hex.length() < 6) {
			return null;
		}
		try {
			SportsModeData data = new SportsModeData();
			data.setRequestType(Integer.parseInt(hex.substring(2, 4), 16));
			data.setSportStatus(Integer.parseInt(hex.substring(4, 6), 16));
			return data;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** 配置信息类型码（十六进制），与查询命令的编号一致 */
	public static DeviceConfigInfoType parseConfigType(String hex) {
		int code;
		try {
			code = Integer.parseInt(hex, 16);
		} catch (RuntimeException e) {
			return null;
		}
		switch (code) {
		case 1:
			return DeviceConfigInfoType.A5_PEDOMETER_USER_INFO;
		case 2:
			return DeviceConfigInfoType.A5_PEDOMETER_ALARM_CLOCK;
		case 3:
			return DeviceConfigInfoType.PEDOMETER_INCOMING_CALL_MESSAGE;
		case 4:
			return DeviceConfigInfoType.A5_HEART_RATE_DETECTION;
		case 5:
			return DeviceConfigInfoType.A5_PEDOMETER_SEDENTARY;
		case 6:
			return DeviceConfigInfoType.A5_PEDOMETER_ANTI_LOST;
		default:
			return null;
		}
	}
}
