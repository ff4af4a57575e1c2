package com.tuya.smart.common;

import java.security.MessageDigest;

public class SignatureUtil {

    // 签名：MD5 摘要的十六进制串，失败时返回 null
    public static String sign(String content) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
