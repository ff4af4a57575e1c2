package com.calrovia.ble.utils;

import com.calrovia.ble.util.TextEncoder;

/**
 * {@link TextEncoder} 在计步器会话中的名字
 */
public final class ByteUtils extends TextEncoder {
	private ByteUtils() {
	}
}
