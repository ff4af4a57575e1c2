package com.solmeza.multi.cmd;

/**
 * 蓝牙指令工具
 */
public class BaseCmdUtil {

    /** 同步健康数据的指令 */
    private static final byte CMD_HEALTH_DATA = 0x08;
    /** 健康数据的应答指令 */
    private static final byte CMD_HEALTH_DATA_REPLY = 0x09;

    /**
     * 复制数据，最多复制到目标数组的长度
     */
    public static void copy(byte[] src, byte[] dest) {
        if (src != null) {
            System.arraycopy(src, 0, dest, 0, Math.min(src.length, dest.length));
        }
    }

    /**
     * 是否健康数据相关的指令（从健康通道发送）
     */
    public static boolean isHealthCmd(byte[] cmd) {
        return cmd != null && cmd.length > 0 && (cmd[0] == CMD_HEALTH_DATA || cmd[0] == CMD_HEALTH_DATA_REPLY);
    }
}
