package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.utils;

/**
 * 蓝牙设备数据的字节转换和秤读数的单位换算
 */
public class Utils {

    /**
     * 4 个字节按高位在前合成 int
     */
    public static int byteArrayToInt(byte[] b) {
        return (b[0] & 0xFF) << 24 | (b[1] & 0xFF) << 16 | (b[2] & 0xFF) << 8 | (b[3] & 0xFF);
    }

    /**
     * 一个字节的两位十六进制，如 0x0A -> "0A"
     */
    public static String byteToHexString(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    /**
     * 字节的无符号十进制值，如 (byte) 0x8C -> "140"
     */
    public static String byteToIntStr(byte b) {
        return String.valueOf(b & 0xFF);
    }

    /**
     * 字节的 8 位二进制，高位在前，如 0x05 -> "00000101"
     */
    public static String byte2bits(byte b) {
        StringBuilder bits = new StringBuilder();
        for (int i = 7; i >= 0; i--) {
            bits.append((b >> i) & 1);
        }
        return bits.toString();
    }

    /**
     * 字节数组的十六进制串，空数组为 null
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(byteToHexString(b));
        }
        return hex.toString();
    }

    /** 秤设为磅（LB）或英石（ST）时的读数换成公斤，保留一位小数；公斤读数原样返回 */
    public static double toKg(double value, String unit) {
        if ("LB".equals(unit)) {
            return Math.round(value / 2.2046226 * 10) / 10d;
        } else if ("ST".equals(unit)) {
            return Math.round(value * 6.3502932 * 10) / 10d;
        }
        return value;
    }
}
