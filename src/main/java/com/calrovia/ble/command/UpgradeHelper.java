package com.calrovia.ble.command;

import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 推送命令的许可规则与升级前的检查
 */
public class UpgradeHelper {
	/** 设备信息服务中要读取的特征值 */
	public static final List<String> READ_DEVICE_INFO_CHARACTERISTIC = Collections.unmodifiableList(
			Arrays.asList("2A23", "2A24", "2A25", "2A26", "2A27", "2A28", "2A29"));

	private static final int ERROR_FILE = 2;
	private static UpgradeHelper instance;

	public static synchronized UpgradeHelper getInstance() {
		if (instance == null) {
			instance = new UpgradeHelper();
		}
		return instance;
	}

	/**
	 * 协议与已启用的服务是否允许写入该推送：来电服务只收来电与通知，A6 体重秤只收 A6 设置，
	 * 微信手环只收闹钟与来电提醒，A5 手环收其余计步器设置
	 */
	public static boolean checkPermission(ProtocolType protocol, GattServiceType service, PacketProfile profile) {
		if (protocol == null || profile == null) {
			return false;
		}
		if (profile == PacketProfile.PUSH_CALL_MESSAGE || profile == PacketProfile.PUSH_ANCS_MESSAGE) {
			return service == GattServiceType.CALL_SERVICE || service == GattServiceType.ALL;
		}
		if (service == GattServiceType.CALL_SERVICE) {
			return false;
		}
		switch (protocol) {
		case A6:
			return profile.name().endsWith("_FOR_A6") || profile == PacketProfile.QUERY_DEVICE_CONFIG_INFO;
		case WECHAT_PEDOMETER:
		case WECHAT_CALL_PEDOMETER:
			return profile == PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER || profile == PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER;
		case A5:
			return profile.name().startsWith("PUSH_") && !profile.name().endsWith("_FOR_A6") || profile == PacketProfile.QUERY_DEVICE_CONFIG_INFO;
		default:
			return false;
		}
	}

	public static boolean isSupported(ProtocolType protocol, GattServiceType service, PacketProfile profile) {
		return checkPermission(protocol, service, profile);
	}

	public static boolean isPacketAllowed(ProtocolType protocol, GattServiceType service, PacketProfile profile) {
		return checkPermission(protocol, service, profile);
	}

	/** 升级文件存在且可读 */
	public boolean isUpgradeFileReady(File file) {
		return file != null && file.isFile() && file.canRead() && file.length() > 0;
	}

	/** 可以开始升级；文件不可用时回调失败 */
	public boolean canUpgrade(String macAddress, File file, OnDeviceUpgradeListener listener) {
		if (file == null || !file.exists()) {
			listener.onDeviceUpdradeStateChange(macAddress, DeviceUpgradeStatus.UPGRADE_FAILURE, ERROR_FILE);
			return false;
		}
		return true;
	}
}
