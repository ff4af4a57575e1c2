package com.solmeza.multi.util;

import android.content.Context;

import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 把蓝牙收发、同步和设备日志追加写到应用目录下的日志文件
 */
public class LogUtil {

    private static final String LOG_DIR = "solmeza_log";

    public static void writeBleReceiveSendLogInfo(String msg) {
        write("ble_receive_send.txt", msg);
    }

    public static void writeInfo(String msg) {
        write("info.txt", msg);
    }

    public static void writeStrDeviceLog(String msg) {
        write("device_log.txt", msg);
    }

    public static void writeSyncLog(String msg) {
        write("sync_log.txt", msg);
    }

    public static void writeSynch(String msg) {
        write("synch.txt", msg);
    }

    private static synchronized void write(String fileName, String msg) {
        Context context = ProtocolUtils.getInstance().getContext();
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), LOG_DIR);
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, fileName), true)) {
            writer.write(msg + "\n");
        } catch (IOException e) {
            DebugLog.d("写日志失败:" + e.getMessage());
        }
    }
}
