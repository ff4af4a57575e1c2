/*
 * Routes the GATT stack's callbacks for one GattConnection into that connection's connect
 * workflow. Connect success, a device-info READ_DONE, ENABLE_DONE and a feature read each advance
 * the workflow through setWorkflow with nextDirective. Other characteristic statuses and
 * device-info reads call proceed instead. All state lives on the shared connection object
 * (workflow, handler, timers, write queue and session), and this class reads and changes it
 * directly. A disconnect ends as a cancel result, a success, a Bluetooth-off failure or a
 * reconnect, depending on the cancel, session, pairing and workflow state. Write completions are
 * fed to the write queue's head command, which may schedule a resend.
 */
package com.calrovia.ble.connect.pedometer;

import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.core.log.LogManager;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.protocol.session.DeviceConnection;
import com.calrovia.ble.device.connection.command.CommandPacket;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BleConnectionManager;
import com.calrovia.ble.bluetooth.gatt.event.ConnectEvent;
import com.calrovia.ble.util.DataParser;
import com.calrovia.ble.util.QueueFactory;
import com.calrovia.ble.util.TextEncoder;

import java.util.UUID;

/**
 * GATT 连接事件回调处理器 — 接收 BLE 协议栈推送的各类事件并驱动设备连接工作流
 */
class GattEventHandler extends DeviceConnection {

    /** 持有 connect 引用，用于状态推进和结果上报 */
    final GattConnection     connection;

    /**
     * 构造方法
     *
     * @param connection 所属 GattConnection 实例
     */
    GattEventHandler(GattConnection connection) {
        this.connection = connection;
    }

    /**
     * 特征状态变化回调 — 处理 READ_DONE（设备信息读取完成）和 ENABLE_DONE（通知开启完成）
     *
     * <p><b>ENABLE_DONE 分支：</b>
     * 设置 notificationsEnabled 标志并推进到下一工作流。</p>
     * <p>其他状态直接继续当前流程。</p>
     */
    @Override
    public void onCharacteristicStatus(CharacteristicStatus status, boolean isFlag, UUID server, UUID character) {
        // READ_DONE advances only while the workflow is READ_DEVICE_INFO; in any other workflow it
        // falls through to the final branch and calls proceed.
        if (CharacteristicStatus.READ_DONE == status && OperatingDirective.READ_DEVICE_INFO == connection.workflow) {
            String descInfo = "Read device info complete, deviceInfo=" + connection.deviceInfo;
            connection.printLogMessage(connection.getGeneralLogInfo(connection.deviceInfo.getMacAddress(), descInfo, LogType.Warning_Message,
                    null, true));
            GattConnection.setWorkflow(connection,connection.nextDirective());
        } else if (CharacteristicStatus.ENABLE_DONE == status) {
            connection.printLogMessage(connection.getGeneralLogInfo(connection.deviceInfo.getMacAddress(), "enable character complete", LogType.Warning_Message,
                    null, true));
            connection.notificationsEnabled = true;
            GattConnection.setWorkflow(connection,connection.nextDirective());
        } else {
            connection.proceed();
        }
    }

    /**
     * GATT 连接建立成功回调 — 通知状态变为 CONNECTED_SUCCESS 并推进到下一工作流
     *
     * @param evt 连接事件信息
     */
    @Override
    public void onConnectSuccess(ConnectEvent evt) {
        // The new state is reported before the workflow moves on, so listeners see
        // CONNECTED_SUCCESS ahead of the next directive's effects.
        GattConnection.notifyConnectState(connection,DeviceConnectState.CONNECTED_SUCCESS);
        GattConnection.setWorkflow(connection,connection.nextDirective());
    }

    /**
     * 重置空闲定时器（3 分钟），仅在 idleCount 为 0 时生效
     */
    @Override
    public void resetIdleTimer(String mac) {
        // Removing the pending task before posting keeps at most one idle timeout queued, so each
        // call pushes the deadline to 180000 ms (3 minutes) from now; nothing happens without a
        // handler or while idleCount is nonzero.
        if (connection.handler != null && connection.idleCount == 0) {
            connection.handler.removeCallbacks(connection.idleTimeoutTask);
            connection.handler.postDelayed(connection.idleTimeoutTask, 180000L);
        }
    }

