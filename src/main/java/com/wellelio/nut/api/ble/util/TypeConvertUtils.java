package com.wellelio.nut.api.ble.util;

import java.util.Locale;

/**
 * 类型转换：设备标识与MAC地址、字节数组与数值
 */
public class TypeConvertUtils {

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /**
     * 高位在前的无符号数
     */
    public static long convertByteArrayToLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static int byteArrayToInt(byte[] bytes) {
        return (int) convertByteArrayToLong(bytes);
    }

    /**
     * "AA:BB:CC:DD:EE:FF" 转为十进制的设备标识
     */
    public static String convertMacAddressToDeviceId(String macAddress) {
        return String.valueOf(Long.parseLong(macAddress.replace(":", ""), 16));
    }

    public static String convertDeviceIdToMacAddress(Long deviceId) {
        String hex = String.format(Locale.US, "%012X", deviceId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    public static byte[] hexStringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
