// Stand-in for the Tuya SDK: MD5 digest, handed on to the JDK's MessageDigest.
package com.tuya.smart.android.common.utils;

import android.util.Base64;

import java.security.MessageDigest;

public class MD5Util {

    public static String md5AsBase64(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
