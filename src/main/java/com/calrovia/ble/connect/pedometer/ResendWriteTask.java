package com.calrovia.ble.connect.pedometer;

import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.device.connection.command.CommandPacket;

/**
 * 重发写任务 — 写入完成 3s 后重发写队列队首的命令
 */
class ResendWriteTask implements Runnable {
    /**  持有 connect 引用，获取写队列和日志 */
    final GattConnection   connection;

    /**
     * 构造方法
     *
     * @param connection 所属 GattConnection 实例
     */
    ResendWriteTask(GattConnection connection) {
        this.connection = connection;
    }

    /**
     * 定时到达 — 记录重发日志并重新调用 {@link GattConnection#resendWrite}
     */
    @Override
    public void run() {
        String loginfo = "resend write command";
        connection.printLogMessage(connection.getGeneralLogInfo(connection.address, loginfo, LogType.Warning_Message, null, true));
        GattConnection.resendWrite(connection,(CommandPacket) connection.writeQueue.peek());
    }
}
