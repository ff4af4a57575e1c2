/*
 * Handles decoded pedometer packets for one PedometerConnection: the pairing random number, the
 * pairing confirm and the login request. Each handler stores what arrived on the connection. If
 * the workflow is already waiting at the matching step, the handler advances it and then notifies
 * the app callback or sends the auth response. Otherwise only a received flag is set. Packets that
 * fail the CRC check are logged and go no further.
 */
package com.calrovia.ble.connect.pedometer;

import com.calrovia.ble.core.log.DeviceLogger;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.protocol.packet.DataPackage;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.OperationCommand;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.protocol.codec.PacketListener;
import com.calrovia.ble.util.TextEncoder;
import com.calrovia.ble.protocol.OperatingDirective;

import java.util.Collection;

/**
 * 计步器协议处理器 — 处理配对随机码交换、配对确认、登录请求三类数据包
 */
class PedometerProtocolHandler2 extends PacketListener {

    /** 持有 connect 引用，用于更新状态标志和回调通知 */
    final PedometerConnection connection;

    /**
     * 构造方法
     *
     * @param connection 所属 PedometerConnection 实例
     */
    PedometerProtocolHandler2(PedometerConnection connection) {
        this.connection = connection;
    }

    /**
     * 数据包接收回调 — 根据操作码分发到对应的配对流程处理器
     *
     * <p><b>PEDOMETER_PAIRING_RANDOM（随机码）：</b>
     * 解析随机码，若此时正在等待随机码（workflow == RECEIVE_RANDOM_NUMBER），
     * 则推进工作流并回调通知应用层；否则设置 randomReceived=true 标记已收到。</p>
     *
     * <p><b>PEDOMETER_PAIRING_CONFIRM（配对确认）：</b>
     * 若正在等待配对确认（workflow == RECEIVE_CONFIRM_PAIR），则回调通知应用层；
     * 否则设置 confirmReceived=true。</p>
     */
    @Override
    public void onPacketReceived(String mac, DataPackage packet) {
        if (packet != null) {
            DeviceLogger.log(this, "receive data package=" + packet.toString(), 3);
            // The prefix is stored before the CRC check, so even a packet that fails CRC updates
            // connection.prefix.
            connection.prefix = packet.getPrefix();
            String command = packet.getCommand();
            if (packet.isCrcValid()) {
                // The command is hex text, for example "1A" parses to 26, and is compared with the
                // PacketProfile command values; text that is not hex makes parseInt throw
                // NumberFormatException.
                int commandValue = Integer.parseInt(command, 16);
                // 处理配对过程中的随机码数据包
                if (commandValue == PacketProfile.PEDOMETER_PAIRING_RANDOM.getCommndValue()) {
                    // The random number is the raw hex after the prefix plus two more hex
                    // characters; with a 2-character prefix it starts at index 4.
                    String randomString = packet.getRawHex().substring(connection.prefix.length() + 2);
                    // The hex is turned into bytes and back, so the stored value uses bytesToHex's
                    // format.
                    byte[] randomBytes = TextEncoder.hexToBytes(randomString);
                    connection.randomNumber = TextEncoder.bytesToHex(randomBytes);
                    // The random number is stored in both cases; only a connection already waiting
                    // at RECEIVE_RANDOM_NUMBER advances and notifies CMD_RANDOM_NUMBER right away.
                    if(connection.workflow==OperatingDirective.RECEIVE_RANDOM_NUMBER){
                        connection.workflow = connection.nextDirective();
                        String loginfo = "call back paired request random number";
                        connection.printLogMessage(connection.getGeneralLogInfo(connection.address,loginfo,LogType.Pair_Results,null,true));
                        connection.getCallback().notifyCommand(connection.deviceInfo.getMacAddress(), OperationCommand.CMD_RANDOM_NUMBER);
                    }else {
                        connection.randomReceived = true;
                    }

                }
                // 处理配对确认数据包
                else if (commandValue == PacketProfile.PEDOMETER_PAIRING_CONFIRM.getCommndValue()) {
                    // A confirm that arrives while the workflow is not at RECEIVE_CONFIRM_PAIR
                    // only sets confirmReceived, and no callback is made.
                    if(connection.workflow==OperatingDirective.RECEIVE_CONFIRM_PAIR){
                        connection.nextDirective();
                        String loginfo = "call back paired confirm";
                        connection.printLogMessage(connection.getGeneralLogInfo(connection.address,loginfo,LogType.Pair_Results,null,true));
                        connection.getCallback().notifyPairConfirm(connection.deviceInfo.getMacAddress());
                    }else {
                        connection.confirmReceived = true;

                    }
                }
            } else {
                DeviceLogger.log(this, "Error! failed to receive data packet...reason crc error.", 1);
            }

        }
    }

    @Override
    public void onStringEvent(String mac, String text) {

    }

    /**
     * 未处理数据包回调 — 记录警告日志，无额外处理
     *
     * @param mac   设备 MAC 地址
     * @param bytes 分包原始字节集合
     */
    @Override
    public void onUntreatedPacket(String mac, Collection bytes) {
        // A null collection is ignored without logging.
        if (bytes != null) {
            DeviceLogger.log(this, "PedometerProtocolHandler Warning....receive untreated packet" + bytes.toString(), 3);
        }
    }

    /**
     * 登录请求回调 — 收到登录请求后标记 loginReceived；若通知已开启且处于
     * SET_INDICATE_FOR_CHARACTERISTICS，则推进到 WRITE_AUTH_RESPONSE，否则断开。
     */
    @Override
    public void onLoginRequest(String mac, DataPackage p) {
        if (p == null) {
            // A missing login packet cancels the connection with code -1.
            DeviceLogger.log(this, "Error ,failed to parse login request package=" + p, 3);
            PedometerConnection.disconnectWithStatus(connection,DisconnectStatus.CANCEL,-1);
        } else {
            // The packet and its prefix are kept before the CRC check, so a packet with a bad CRC
            // still replaces them.
            connection.loginPacket = p;
            connection.prefix = connection.loginPacket.getPrefix();
            if (p.isCrcValid()) {
                DeviceLogger.log(this, "receive login request package=" + p.toString(), 3);
                // loginReceived is set whether or not the workflow can advance now.
                connection.loginReceived = true;
                // The handler advances only when notifications are already enabled and the
                // workflow is SET_INDICATE_FOR_CHARACTERISTICS; otherwise nothing is sent.
                if (connection.notificationsEnabled && connection.workflow == OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS) {
                    connection.workflow = connection.nextDirective();
                    // If the directive after SET_INDICATE_FOR_CHARACTERISTICS is not
                    // WRITE_AUTH_RESPONSE, the connection is cancelled with code 3 instead of
                    // sending.
                    if (connection.workflow == OperatingDirective.WRITE_AUTH_RESPONSE) {
                        PedometerConnection.sendOperation(connection,connection.workflow);
                    } else {
                        PedometerConnection.disconnectWithStatus(connection,DisconnectStatus.CANCEL,3);
                    }
                }
            } else {
                DeviceLogger.log(this, "Error,failed to receive auth request packet...reason crc error", 1);
            }
        }
    }
}
