package com.solmeza.multi.util;

import java.nio.charset.Charset;

public class ByteDataConvertUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02X ", b));
            }
        }
        return sb.toString().trim();
    }

    /**
     * C库回调的json数据转字符串（去掉末尾的'\0'）
     */
    public static String bytetoString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, UTF_8).trim();
    }

    /**
     * json字符串转成传给C库的数据，以'\0'结尾
     */
    public static byte[] getJsonByte(String json) {
        byte[] data = json.getBytes(UTF_8);
        byte[] jsonByte = new byte[data.length + 1];
        System.arraycopy(data, 0, jsonByte, 0, data.length);
        return jsonByte;
    }
}
