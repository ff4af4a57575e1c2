package com.calrovia.ble.util;

import com.calrovia.ble.bean.BaseDeviceProperty;
import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightInitForA6;
import com.calrovia.ble.bean.constant.PacketProfile;

/**
 * 设备数据的解析
 */
public class DataParser {

	protected DataParser() {
	}

	public static PacketProfile profileOf(int command) {
		return PacketProfile.valueOfCommand(command);
	}

	public static PacketProfile toPacketProfile(int command) {
		return profileOf(command);
	}

	/** 电压：前 2 字节，大端，单位毫伏 */
	public static int parseVoltage(byte[] data) {
		if (data == null || data.length < 2) {
			return -1;
		}
		return ((data[0] & 0xff) << 8) | (data[1] & 0xff);
	}

	/** 完成百分比 */
	public static int calculatePercent(int total, int done) {
		if (total <= 0) {
			return 0;
		}
		return Math.min(100, Math.max(0, done * 100 / total));
	}

	/** 设备上报的属性：2 字节命令之后的内容 */
	public static BaseDeviceProperty parseProperty(PacketProfile profile, byte[] payload, LsDeviceInfo deviceInfo) {
		return new BaseDeviceProperty(deviceInfo == null ? null : deviceInfo.getMacAddress(), profile, TextEncoder.toHexString(payload));
	}

	/**
	 * A6 初始化请求：[命令 2 字节][标志 1 字节]，标志位 1 MTU、2 从机延迟、4 超时、8 UTC、16 时区、32 时间戳，
	 * 表示设备请求手机设置的项目
	 */
	public static WeightInitForA6 parseInitConfig(byte[] data) {
		WeightInitForA6 init = new WeightInitForA6();
		int flag = data == null || data.length < 3 ? 0 : data[2] & 0xff;
		if ((flag & 0x01) != 0) {
			init.setMtu(0);
		}
		if ((flag & 0x02) != 0) {
			init.setSlaveLatency(0);
		}
		if ((flag & 0x04) != 0) {
			init.setSupervisoryTimeOut(0);
		}
		if ((flag & 0x08) != 0) {
			init.setUtc(0);
		}
		if ((flag & 0x10) != 0) {
			init.setTimeZone(0);
		}
		if ((flag & 0x20) != 0) {
			init.setTimeStamp(0, 0, 0, 0, 0, 0);
		}
		return init;
	}

	/** A6 特性：第 1 字节的标志位 1 用户信息、2 目标体重、4 时间设置 */
	public static DeviceFeature parseFeature(byte[] data) {
		DeviceFeature feature = new DeviceFeature();
		feature.setFeatureHex(TextEncoder.toHexString(data));
		int flag = data == null || data.length == 0 ? 0 : data[0] & 0xff;
		feature.setSupportUserInfo((flag & 0x01) != 0);
		feature.setSupportWeightTarget((flag & 0x02) != 0);
		feature.setSupportTimeSetting((flag & 0x04) != 0);
		return feature;
	}
}
