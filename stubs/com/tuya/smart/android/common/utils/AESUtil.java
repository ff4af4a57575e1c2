// Stand-in for the Tuya SDK: AES with the device's local key, handed on to the JDK's javax.crypto.
package com.tuya.smart.android.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    private String algo = "AES";
    private byte[] keyValue;

    public void setALGO(String algo) {
        this.algo = algo;
    }

    public void setKeyValue(byte[] keyValue) {
        this.keyValue = keyValue;
    }

    private byte[] doFinal(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(algo);
        cipher.init(mode, new SecretKeySpec(keyValue, "AES"));
        return cipher.doFinal(data);
    }

    public byte[] encryptWithBytes(String data) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, data.getBytes("UTF-8"));
    }

    public String decrypt(byte[] data) throws Exception {
        return new String(doFinal(Cipher.DECRYPT_MODE, data), "UTF-8");
    }

    public String encryptWithBase64(String data) throws Exception {
        return Base64.encodeToString(encryptWithBytes(data), Base64.NO_WRAP);
    }

    public String decryptWithBase64(String data) throws Exception {
        return decrypt(Base64.decode(data, Base64.NO_WRAP));
    }

    /** 密文为十六进制字符串 */
    public String encrypt(String data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : encryptWithBytes(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public String decrypt(String hex) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return decrypt(data);
    }
}
