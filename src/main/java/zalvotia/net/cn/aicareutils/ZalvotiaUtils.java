package zalvotia.net.cn.aicareutils;

import java.util.Random;

public class ZalvotiaUtils {

    public static final byte[] ZALVOTIA_FLAG = new byte[]{(byte) 0xAD, 0x01};

    public static native byte[] encrypt(byte[] b1);

    public static native boolean compareAddress(String address);

    public static native boolean compareBytes(byte[] b1, byte[] b2);


    public static native boolean isVersionOk(String version);

    public static native boolean compareVersion(String v1, String v2);

    public static byte[] initRandomByteArr(){
        byte[] bytes = new byte[18];
        bytes[0] = ZALVOTIA_FLAG[0];
        bytes[1] = ZALVOTIA_FLAG[1];
        Random random = new Random();
        for (int i = 2; i < bytes.length; i++) {
            bytes[i] = java.lang.Integer.valueOf(random.nextInt(256)).byteValue();
        }
        return bytes;
    }
}
