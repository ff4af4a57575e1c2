/*
 * Handles the decoded packets of one pedometer connection. Each handler writes straight into
 * fields of the shared PedometerConnection: it records the packet index, notes that a packet
 * arrived, checks the CRC, then stores results and replies with an acknowledgement or the next
 * command. Progress is driven by connection.currentWorkingFlow, which packets move forward with
 * getNextWorkingFlow(). Acknowledgements move through connection.commandQueue, whose head is the
 * command still waiting for an answer.
 */
package com.calrovia.ble.connect.pedometer;

import com.calrovia.ble.core.log.DeviceLogger;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.protocol.packet.DataPackage;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.protocol.handler.AckState;
import com.calrovia.ble.protocol.codec.PacketListener;
import com.calrovia.ble.device.connection.command.CommandPacket;
import com.calrovia.ble.util.TextEncoder;
import com.calrovia.ble.protocol.OperatingDirective;

import java.util.Collection;

/**
 * Holds no state of its own; all protocol state lives on the connection passed in.
 */
class PedometerProtocolHandler extends PacketListener {

    final PedometerConnection connection;

    PedometerProtocolHandler(PedometerConnection connection){
        this.connection = connection;
    }

    @Override
    public void handleReceivedPacket(String macAddress,DataPackage datapkg){
        if(datapkg!=null){
            DeviceLogger.logMessage(this, "receive data package="+datapkg.toString(),3);
            // The index and the arrival notice are recorded before the CRC check, so a corrupt
            // packet still updates them before it gets a negative acknowledgement.
            connection.packetIndex =datapkg.getPacketIndex();
            String profile = datapkg.getPacketType();
            connection.onPacketReceived();
            if(datapkg.isCrcValid()){
                // The packet type is a hex string, so "1A" becomes 26; a non-hex type throws
                // NumberFormatException. Types that match no branch below get no acknowledgement
                // and are dropped.
                int typeValue = Integer.parseInt(profile, 16);
                if(typeValue==PacketProfile.DEVICE_REGISTE_RESULT.getCommndValue()){
                    /**
                     * 设备注册回复
                     */
                    connection.sendAckPacket(true);
                    // The result is stored only while the flow is waiting for it. In
                    // WRITE_REGISTER the reply only moves the flow on, and any other flow logs a
                    // warning. The acknowledgement above is sent in every case.
                    if(connection.currentWorkingFlow == OperatingDirective.RECEIVE_REGISTER_RESULT){
                        // Only the first 8 characters of the payload are decoded into the integer
                        // result.
                        String data = TextEncoder.limitLength(datapkg.getPacketData(),8);
                        connection.registerResult = TextEncoder.toIntValue(TextEncoder.decode(data));
                    }else if(connection.currentWorkingFlow==OperatingDirective.WRITE_REGISTER){
                        connection.currentWorkingFlow = connection.getNextWorkingFlow();
                    }else{
                        String traceInfo = "Error! failed to receive registe data err! reason currentWorkingflow err,"+String.valueOf(connection.currentWorkingFlow);
                        connection.printLogMessage(connection.getGeneralLogInfo(connection.deviceInfo.getMacAddress(),traceInfo, LogType.Warning_Message,null,true));
                    }
                }else if(typeValue==PacketProfile.DEVICE_A6_BIND_RESULT.getCommndValue()){
                    /**
                     * 用户还是A6绑定
                     */
                    String data = TextEncoder.limitLength(datapkg.getPacketData(),8);
                    // The bind result is stored whatever the flow is. The flow moves on only if
                    // the bind notice is the step being written, and the acknowledgement is sent
                    // after that.
                    connection.bindResult = TextEncoder.toIntValue(TextEncoder.decode(data));
                    if(connection.currentWorkingFlow==OperatingDirective.WRITE_BIND_NOTICE){
                        connection.currentWorkingFlow = connection.getNextWorkingFlow();
                    }
                    connection.sendAckPacket(true);
                }else if(typeValue==PacketProfile.DEVICE_A6_UNBIND_RESULT.getCommndValue()){
                    /**
                     * 设备取消A6绑定
                     */
                    String data = TextEncoder.limitLength(datapkg.getPacketData(),8);
                    // Follows the bind branch: the result is always stored, and the flow moves on
                    // only from WRITE_UNBIND_NOTICE.
                    connection.unbindResult = TextEncoder.toIntValue(TextEncoder.decode(data));
                    if(connection.currentWorkingFlow==OperatingDirective.WRITE_UNBIND_NOTICE){
                        connection.currentWorkingFlow = connection.getNextWorkingFlow();
                    }
                    connection.sendAckPacket(true);
                }
            }else{
                /**
                 * 接收数据包CRC校验失败
                 */
                DeviceLogger.logMessage(this, "Error! failed to receive data packet...reason crc error.",1);
                connection.sendAckPacket(false);
            }
        }
    }

