package com.calrovia.ble.util;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.protocol.OperatingDirective;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 会话共用的辅助方法：时区、日志格式化、判空
 */
public class QueueFactory {

	protected QueueFactory() {
	}

	/**
	 * 设备同步流程的指令队列，按设备协议生成；连接建立后依次执行
	 */
	public static Queue<OperatingDirective> createQueue(LsDeviceInfo deviceInfo) {
		ProtocolType protocol = null;
		try {
			protocol = ProtocolType.valueOf(deviceInfo.getProtocolType());
		} catch (RuntimeException e) {
			// 未知协议按通用流程处理
		}
		LinkedList<OperatingDirective> queue = new LinkedList<OperatingDirective>();
		queue.add(OperatingDirective.READ_DEVICE_INFO);
		if (protocol == ProtocolType.A6) {
			queue.add(OperatingDirective.READ_FEATURE_INFO);
			queue.add(OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS);
			queue.add(OperatingDirective.RECEIVE_AUTH);
			queue.add(OperatingDirective.WRITE_AUTH_RESPONSE);
			queue.add(OperatingDirective.RECEIVE_INIT);
			queue.add(OperatingDirective.WRITE_INIT_RESPONSE);
			queue.add(OperatingDirective.START_MEASURE_DATA);
		} else if (protocol == ProtocolType.A5) {
			queue.add(OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS);
			queue.add(OperatingDirective.WRITE_AUTH_RESPONSE);
		} else if (protocol == ProtocolType.WECHAT_PEDOMETER || protocol == ProtocolType.WECHAT_CALL_PEDOMETER
				|| protocol == ProtocolType.WECHAT_WEIGHT_SCALE || protocol == ProtocolType.WECHAT_GLUCOSE_METER) {
			queue.add(OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS);
			queue.add(OperatingDirective.WRITE_AUTH_RESPONSE_FOR_WECHAT);
			queue.add(OperatingDirective.WRITE_INIT_RESPONSE_FOR_WECHAT);
		} else {
			// A2/A3：启用通知，收到随机数后写入异或结果，再写入时间
			queue.clear();
			queue.add(OperatingDirective.SET_NOTIFY_FOR_CHARACTERISTICS);
			queue.add(OperatingDirective.WRITE_XOR_RESULTS);
			queue.add(OperatingDirective.WRITE_UTC_TIME);
		}
		queue.add(OperatingDirective.WAITING_TO_RECEIVE_DATA);
		return queue;
	}

	/**
	 * 要启用通知的特征值：来电服务只取 ANCS 服务，自定义服务取设备数据服务（A5、A6、微信），全部则取所有
	 */
	public static LinkedList<UUID> buildCharacteristicQueue(List<BluetoothGattService> services, GattServiceType type) {
		LinkedList<UUID> uuids = new LinkedList<UUID>();
		if (services == null) {
			return uuids;
		}
		for (BluetoothGattService service : services) {
			String shortUuid = formatUuid(service.getUuid());
			boolean call = GattUuids.PEDOMETER_ANCS_SERVICE_UUID.equals(service.getUuid());
			if (type == GattServiceType.CALL_SERVICE && !call || type == GattServiceType.USER_DEFINED && call
					|| type == GattServiceType.USER_DEFINED && !shortUuid.startsWith("A5") && !shortUuid.startsWith("A6") && !"FEE7".equals(shortUuid)) {
				continue;
			}
			for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
				if ((c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
					uuids.add(c.getUuid());
				}
			}
		}
		return uuids;
	}

	public static LinkedList<UUID> createServiceQueue(List<BluetoothGattService> services, GattServiceType type) {
		return buildCharacteristicQueue(services, type);
	}

	/** 已连接设备的协议类型，未连接为 null */
	public static String getProtocol(String macAddress) {
		com.calrovia.ble.protocol.session.BaseDeviceSession session = com.calrovia.ble.core.device.CallServiceRegistry.getInstance().getSession(macAddress);
		return session == null || session.getDeviceInfo() == null ? null : session.getDeviceInfo().getProtocolType();
	}

	/** 运动记录串的版本头 */
	public static String getRecordHeader() {
		return "01";
	}

	/** 本地时区相对 UTC 的小时数 */
	public static float getTimeZone() {
		return getTimeZoneOffset() / 3600000f;
	}

	/** 本地时区相对 UTC 的毫秒数（含夏令时） */
	public static int getTimeZoneOffset() {
		return TimeZone.getDefault().getOffset(System.currentTimeMillis());
	}

	/** null、空集合、空 Map、空串均视为空 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof Collection) {
			return ((Collection) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map) obj).isEmpty();
		}
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		return false;
	}

	/** 标准 16 位 UUID 取其 4 位短码，其他返回完整 UUID */
	public static String formatUuid(UUID uuid) {
		if (uuid == null) {
			return "null";
		}
		String value = uuid.toString();
		if (value.endsWith("-0000-1000-8000-00805f9b34fb") && value.startsWith("0000")) {
			return value.substring(4, 8).toUpperCase();
		}
		return value;
	}

	public static String uuidToString(UUID uuid) {
		return formatUuid(uuid);
	}

	public static String describeUuid(UUID uuid) {
		return formatUuid(uuid);
	}

	public static String formatGatt(BluetoothGatt gatt) {
		return gatt == null ? "null" : "gatt@" + Integer.toHexString(System.identityHashCode(gatt));
	}

	public static String formatServices(List<BluetoothGattService> services) {
		StringBuilder sb = new StringBuilder();
		if (services != null) {
			for (BluetoothGattService service : services) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(formatUuid(service.getUuid()));
			}
		}
		return sb.toString();
	}

	public static String formatStatus(CharacteristicStatus status) {
		return String.valueOf(status);
	}

	public static String formatConnectionState(BluetoothGatt gatt, int status, int newState, String address) {
		return "connection state change,obj=" + formatGatt(gatt) + "; status=" + status + "; newState=" + newState + "; from[" + address + "]";
	}
}
