package com.privilio.loveingrechingdoor.toolblue.urionuntil;

/**
 * 优瑞恩血压计数据帧的字节转换
 */
public class CodeFormat {

    /**
     * 从第一个帧头字节 FD 起取 length 个字节的无符号值，不足的为 0
     */
    public static int[] bytesToHexStringTwo(byte[] bytes, int length) {
        int[] data = new int[length];
        int start = 0;
        while (start < bytes.length && (bytes[start] & 0xFF) != 0xFD) {
            start++;
        }
        for (int i = 0; i < length && start + i < bytes.length; i++) {
            data[i] = bytes[start + i] & 0xFF;
        }
        return data;
    }
}