    @Override
    public void handleUntreatedPackets(String macAddress,Collection untreatedPkgs){
        if(untreatedPkgs != null){
            DeviceLogger.logMessage(this, "PedometerProtocolHandler Warning....receive untreated packet"+untreatedPkgs.toString(),3);
        }
    }

    @Override
    public void handleLoginRequest(String macAddress,DataPackage datapkg) {
        if (datapkg == null) {
            DeviceLogger.logMessage(this, "Error ,failed to parse login request package="+datapkg,3);
            // A login request that cannot be parsed ends the connection as a cancelled, failed
            // connect.
            connection.disconnect(DisconnectStatus.CANCEL, ConnectResult.FAIL);
        } else {
            connection.loginRequestPacket = datapkg;
            connection.packetIndex = connection.loginRequestPacket.getPacketIndex();
            connection.onPacketReceived();
            if (datapkg.isCrcValid()) {
                DeviceLogger.logMessage(this, "receive login request package="+datapkg.toString(),3);
                // Characters 4 to 15 of the payload (12 characters) form the login identifier. A
                // payload shorter than 16 characters throws StringIndexOutOfBoundsException.
                connection.loginIdentifier = datapkg.getPacketData().substring(4, 16);
                String deviceId = connection.getDeviceId(connection.loginIdentifier, connection.deviceIdSource);
                connection.deviceInfo.setDeviceId(deviceId);
                // The login is marked received in every flow. A reply goes out only in
                // RECEIVE_AUTH (an acknowledgement) or RECEIVE_REGISTER_RESULT (the next flow's
                // command), and other flows send nothing.
                connection.loginReceived = true;
                if(connection.currentWorkingFlow==OperatingDirective.RECEIVE_AUTH){
                    connection.sendAckPacket(true);
                }else if(connection.currentWorkingFlow == OperatingDirective.RECEIVE_REGISTER_RESULT){
                    connection.sendCommandPacket(connection.getNextWorkingFlow());
                }
            } else {
                /**
                 * 如果登录请求包CRC校验失败
                 */
                DeviceLogger.logMessage(this, "Error,failed to receive auth request packet...reason crc error", 1);
                connection.sendAckPacket(false);
            }
        }
    }

    @Override
    public void handleAckPacket(String macAddress,DataPackage datapkg){
        connection.onPacketReceived();
        // While the flow is waiting for device data, an acknowledgement is unexpected and is only
        // logged.
        switch (connection.currentWorkingFlow)
        {
            case RECEIVE_UNBIND_RESULT:
            case RECEIVE_BIND_RESULT:
            case RECEIVE_REGISTER_RESULT:
                DeviceLogger.logMessage(this, "Error,receive flow , can not receive ack...",1);
                break;
            default:
                String data = TextEncoder.limitLength(datapkg.getPacketData(),8);
                // The first 8 payload characters decode to the ack state and are compared with the
                // AckState values.
                int state = TextEncoder.toIntValue(TextEncoder.decode(data));
                if(AckState.SUCCESS.getValue()==state){
                    //ack = success
                    connection.commandQueue.poll();
                    CommandPacket pkg = (CommandPacket) connection.commandQueue.peek();
                    connection.sendCommandPackage(pkg);
                    connection.sendCommandPacket(connection.getNextWorkingFlow());
                }else if(AckState.FAIL.getValue()==state){
                    //ack= fail
                    CommandPacket pkg = (CommandPacket) connection.commandQueue.peek();
                    connection.sendCommandPackage(pkg);
                    DeviceLogger.logMessage(this, "Error,failed to ack packet...resend command",1);
                }else{
                    //ack= exception
                    DeviceLogger.logMessage(this, "Error,ack packet state ..."+state,1);
                }
                break;
        }
    }
}
