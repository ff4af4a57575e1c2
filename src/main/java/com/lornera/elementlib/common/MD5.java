package com.lornera.elementlib.common;

import java.security.MessageDigest;

/**
 * @Class    : MD5
 * @Function : MD5摘要
 */
public class MD5 {

    /**
     * 16位MD5（32位MD5的第9到24位）
     */
    public static String encrypt16(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.substring(8, 24);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
