package com.calrovia.ble.command;

import java.util.UUID;

/**
 * 设备的 GATT 服务与特征值
 */
public final class GattUuids {
	/** 标准 16 位 UUID 的基址 */
	public static UUID fromShort(String shortUuid) {
		return UUID.fromString("0000" + shortUuid.toLowerCase() + "-0000-1000-8000-00805f9b34fb");
	}

	public static final UUID CLIENT_CHARACTERISTIC_CONFIG = fromShort("2902");

	public static final UUID DEVICEINFO_SERVICE_UUID = fromShort("180A");
	public static final UUID DEVICEINFO_SERVICE_SYSTEM_ID_CHARACTERISTIC_UUID = fromShort("2A23");
	public static final UUID STANDARD_HEART_RATE_MEASUREMENT_UUID = fromShort("2A37");

	/** A6 协议：写数据、写应答，设备通过 A622 指示数据帧与应答帧 */
	public static final UUID DEVICE_SERVICE_UUID_A6 = fromShort("A600");
	public static final UUID DEVICE_A6_WRITE_DATA_UUID = fromShort("A620");
	public static final UUID DEVICE_A6_WRITE_ACK_UUID = fromShort("A621");
	public static final UUID DEVICE_A6_INDICATE_UUID = fromShort("A622");
	public static final UUID DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID = fromShort("A641");

	/** A5 计步器 */
	public static final UUID PEDOMETER_SERVICE_UUID_A5 = fromShort("A500");
	public static final UUID PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID = fromShort("A502");

	/** 微信硬件服务 */
	public static final UUID PEDOMETER_SERVICE_UUID_WECHAT = fromShort("FEE7");
	public static final UUID PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID = fromShort("FEC7");

	/** 来电与消息通知 */
	public static final UUID PEDOMETER_ANCS_SERVICE_UUID = fromShort("A800");
	public static final UUID PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID = fromShort("A801");

	/** A2/A3 下载信息与命令 */
	public static final UUID DOWNLOAD_INFORMATION_OR_COMMAND_CHARACTERISTIC_UUID = fromShort("8A81");

	/** 固件升级（DFU） */
	public static final UUID DEVICE_DFU_SERVICE_UUID = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
	public static final UUID DEVICE_DFU_CONTROL_POINT_UUID = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
	public static final UUID DEVICE_DFU_PACKET_UUID = UUID.fromString("00001532-1212-efde-1523-785feabcd123");

	/** Wi-Fi 配置 */
	public static final UUID UUID_WIFI_CONNECT = fromShort("A900");
	public static final UUID WRITE_WIFI_SSID_PASSWORD = fromShort("A901");

	private GattUuids() {
	}
}
