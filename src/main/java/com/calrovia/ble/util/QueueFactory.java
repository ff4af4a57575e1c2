package com.calrovia.ble.util;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import com.calrovia.ble.bean.constant.CharacteristicStatus;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 会话共用的辅助方法：时区、日志格式化、判空
 */
public class QueueFactory {

	protected QueueFactory() {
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