    /**
     * GATT 连接状态变化回调 — 上报连接状态，并处理断连
     *
     * <p><b>DISCONNECTED 分支：</b>
     * <ul>
     *   <li>取消中：通知 cancel 结果，清理资源</li>
     *   <li>Session 存在：释放 session；配对中时记录异常断连日志</li>
     *   <li>工作流为 WRITE_DISCONNECT：视为成功</li>
     *   <li>其他情况：蓝牙关闭报 FAILED_BLUETOOTH_CLOSE，否则重连</li>
     * </ul></p>
     */
    @Override
    public void onConnectStateChanged(String mac, DeviceConnectState status) {
        // Every state change is reported first; states other than DISCONNECTED need nothing more.
        GattConnection.notifyConnectState(connection,status);
        if (DeviceConnectState.DISCONNECTED == status) {
            // Cancelling takes priority: the result is FAILED_USER_CANCEL with a REQUEST
            // disconnect status, then cleanup, and the session-release branch is skipped.
            if (connection.isCancelling()) {
                GattConnection.finishConnection(connection,DisconnectStatus.REQUEST, ConnectResult.FAILED_USER_CANCEL);
                connection.cleanup();
            } else if (connection.session != null) {
                connection.releaseSession();
                // The drop is logged as abnormal and resolved only during pairing; outside
                // pairing, releasing the session is the only action.
                if (SessionState.PAIRING == connection.sessionState) {
                    LogManager.getInstance().record(connection.address, LogType.Abnormal_Disconnect, true, connection.getLogData(), null);
                    switch (connection.workflow) {
                        // A disconnect while the workflow is WRITE_DISCONNECT is the expected end
                        // of that step, so it counts as SUCCESS.
                        case WRITE_DISCONNECT:
                            GattConnection.notifyResult(connection,connection.deviceInfo, ConnectResult.SUCCESS);
                            break;
                        default:
                            // Any other workflow depends on the adapter: if Bluetooth is off the
                            // result is FAILED_BLUETOOTH_CLOSE, and if it is on the connection
                            // reconnects.
                            if (!BleConnectionManager.getInstance().isEnabled()) {
                                GattConnection.notifyResult(connection,connection.deviceInfo, ConnectResult.FAILED_BLUETOOTH_CLOSE);
                            } else {
                                connection.reconnect();
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * 数据接收回调 — 将原始字节流转发给数据处理器
     *
     * @param s        服务 UUID
     * @param c        特征 UUID
     * @param rawBytes 数据包内容
     */
    @Override
    public void onDataReceived(UUID s, UUID c, byte[] rawBytes) {
        // Only the characteristic UUID and the bytes are passed on; the service UUID is not used.
        connection.dataHandler.handleData(c, rawBytes);
    }

    /**
     * 特征写入完成回调 — 清除待写状态；若写队列队首命令需要，则 3s 后重发
     */
    @Override
    public void onCharacteristicWritten(UUID s, UUID c, byte[] rawBytes, ResponseType responseType) {
        String text = "onCharacteristicWrite workflow:" + connection.workflow + ",serice uuid:" + QueueFactory.uuidToString(s)
                + ",characteristic uuid:" + QueueFactory.uuidToString(c);
        connection.printLogMessage(connection.getGeneralLogInfo(connection.address, text, LogType.Warning_Message, null, true));
        // The pending write is cleared for every written characteristic, including the ack
        // characteristic.
        connection.clearPendingWrite();
        // Writes to the A6 write-ack characteristic leave the write queue alone; any other write
        // reports its bytes to the queue's head command.
        if (!c.equals(GattUuids.DEVICE_A6_WRITE_ACK_UUID)) {
            // peek leaves the command at the head, so resendTask can still find it there.
            CommandPacket pkg = (CommandPacket) connection.writeQueue.peek();
            if (pkg != null) {
                // receiveChunk decides from the written bytes whether the head command must go out
                // again; if it returns true, resendTask is posted 3000 ms later.
                boolean needSend = pkg.receiveChunk(rawBytes);
                if (needSend) {
                    String loginfo = "write command completed, 3s resend";
                    connection.printLogMessage(connection.getGeneralLogInfo(connection.address, loginfo, LogType.Warning_Message, null, true));
                    // 3s 后重发写队列队首命令
                    connection.handler.postDelayed(connection.resendTask, 3000);
                }
            }

        }

    }

    /**
     * 特征读取完成回调 — 根据 UUID 路由到设备信息解析或功能信息读取操作。
     * 收到 feature 后自动推进 workflow，持续推进连接流程。
     */
    @Override
    public void onCharacteristicRead(UUID service, UUID genuineId, byte[] rawBytes) {
        String logInfo;
        // The service is tested first, so any read from the device-info service is parsed there;
        // the feature read is matched by characteristic UUID, and reads matching neither are
        // ignored.
        if (GattUuids.DEVICEINFO_SERVICE_UUID.equals(service)) {
            connection.parseDeviceInfo(service, genuineId, rawBytes);
            connection.proceed();
        } else if (GattUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(genuineId)) {
            connection.featureInfo = DataParser.parseFeature(rawBytes);
            // The workflow advances before the log line is written, and the log shows the feature
            // that was just parsed.
            GattConnection.setWorkflow(connection,connection.nextDirective());
            logInfo = "R<<feature<< " + TextEncoder.describe(rawBytes) +",feature=" + connection.featureInfo;
            connection.printLogMessage(connection.getGeneralLogInfo(connection.address, logInfo, LogType.Read_Character, QueueFactory.uuidToString(genuineId), true));
        }
    }
}
