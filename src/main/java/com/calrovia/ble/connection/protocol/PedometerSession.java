/*
 * Runs one pedometer connection on top of BaseDeviceWorker. It opens and reopens the GATT link,
 * walks the protocol steps through handleStep and nextStep, answers each incoming A5 or WECHAT
 * packet with a confirmation, and turns app push messages into writes on the matching
 * characteristic. Incoming bytes arrive through handleMessage and the packet handlers; outgoing
 * bytes go through writeCharacteristic or writeCharacteristicHex, followed by sendNextPacket.
 * Per-connection fields such as sessionKey, notifyReady, wechatAuthorized, characteristicPermitted
 * and the upgrade fields are reset by connect or connectByAddress, and cleanupConnection releases
 * listeners and answers queued pushes. Voltage and heart-rate listeners are one-shot and are
 * cleared once answered.
 */
package com.calrovia.ble.connection.protocol;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.OnDeviceReadListener;
import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.ble.OnSettingListener;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.PedometerVoltage;
import com.calrovia.ble.bean.PhoneStateMessage;
import com.calrovia.ble.bean.SportsModeData;
import com.calrovia.ble.bean.VoltageState;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PhoneState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bean.constant.RealtimeHeartRateDataSyncState;
import com.calrovia.ble.bean.constant.SportsMode;
import com.calrovia.ble.bluetooth.BluetoothController;
import com.calrovia.ble.bluetooth.gatt.access.GattOperation;
import com.calrovia.ble.command.CommandBuilder;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.command.UpgradeHelper;
import com.calrovia.ble.command.packet.CommandInfo;
import com.calrovia.ble.command.packet.DataPacket;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.command.wechat.WechatPacketBuilder;
import com.calrovia.ble.command.worker.BaseDeviceWorker;
import com.calrovia.ble.command.worker.ConnectionCallback;
import com.calrovia.ble.command.writer.DefaultPacketWriter;
import com.calrovia.ble.command.writer.PacketCallback;
import com.calrovia.ble.command.writer.PacketWriter;
import com.calrovia.ble.core.WorkStatus;
import com.calrovia.ble.core.cache.DataCenter;
import com.calrovia.ble.message.BasePushMessage;
import com.calrovia.ble.core.log.ActionRecorder;
import com.calrovia.ble.core.log.DebugLogger;
import com.calrovia.ble.core.log.bean.ActionRecord;
import com.calrovia.ble.core.log.bean.LogCategory;
import com.calrovia.ble.core.service.CallerServiceRegistry;
import com.calrovia.ble.core.upgrade.UpgradeManager;
import com.calrovia.ble.utils.ByteUtils;
import com.calrovia.ble.utils.DataParser;
import com.calrovia.ble.utils.GattQueueFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * DefaultLocale and InlinedApi are Android lint checks; suppressing them here silences locale-free
 * formatting and newer-API constant warnings across the whole class.
 */
@SuppressLint({"DefaultLocale", "InlinedApi"})
public class PedometerSession extends BaseDeviceWorker {
    /**
     * 设备协议类型
     */
    ProtocolType protocolType;
    /**
     * 是否已收到微信验证包
     */
    boolean wechatAuthorized;
    /**
     * 数据包封装对象
     */
    PacketWriter packetWriter;
    /**
     * 当前处理的数据包
     */
    DataPacket currentPacket;
    /**
     * 本次连接的协议类型
     */
    ProtocolType sessionProtocolType;
    /**
     * 是否已收到初始化包
     */
    boolean initAcknowledged;
    // Copied from connect's enableAutoSync. It decides whether WECHAT pedometers start on
    // CALL_SERVICE, is passed back to connect on reconnect, and lets sendPushCommand confirm alarm
    // pushes at once.
    private boolean autoSync;
    /**
     * 标识特征通道是否激活
     */
    boolean characteristicPermitted;
    /**
     * 电压监听对象
     */
    private OnDeviceReadListener voltageListener;
    // Last parsed voltage reading. handleMessage writes it whenever voltage bytes arrive, even
    // when no listener is waiting, and readVoltage answers from it while isValid holds, without
    // touching the device.
    private PedometerVoltage voltage;
    /**
     * 实时心率设置监听器
     */
    private OnSettingListener heartRateListener;
    /**
     * 实时心率同步状态
     */
    RealtimeHeartRateDataSyncState heartRateSyncState;
    /**
     * 是否允许接收数据 *
     */
    private boolean dataCharEnabled;
    /**
     * 升级状态标识
     */
    DeviceUpgradeStatus upgradeStatus;
    /**
     * 升级文件
     */
    File upgradeFile;
    /**
     * 升级监听对象
     */
    OnDeviceUpgradeListener upgradeListener;
    /**
     * 是否因升级阻止了重连
     */
    boolean reconnectBlocked;
    /**
     * 升级回调
     */
    private OnDeviceUpgradeListener upgradeCallback = new UpgradeListenerAdapter(this);
    /**
     * GATT操作失败，或回调通知
     */
    private ConnectionCallback gattEventCallback = new DeviceEventHandler(this);
    /**
     * BLE底层消息处理
     */
    PacketCallback packetEventCallback = new PacketEventHandler(this);

    // The constructor only prepares fields; no GATT work starts until connect or connectByAddress
    // is called while the session is in the FREE state.
    public PedometerSession(String mac, LsDeviceInfo deviceInfo, Context context) {
        super(mac);
        this.initialize(mac, deviceInfo, context);
        this.reconnectCount = 0;
        this.autoSync = false;
        this.pendingCommand = null;
        this.pendingPacket = null;
        this.characteristicPermitted = false;
        this.voltage = null;
        // UNKNOWN matches neither shortcut in syncRealtimeHeartRate, so the first enable or
        // disable request that passes the connection checks goes to the GATT layer instead of
        // being answered at once.
        this.heartRateSyncState = RealtimeHeartRateDataSyncState.UNKNOWN;
    }


    // Reacts to a link that was lost without a request. While syncing, it tears the session down
    // quietly and may hand an upgrade to UpgradeManager. Otherwise it retries the connection after
    // a 5 second pause, as long as checkReconnectLimit allows.
    final void handleAbnormalDisconnect() {
        if (isSyncing()) {
            // REQUEST makes cleanupConnection skip notifyDisconnect, so no disconnect event is
            // reported for this branch.
            cleanupConnection(DisconnectStatus.REQUEST);
            super.stopScanning();
            //升级流程不允许重连
            if (!UpgradeHelper.getInstance().isUpgradeFileReady(upgradeFile)) {
                // The upgrade is handed over only when isUpgradeFileReady returns false for the
                // stored file, the status is UPGRADING, and upgradeDevice stored a listener.
                if (DeviceUpgradeStatus.UPGRADING == upgradeStatus && upgradeListener != null) {
                    printLogMessage(getGeneralLogInfo(macAddress, "send upgrade notification from sync worker...",
                            LogCategory.Upgrade_Message, null, true));
                    UpgradeManager.getInstance().startUpgrade(macAddress, upgradeFile, upgradeCallback);
                }
            }
        } else {
            // When checkReconnectLimit(5, 3) returns false, retrying ends: the session is cleaned
            // up without a disconnect event, scanning stops, and the event listener is told that
            // reconnection was cancelled.
            boolean allow = super.checkReconnectLimit(5, 3);
            if (!allow) {
                String info = "resume scanning=" + reconnectCount + "; lastCacheTime:" + getLastCacheTime() + "; from[" + macAddress + "]";
                printLogMessage(getGeneralLogInfo(macAddress, info, LogCategory.Cancel_Reconnect, null, true));
                cleanupConnection(DisconnectStatus.REQUEST);
                super.stopScanning();
                getEventListener().notifyReconnectCancelled(deviceInfo, this);
                return;
            }
            // No retry happens once gatt is gone. With a live gatt, the link is dropped and
            // recorded as an abnormal disconnect first.
            if (gatt != null) {
                disconnectGatt();
                ActionRecorder.getInstance().record(macAddress, LogCategory.Abnormal_Disconnect, true, describeFlow(), null);
                // FREE is needed because connect and connectByAddress refuse to run in any other
                // state, and reconnect calls one of them.
                sessionState = WorkStatus.FREE;
                try {
                    // Cleared before the wait so that only a cancellation raised during these 5
                    // seconds stops the retry; the retry also needs gatt to still be set
                    // afterwards.
                    reconnectCancelled = false;
                    // Blocks the calling thread for 5000 ms before posting the retry to the
                    // handler.
                    Thread.sleep(5 * 1000);
                    if (gatt != null && !reconnectCancelled)
                        handler.post(reconnectRunnable);
                } catch (InterruptedException e) {
                    ActionRecorder.getInstance().record(macAddress, LogCategory.Warning_Message, false,
                            "failed to reconnect device,has excception when thread sleep...", null);
                    e.printStackTrace();
                    // If the sleep is interrupted, the same checks apply, but the 5000 ms delay is
                    // given to the handler instead of being slept.
                    if (gatt != null && !reconnectCancelled)
                        handler.postDelayed(reconnectRunnable, 5 * 1000);
                }
            }
        }

    }

    /**
     * 清理等待中的写特征请求
     */
    private void flushPendingWrites() {
        // Empties the pending GATT queue when the session ends. A write is answered to the push
        // sender with code 24 when it is an A5 command with RESPONSE_PUSH_COMMAND, or an
        // alarm-clock push on a WECHAT pedometer type; every other entry is dropped. For example,
        // in an A5 session, a queue holding such a push write, a read operation and a write with a
        // null command produces one sendPush call and ends empty.
        Queue<GattOperation> characteristics = getPendingQueue();
        if (characteristics == null || characteristics.size() == 0) return;
        // The size is read once, so the loop removes exactly the entries present at the start.
        int total = characteristics.size();
        for (int i = 0; i < total; i++) {
            GattOperation gattAccess = characteristics.remove();
            // Null entries and writes without a command are removed with no report.
            if (gattAccess == null) continue;
            if (CharacteristicStatus.WRITE_CHARACTERISTIC == gattAccess.getOperation()) {
                CommandInfo cmd = gattAccess.getCommand();
                if (cmd == null) continue;
                // A5 matches on the response type of the command, while the two WECHAT pedometer
                // types match only on the PUSH_ALARM_CLOCK_TO_PEDOMETER profile.
                if (ProtocolType.A5 == this.protocolType && ResponseType.RESPONSE_PUSH_COMMAND == cmd.getResponseType()) {
                    getPushSender().sendPush(macAddress, cmd.getProfile(), 24);
                } else if ((ProtocolType.WECHAT_CALL_PEDOMETER == this.protocolType
                        || ProtocolType.WECHAT_PEDOMETER == this.protocolType) && PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER == cmd.getProfile()) {
                    getPushSender().sendPush(macAddress, cmd.getProfile(), 24);
                }
            }
        }
        // Runs only after entries were inspected; a null or empty queue returns before reaching
        // it.
        onWritesFlushed();
    }


    /**
     * 处理运动来源请求，默认GPS
     *
     * @param packet GPS请求
     */
    private void handleSportsModeData(DataPacket packet) {
        // Answers a sports-mode request from an A5 device. With header AA01, the first four
        // payload characters are dropped before parsing; for example, "00001234" becomes "1234".
        String sn = packet.getPayload();
        if ("AA01".equalsIgnoreCase(packet.getHeader()))
            sn = new String(packet.getPayload().substring(4));
        SportsModeData modeData = DataParser.parseSportsMode(sn);
        // Data that cannot be parsed is only logged; the device gets no reply.
        if (modeData == null) {
            printLogMessage(getGeneralLogInfo(macAddress, "failed to parse sports mode,has exception...", LogCategory.Warning_Message, null, false));
            return;
        }
        // Only status 0 goes on; any other status is logged and ignored.
        if (modeData.getSportStatus() != 0) {//非运动结束
            String logMessage = "no permission to get the sport status,is end >>" + modeData.toString();
            printLogMessage(getGeneralLogInfo(macAddress, logMessage, LogCategory.Warning_Message, null, false));
            return;
        }
        // Only RUNNING_LOCUS requests are answered; every other request type is logged and
        // dropped.
        if (modeData.getRequestType() != SportsMode.RUNNING_LOCUS.getValue()) {
            String logMessage = "no permission to check gps status,undefine >>" + modeData.toString();
            printLogMessage(getGeneralLogInfo(macAddress, logMessage, LogCategory.Warning_Message, null, false));
            return;
        }
        String cmd = packet.getCommandCode();
        String target = packet.getTargetAddress();
        // The reply carries the global auto-sync flag from DataCenter and echoes the request
        // command. It is encoded for the request's target address with the current sessionKey.
        byte[] payload = CommandBuilder.buildSportsModeResponse(cmd, DataCenter.getInstance().isAutoSyncEnabled(), SportsMode.RUNNING_LOCUS);
        byte[] result = packetWriter.encode(target, payload, sessionKey);
        writeCommand(result, false, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_A5_DATA_CONFIRM);
    }


    // Executes one protocol step. READ_DEVICE_INFO needs no I/O here and moves straight on to the
    // following step. Any step without a case ends the connection with CANCEL, which reports a
    // disconnect.
    void handleStep(OperatingDirective operation) {
        if (operation == null) {
            printLogMessage(getGeneralLogInfo(macAddress, "failed to handle protocol step,is null", LogCategory.Warning_Message, null, true));
            return;
        }
        switch (operation) {
            case READ_DEVICE_INFO://读取设备信息
                handleStep(nextStep());
                break;
            case SET_INDICATE_FOR_CHARACTERISTICS://通知特征
                // A new characteristic setup starts a fresh handshake, so the key and the
                // readiness and authorisation flags from an earlier pass are cleared before any
                // callback can read them.
                sessionKey = null;
                notifyReady = false;
                characteristicPermitted = false;
                wechatAuthorized = false;
                // A registered caller service forces CALL_SERVICE even when connect chose ALL.
                if (CallerServiceRegistry.getInstance().isRegistered(macAddress))
                    serviceType = GattServiceType.CALL_SERVICE;
                Queue gattAccesses = null;
                //如果允许接收数据，设置indication命令至队尾
                if (dataCharEnabled) {
                    serviceType = GattServiceType.USER_DEFINED;
                    gattAccesses = GattQueueFactory.createServiceQueue(gattProfile.getGattServices(), serviceType);
                    serviceType = GattServiceType.ALL;
                    characteristicPermitted = true;
                } else {
                    // Without data enabled, only CALL_SERVICE and USER_DEFINED build a queue. For
                    // ALL the queue stays null, and enableCharacteristics receives null for it.
                    if (GattServiceType.CALL_SERVICE == serviceType
                            || GattServiceType.USER_DEFINED == serviceType) {
                        gattAccesses = GattQueueFactory.createServiceQueue(gattProfile.getGattServices(), serviceType);
                    }
                }
                super.enableCharacteristics(null, gattAccesses);
                break;
            case WRITE_AUTH_RESPONSE://发送验证响应
                DebugLogger.log(this, "Reply logon request..........", 3);
                // Reads currentPacket, so this step needs handleDataPackage to have stored an A5
                // packet first. The status "01" is sent with the session key taken from that
                // packet's header.
                byte[] payload = CommandBuilder.buildAuthResponse("01", sessionKey);
                String target = currentPacket.getTargetAddress();
                byte[] result = packetWriter.encode(target, payload, sessionKey);
                writeCommand(result, false, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_A5_AUTH);
                break;
            case WRITE_AUTH_RESPONSE_FOR_WECHAT://发送微信验证回复
                // The frames for both WECHAT replies were already handed over by
                // handleWechatPacket; this step only sends them out with sendNextPacket.
                sendNextPacket();
                break;
            case WRITE_INIT_RESPONSE_FOR_WECHAT://初始化回复
                sendNextPacket();
                break;
            case WAITING_TO_RECEIVE_DATA://等待接收数据
                // Nothing is written here; data comes in through the packet callbacks, which
                // answer each packet themselves.
                DebugLogger.log(this, "waiting to receive the measure data ...", 2);
                break;
            default:
                DebugLogger.log(this, "Error,failed to handle next working flow..." + describeFlow(), 3);
                // CANCEL is not REQUEST, so cleanupConnection also reports the disconnect.
                cleanupConnection(DisconnectStatus.CANCEL);
                break;
        }
    }

    /**
     * 发送通话状态
     *
     * @param callNumber 来电，或者去电号码
     * @param phoneState 通话状态
     *                   RINGING,来电响铃<br>
     *                   OFFHOOK,通话开始<br>
     *                   IDLE,空闲<br>
     */
    private void sendCallNotification(String callNumber, PhoneState phoneState) {
        // Sends call state over the ANCS write characteristic. RINGING splits the number into
        // frames with buildCallFrames and writes each frame as bytes; every other state writes one
        // fixed six-byte frame. Writes are sent out only when notifyReady is set; otherwise they
        // wait for a later sendNextPacket.
        UUID serviceUuid = GattUuids.PEDOMETER_ANCS_SERVICE_UUID;
        UUID characteristicUuid = GattUuids.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
        PacketProfile pushType = PacketProfile.PUSH_CALL_MESSAGE;
        ResponseType responseType = ResponseType.RESPONSE_CALL_MESSAGE;
        if (phoneState == PhoneState.RINGING) {
            List<String> frames = DefaultPacketWriter.buildCallFrames(callNumber);
            // A null frame list writes nothing and only logs a warning.
            if (frames != null) {
                ActionRecord data = new ActionRecord();
                data.setTimestamp(System.currentTimeMillis());
                data.setType(1);

                for (String frame : frames) {
                    // Each frame is a hex string, turned into raw bytes before it is written.
                    byte[] sendData = ByteUtils.hexToBytes(frame.toCharArray());
                    writeCharacteristic(sendData, serviceUuid, characteristicUuid,
                            2, pushType, responseType);
                }
                if (notifyReady)
                    sendNextPacket();
                return;
            }
            DebugLogger.log(this, "Warning,failed to send telephony call message to device..reason call message" + frames, 1);
        } else {
            // The same fixed frame is used for OFFHOOK, IDLE and any other state that is not
            // RINGING.
            byte[] sendData = new byte[]{(byte) 0x01, (byte) 0x04, (byte) 0x01, (byte) 0x02, (byte) 0x00, (byte) 0x03};
            writeCharacteristic(sendData, serviceUuid, characteristicUuid, 2, pushType, responseType);
            if (notifyReady)
                sendNextPacket();
        }
    }

    /**
     * 发送微信包数据
     *
     * @param frames       数据包集合
     * @param responseType 命令响应类型
     */
    private void sendWechatPackets(List<String> frames, ResponseType responseType) {
        // Hands each frame to writeCharacteristicHex on the WECHAT write characteristic after
        // removing every '[' and ']'; for example, "[0A0B]" becomes "0A0B". A null or empty list
        // writes nothing, and callers must call sendNextPacket themselves.
        if (frames == null || frames.size() <= 0) return;
        UUID serviceUuid = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
        UUID characteristicUuid = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
        for (int i = 0; i < frames.size(); i++) {
            writeCharacteristicHex(frames.get(i).toString().replace("[", "").replace("]", ""), serviceUuid, characteristicUuid,
                    2, PacketProfile.PACKET_RESPONSE_COMMAND, responseType);
        }
    }

    /**
     * 回调心率同步状态
     *
     * @param success true 成功，false 失败
     * @param error   错误码
     */
    private void notifyHeartRateSyncResult(boolean success, int error) {
        // Answers the pending heart-rate listener once and then drops it, so a later result with
        // no new request is ignored. Success reports the MAC address; failure reports the given
        // error code.
        if (heartRateListener != null) {
            String msg = "callback realtime heart rate sync state=" + success + "[" + error + "]";
            printLogMessage(getSupperLogInfo(deviceName, msg, LogCategory.Callback_Message, null, true));
            if (success)
                heartRateListener.onSuccess(macAddress);
            else
                heartRateListener.onFailure(error);
            heartRateListener = null;
        }
    }

    /**
     * 写入命令通道
     */
    @SuppressLint("InlinedApi")
    private void writeCommand(byte[] payload, boolean throughAncs, PacketProfile pushType, ResponseType responseType) {
        // Locked on the session, so choosing the channel, writing and calling sendNextPacket
        // cannot interleave with dispatchPushCommand, which holds the same lock. Java locks are
        // reentrant, so the nested call from there proceeds.
        synchronized (this) {
            UUID serviceUuid = null;
            UUID characteristicUuid = null;
            // The ANCS channel takes precedence over the protocol type. A5 and the three WECHAT
            // types map to their own channels, and any other type passes null UUIDs on to
            // writeCharacteristic.
            if (throughAncs) {
                serviceUuid = GattUuids.PEDOMETER_ANCS_SERVICE_UUID;
                characteristicUuid = GattUuids.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
            } else if (protocolType == ProtocolType.A5) {
                serviceUuid = GattUuids.PEDOMETER_SERVICE_UUID_A5;
                characteristicUuid = GattUuids.PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID;
            } else if (protocolType == ProtocolType.WECHAT_PEDOMETER || protocolType == ProtocolType.WECHAT_CALL_PEDOMETER || protocolType == ProtocolType.WECHAT_WEIGHT_SCALE) {
                serviceUuid = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
                characteristicUuid = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
            }
            writeCharacteristic(payload, serviceUuid, characteristicUuid, 2, pushType, responseType);
            sendNextPacket();
        }
    }

    /**
     * 发送来电提醒
     */
    private void sendCallReminder(BasePushMessage pushMessage) {
        // Sends a call reminder. For WECHAT_CALL_PEDOMETER, the first byte of the push data is
        // replaced with 0x92 before framing, so the array must not be empty. Other protocol types
        // besides A5 send nothing and report nothing to the push sender.
        byte[] sendData = pushMessage.getPushData();
        if (ProtocolType.WECHAT_CALL_PEDOMETER == this.protocolType) {
            sendData[0] = (byte) 0x92;
            List<String> frames = WechatPacketBuilder.buildRawFrames(sendData);
            sendWechatPackets(frames, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
            sendNextPacket();

        } else if (ProtocolType.A5 == this.protocolType) {
            // A5 reminders are encoded for target "8000" with the session key, as other A5 pushes
            // are.
            byte[] pushData = packetWriter.encode("8000", sendData, sessionKey);
            writeCommand(pushData, false, PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER, ResponseType.RESPONSE_PUSH_COMMAND);
        }
    }


    /**
     * 处理A5数据包并回复确认
     *
     * @param packet 数据包
     */
    @SuppressLint("InlinedApi")
    void handleDataPackage(DataPacket packet) {
        // Answers one A5 data packet. Unknown commands are logged and dropped. The command code is
        // read as hex, so "C7" gives 199, and that number is compared with the profile values.
        String cmd = packet.getCommandCode();
        String sn = packet.getTargetAddress();
        PacketProfile profile = DefaultPacketWriter.profileOf(cmd);
        if (profile == PacketProfile.EXCEPTION) {
            String warnLog = "failed to parse data package command,has exception..." + packet.toString();
            printLogMessage(getGeneralLogInfo(macAddress, warnLog, LogCategory.Warning_Message, null, true));
            return;
        }
        int intCmd = Integer.parseInt(cmd, 16);

        // Stored for later steps: WRITE_AUTH_RESPONSE reads the target address from currentPacket.
        // The header becomes the sessionKey that every later encode uses and that
        // onPushCommandNotify compares with AA01.
        this.currentPacket = packet;
        this.sessionKey = currentPacket.getHeader();
        byte[] payload = null;
        byte[] sendData = null;
        if (PacketProfile.PEDOMETER_DEVIE_INFO.getCommndValue() == intCmd) {
            // A device-info request is answered with the stored user profile, or with a default
            // one when none is stored for this MAC.
            PedometerUserInfo userInfo = DataCenter.getInstance().getUserInfo(macAddress);
            if (userInfo == null)
                payload = CommandBuilder.buildUserInfo(CommandBuilder.createDefaultUserInfo());
            else
                payload = CommandBuilder.buildUserInfo(userInfo);
            sendData = packetWriter.encode(sn, payload, sessionKey);
            writeCommand(sendData, false, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_A5_DATA_CONFIRM);

        } else if (PacketProfile.SPORTS_MODE_NOTIFY.getCommndValue() == intCmd) {
            handleSportsModeData(packet);
        } else {
            // Any other command gets a confirmation with status "01" that echoes the command code.
            payload = CommandBuilder.buildDataConfirm("01", cmd);
            sendData = packetWriter.encode(sn, payload, sessionKey);
            writeCommand(sendData, false, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_A5_DATA_CONFIRM);
        }
    }

    /**
     * enable notification response
     */
    void onCharacteristicEnabled(CharacteristicStatus status, UUID serviceUuid, UUID characteristicUuid) {
        // Called when a characteristic has been enabled. The heart-rate characteristic completes a
        // pending heart-rate request and moves the queue on. While dataCharEnabled is true, every
        // other callback re-runs SET_INDICATE_FOR_CHARACTERISTICS instead of advancing, so the
        // data queue gets built; otherwise the flow moves to the next step.
        if (characteristicUuid != null && characteristicUuid.equals(GattUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID)) {
            notifyHeartRateSyncResult(true, 0);
            sendNextPacket();
        } else if (dataCharEnabled) {//允许接收数据通知
            currentStep = OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS;
            handleStep(this.currentStep);
        } else {
            handleStep(nextStep());
        }
    }

    /**
     * 通道连接改变
     */
    void onConnectStateChanged(DeviceConnectState connectState) {
        // The new state is stored first, so the listeners called below read it.
        setConnectState(connectState);
        if (DeviceConnectState.CONNECTED_FAILED == connectState
                || DeviceConnectState.DISCONNECTED == connectState) {//连接失败或断开连接
            if (getEventListener() != null)//消息中心改变ANCS服务不可用通知
                getEventListener().notifyServiceState(macAddress, CallerServiceState.UNAVAILABLE);
            //异常时，结束心率同步回调
            if (sessionState == WorkStatus.SYNCING) {
                // On failure or disconnect while SYNCING during connect or characteristic setup,
                // it returns early: the heart-rate listener is kept, and no connection event is
                // sent.
                if (currentStep == OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS
                        || currentStep == OperatingDirective.CONNECT_DEVICE)
                    return;
            }
            // In every other failure case, a pending heart-rate request fails with code 24.
            notifyHeartRateSyncResult(false, 24);
        }
        // Only these four states reach the event listener; CONNECTED_GATT, set by startDataSync,
        // is stored but not announced.
        if ((DeviceConnectState.CONNECTED_SUCCESS == connectState || DeviceConnectState.DISCONNECTED == connectState
                || DeviceConnectState.CONNECTED_FAILED == connectState
                || DeviceConnectState.CONNECTING == connectState)
                && getEventListener() != null)
            getEventListener().notifyConnection(getDeviceId(), connectState, this);
    }

    /**
     * 下发推送命令
     */
    private void sendPushCommand(BasePushMessage pushMessage) {
        // Sends an alarm-clock push. WECHAT_CALL_PEDOMETER sends the push values as frames, or
        // empty request frames when there are none. It confirms the push at once when auto sync
        // runs on CALL_SERVICE; otherwise handleWechatPacket confirms it when a PEDOMETER_DATA_8C
        // packet arrives. Protocol types other than A5 send nothing.
        if (ProtocolType.WECHAT_CALL_PEDOMETER == this.protocolType) {
            if (pushMessage.getPushValues() == null || pushMessage.getPushValues().size() == 0)
                sendWechatPackets(WechatPacketBuilder.buildEmptyRequestFrames(), ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
            else
                sendWechatPackets(pushMessage.getPushValues(), ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);

            sendNextPacket();
            if (autoSync && serviceType == GattServiceType.CALL_SERVICE)
                getPushSender().confirmPush(macAddress, PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER);

        } else if (ProtocolType.A5 == this.protocolType) {
            // A5 alarm data is encoded for target "8000", and the push type of the message is kept
            // for the write.
            byte[] pushData = packetWriter.encode("8000", pushMessage.getPushData(), sessionKey);
            writeCommand(pushData, false, pushMessage.getPushType(), ResponseType.RESPONSE_PUSH_COMMAND);
        }
    }

    /**
     * 回调对外通知
     */
    private void deliverDataPackage(DataPacket packet) {
        // Forwards a received data packet; it is reached from handleMessage for arg1 1. Unknown
        // commands are dropped with a log, and with header AA01 the first four payload characters
        // are removed. Device config info goes to the push sender, with a type parsed from payload
        // characters 2 to 4 ("01020304" gives "02"), so that payload needs at least four
        // characters. Everything else goes to the event listener, when there is one.
        if (packet == null) {
            printLogMessage(getGeneralLogInfo(macAddress, "failed to call back data package,is null...", LogCategory.Warning_Message, null, true));
            return;
        }
        PacketProfile profile = DefaultPacketWriter.profileOf(packet.getCommandCode());
        if (profile == PacketProfile.EXCEPTION) {
            printLogMessage(getGeneralLogInfo(macAddress, "failed to call back data package,has exception...", LogCategory.Warning_Message, null, true));
            return;
        }
        //移除AA01
        String payload = null;
        if ("AA01".equalsIgnoreCase(packet.getHeader()))
            payload = packet.getPayload().substring(4);
        else payload = packet.getPayload();
        if (profile == PacketProfile.UPLOAD_DEVICE_CONFIG_INFO) {
            DeviceConfigInfoType type = DataParser.parseConfigType(payload.substring(2, 4));
            getPushSender().sendConfigInfo(macAddress, payload, type);
        } else if (getEventListener() != null)
            getEventListener().notifyDataPackage(deviceInfo, payload, profile);

    }

    /**
     * 写通道
     */
    void onCharacteristicWritten(CharacteristicStatus status, UUID serviceUuid, UUID characteristicUuid) {
        // Called when a write has completed. Heart-rate writes finish the heart-rate request.
        // During an upgrade set up by upgradeDevice, a completion hands the file to
        // UpgradeManager. Otherwise writes are now possible, so notifyReady is set.
        if (characteristicUuid != null && characteristicUuid.equals(GattUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID)) {
            notifyHeartRateSyncResult(true, 0);
            sendNextPacket();
        } else if (DeviceUpgradeStatus.UPGRADING == upgradeStatus && upgradeFile != null && upgradeListener != null) {
            printLogMessage(getGeneralLogInfo(macAddress, "send upgrade notification from sync worker...", LogCategory.Upgrade_Message, null, true));
            UpgradeManager.getInstance().startUpgrade(macAddress, upgradeFile, upgradeCallback);
        } else {
            notifyReady = true;
            // Pairs with the 10001 branch of handleWechatPacket: whichever comes second, this
            // callback or the auth packet, advances the step, so the reply is sent in either
            // order. Only the two auth-response steps are run here.
            if (wechatAuthorized && currentStep == OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS) {
                currentStep = nextStep();
                if (currentStep == OperatingDirective.WRITE_AUTH_RESPONSE || currentStep == OperatingDirective.WRITE_AUTH_RESPONSE_FOR_WECHAT)//微信验证回复
                    handleStep(currentStep);
            }
        }
    }

    /**
     * 处理连接断开事件
     */
    @SuppressLint("NewApi")
    private void cleanupConnection(DisconnectStatus status) {
        // Resets the session on any ending. Pending voltage and heart-rate listeners are dropped
        // without a callback, and queued push writes are answered with code 24. ANCS
        // unavailability is reported once, because characteristicPermitted is cleared at the same
        // time. The upgrade fields are left as they are.
        super.resetCallbacks();
        heartRateListener = null;
        voltageListener = null;
        dataCharEnabled = false;
        //如果正在发送，结束回调
        flushPendingWrites();

        if (characteristicPermitted && getEventListener() != null) {
            characteristicPermitted = false;//重置标识符
            getEventListener().notifyServiceState(macAddress, CallerServiceState.UNAVAILABLE);
        }
        //发送连接断开通知
        if (DisconnectStatus.REQUEST != status)
            notifyDisconnect(status);

        // Undoes the addDevice done in connect and connectByAddress.
        DataCenter.getInstance().removeDevice(macAddress);
    }


    /**
     * 写命令消息
     */
    private void dispatchPushCommand(BasePushMessage pushMessage) {
        // Routes one push message. UpgradeHelper.isPacketAllowed decides by protocol, service type
        // and profile, and a refusal is reported with code 8. ANCS and call messages also need
        // characteristicPermitted; without it they are only logged, and no result is reported.
        // Every other profile besides alarm and call reminder is encoded for target "8000", and
        // config queries expect RESPONSE_QUERY_MESSAGE instead of RESPONSE_PUSH_COMMAND.
        synchronized (this) {
            PacketProfile profile = pushMessage.getPushType();
            boolean allow = UpgradeHelper.isPacketAllowed(protocolType, serviceType, profile);
            if (allow) {
                // ANCS data is written as given, without packetWriter encoding, through the ANCS
                // channel.
                if (PacketProfile.PUSH_ANCS_MESSAGE == profile) {//发送至特征
                    if (!characteristicPermitted) {
                        printLogMessage(getGeneralLogInfo(macAddress, "no permission to send ancs message to device,characteristic no enable...", LogCategory.Warning_Message, null, true));
                    } else
                        writeCommand(pushMessage.getPushData(), true, profile, ResponseType.RESPONSE_CALL_MESSAGE);
                } else if (PacketProfile.PUSH_CALL_MESSAGE == profile) {
                    if (!characteristicPermitted) {
                        printLogMessage(getGeneralLogInfo(macAddress, "no permission to send call message to device,characteristic no enable...", LogCategory.Warning_Message, null, true));
                    } else {
                        PhoneStateMessage phoneStateMessage = pushMessage.getPhoneStateMessage();
                        sendCallNotification(phoneStateMessage.getCallNumber(), phoneStateMessage.getPhoneState());
                    }
                } else if (PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER == profile) {
                    sendPushCommand(pushMessage);
                } else if (PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER == profile) {
                    sendCallReminder(pushMessage);
                } else {
                    byte[] payload = packetWriter.encode("8000", pushMessage.getPushData(), sessionKey);
                    ResponseType responseType = ResponseType.RESPONSE_PUSH_COMMAND;
                    if (PacketProfile.QUERY_DEVICE_CONFIG_INFO == profile)
                        responseType = ResponseType.RESPONSE_QUERY_MESSAGE;
                    writeCommand(payload, false, profile, responseType);
                }
            } else {
                printLogMessage(getPrintLogInfo("no permission to write push command to device with protocol =" + this.protocolType, 1));
                getPushSender().sendPush(macAddress, profile, 8);
            }
        }

    }


    /**
     * 写入用户信息
     */
    private void writeUserInfo(DataPacket packet) {
        // Answers a WECHAT user-info request. With a stored profile, the record holds weight,
        // height times 100 (1.75 gives 175.0), the weekly step target and 0; without one, only the
        // command code is echoed. Frames are handed over but not sent; the caller follows with
        // sendNextPacket.
        PedometerUserInfo userInfo = DataCenter.getInstance().getUserInfo(macAddress);
        List<String> frames = null;
        if (userInfo != null) {
            float weight = userInfo.getWeight();
            float height = userInfo.getHeight() * 100;
            int total = userInfo.getWeekTargetSteps();
            String payload = WechatPacketBuilder.buildRecordString(packet.getCommandCode(), weight, height, total, 0);
            frames = WechatPacketBuilder.buildToggleRequestFrames(packet.getTargetAddress(), true, payload);
            String infoLog = "write user info{height=" + height
                    + ", weight=" + weight
                    + ", stepsTarget=" + total + "}, cmd=" + packet.getCommandCode();
            printLogMessage(getSupperLogInfo(deviceName, infoLog, LogCategory.Operating_Msg, null, true));
        } else {
            frames = WechatPacketBuilder.buildToggleRequestFrames(packet.getTargetAddress(), true, packet.getCommandCode());
            String infoLog = "write default user info = " + packet.getCommandCode();
            printLogMessage(getSupperLogInfo(deviceName, infoLog, LogCategory.Operating_Msg, null, true));
        }
        sendWechatPackets(frames, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
    }

    /**
     * 处理微信数据
     *
     * @param packet 消息通知
     */
    final void handleWechatPacket(DataPacket packet) {
        // Handles the three WECHAT message types. For 10001 it sends the request frames as the
        // auth reply and marks the session authorised. The step advances here only if notifyReady
        // is already set, and the next step must then be WRITE_AUTH_RESPONSE_FOR_WECHAT, or the
        // connection is cancelled.
        if (10001 == packet.getMessageType()) {
            sendWechatPackets(WechatPacketBuilder.buildRequestFrames(packet.getTargetAddress()), ResponseType.RESPONSE_WECHAT_AUTH);
            wechatAuthorized = true;
            if (notifyReady) {
                currentStep = nextStep();
                if (currentStep == OperatingDirective.WRITE_AUTH_RESPONSE_FOR_WECHAT)//微信验证回复
                    handleStep(currentStep);
                else {
                    String error = "next step is error when receive auth pqcket >> " + describeFlow();
                    printLogMessage(getGeneralLogInfo(macAddress, error, LogCategory.Program_Exception, null, false));
                    cleanupConnection(DisconnectStatus.CANCEL);
                }
            }
        } else if (10003 == packet.getMessageType()) {
            // 10003 is where a WECHAT connection is reported as CONNECTED_SUCCESS. Time-sync
            // frames are handed over and sent at once only if the flow already waits at
            // WRITE_INIT_RESPONSE_FOR_WECHAT.
            initAcknowledged = true;
            onConnectStateChanged(DeviceConnectState.CONNECTED_SUCCESS);
            sendWechatPackets(WechatPacketBuilder.buildTimeSyncFrames(packet.getTargetAddress()), ResponseType.RESPONSE_WECHAT_INIT);
            if (currentStep == OperatingDirective.WRITE_INIT_RESPONSE_FOR_WECHAT)
                handleStep(currentStep);
        } else if (10002 == packet.getMessageType()) {
            // 10002 carries data. It first moves past the init-response step. Data is accepted
            // only at WAITING_TO_RECEIVE_DATA, and in any other step the connection is cancelled.
            if (currentStep == OperatingDirective.WRITE_INIT_RESPONSE_FOR_WECHAT)
                currentStep = nextStep();
            if (currentStep == OperatingDirective.WAITING_TO_RECEIVE_DATA) {
                PacketProfile profile = WechatPacketBuilder.fromProfileCode(packet.getCommandCode());
                // PEDOMETER_DATA_80 and PEDOMETER_DATA_C7 packets are answered with user info
                // before the payload is forwarded.
                if (PacketProfile.PEDOMETER_DATA_80 == profile
                        || PacketProfile.PEDOMETER_DATA_C7 == profile) {//获取用户信息
                    writeUserInfo(packet);
                    // sendNextPacket runs before the event listener is called, so the reply is
                    // started first.
                    sendNextPacket();
                    if (getEventListener() != null)//回调数据包
                        getEventListener().notifyDataPackage(deviceInfo, packet.getPayload(), profile);
                } else if (PacketProfile.PEDOMETER_DATA_8C == profile) {
                    // The two characters at payload positions 2 to 4 choose which push is
                    // confirmed: "92" maps to the call-reminder push, and any other value to the
                    // alarm push. The value is also echoed in the reply frames.
                    String type = packet.getPayload().substring(2, 4);
                    List<String> frames = WechatPacketBuilder.buildToggleFramesWithTag(packet.getTargetAddress(), true, packet.getCommandCode(), type);
                    PacketProfile pushType = PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER;
                    if ("92".equalsIgnoreCase(type))
                        pushType = PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER;
                    getPushSender().confirmPush(macAddress, pushType);
                    sendWechatPackets(frames, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
                    sendNextPacket();
                } else {
                    // Any other data profile gets a plain acknowledgement and is forwarded.
                    sendWechatPackets(WechatPacketBuilder.buildToggleRequestFrames(packet.getTargetAddress(), true, packet.getCommandCode()),
                            ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
                    if (getEventListener() != null)//回调数据包
                        getEventListener().notifyDataPackage(deviceInfo, packet.getPayload(), profile);
                    sendNextPacket();
                }
            } else {
                String error = "no login packet were received,reject connection  >> " + describeFlow();
                printLogMessage(getGeneralLogInfo(macAddress, error, LogCategory.Warning_Message, null, false));
                cleanupConnection(DisconnectStatus.CANCEL);
            }
        }
    }

    /**
     * 断开连接请求
     */
    @Override
    public void disconnect() {
        // Ends the session on request: scanning stops, the base session is released, and cleanup
        // runs with REQUEST, so no disconnect event is sent.
        super.stopScanning();
        super.releaseSession();
        cleanupConnection(DisconnectStatus.REQUEST);
    }

    /**
     * 重启连接
     */
    @Override
    protected void reconnect() {
        // Tries to reopen the link. It refuses while an upgrade is pending and marks
        // reconnectBlocked. With Bluetooth off it only logs, except that a stored state of 0XFF
        // first runs handleAbnormalDisconnect. It then applies the same limit as
        // handleAbnormalDisconnect, raises the count and reconnects with a fresh GATT queue built
        // from deviceInfo. Exceptions are recorded, not thrown.
        try {
            if (DeviceUpgradeStatus.UPGRADING == upgradeStatus && upgradeFile != null && upgradeListener != null) {
                String msg = "no permission to reconnect device,upgrade status error >> " + upgradeStatus;
                printLogMessage(getSupperLogInfo(macAddress, msg, LogCategory.Reconnect_Message, null, false));
                reconnectBlocked = true;
                return;
            }
            if (!BluetoothController.getInstance().isBluetoothEnabled()) {
                int bleFlag = LsBleManager.currentBluetoothState;
                if (bleFlag == 0XFF) {
                    String msg = "bluetooth state reset=" + bleFlag + "; init reconnect[" + macAddress + "]";
                    printLogMessage(getGeneralLogInfo(macAddress, msg, LogCategory.Reconnect_Message, null, true));
                    handleAbnormalDisconnect();
                }
                String msg = "failed to reconnect device,bluetooth unavailiable=" + LsBleManager.currentBluetoothState;
                printLogMessage(getSupperLogInfo(macAddress, msg, LogCategory.Reconnect_Message, null, false));
                return;
            }
            boolean allow = super.checkReconnectLimit(5, 3);
            if (!allow) {
                String info = "resume scanning=" + reconnectCount + " ;lastCacheTime:" + getLastCacheTime() + "; from[" + macAddress + "]";
                printLogMessage(getGeneralLogInfo(macAddress, info, LogCategory.Cancel_Reconnect, null, true));
                cleanupConnection(DisconnectStatus.REQUEST);
                super.stopScanning();
                getEventListener().notifyReconnectCancelled(deviceInfo, this);
                return;
            }
            prepareReconnect();
            reconnectBlocked = false;
            // The count is raised before connect checks its parity: after a reset to 2 this gives
            // 3, which is odd, so the cached device is not released; from 3 it gives 4, and the
            // device is released.
            reconnectCount++;
            String info = "reconnect syncing device[" + macAddress + "]; count=" + reconnectCount;
            DebugLogger.log(this, info, 1);
            ActionRecorder.getInstance().record(macAddress, LogCategory.Reconnect_Message, true, info, null);
            //初始化Gatt操作
            Queue gattAccesses = GattQueueFactory.createQueue(deviceInfo);
            // A found BluetoothDevice goes through connect, reusing autoSync and sessionState;
            // otherwise the address path is used and always passes SYNCING. Both refuse to run
            // unless sessionState is FREE.
            BluetoothDevice device = BluetoothController.getInstance().findDevice(macAddress);
            if (device != null)//重新获取BluetoothDevice对象
                connect(device, gattAccesses, autoSync, sessionState);
            else
                connectByAddress(macAddress, gattAccesses, WorkStatus.SYNCING);
        } catch (Exception e) {
            e.printStackTrace();
            ActionRecorder.getInstance().record(macAddress, LogCategory.Warning_Message, false, "failed to reconnect device,has exception...", null);
        }
    }

    /**
     * 重连超时
     */
    @Override
    protected void handleConnectTimeout() {
        // Handles a connect that did not finish in time. A connection that already succeeded, or
        // Bluetooth being off, leaves everything unchanged. Otherwise the GATT is closed and
        // dropped, and the session goes FREE. A retry is posted after 5 seconds when gatt is still
        // set and no cancellation was raised.
        try {
            if (DeviceConnectState.CONNECTED_SUCCESS == connectState) {//连接成功，取消操作
                String errorMsg = "no permission to cancel device connection,state=" + connectState;
                printLogMessage(getAdvancedLogInfo(macAddress, errorMsg, LogCategory.Warning_Message, null, true));
                return;
            }
            if (!BluetoothController.getInstance().isBluetoothEnabled()) {
                String error = "unhandle connection request,bluetooth status error..";
                printLogMessage(getSupperLogInfo(macAddress, error, LogCategory.Warning_Message, null, false));
                return;
            }
            closeGatt();
            disconnectGatt();
            sessionState = WorkStatus.FREE;
            try {
                reconnectCancelled = false;
                Thread.sleep(5 * 1000);
                if (gatt != null && !reconnectCancelled) {
                    // Triples the count before the retry: 1 becomes 3, 2 becomes 6, and 0 stays 0;
                    // reconnect then adds one more.
                    reconnectCount += reconnectCount * 2;
                    handler.post(reconnectRunnable);
                }
            } catch (InterruptedException e1) {
                ActionRecorder.getInstance().record(macAddress, LogCategory.Warning_Message, false,
                        "failed to reconnect device,has excception when thread sleep...", null);
                e1.printStackTrace();
                if (gatt != null && !reconnectCancelled)
                    handler.postDelayed(reconnectRunnable, 5 * 1000);
            }
        } catch (Exception e) {
            printLogMessage(getAdvancedLogInfo(macAddress, "faield to handle connection time out,has exception...", LogCategory.Warning_Message, null, false));
            e.printStackTrace();
        }
    }

    /**
     * 开启数据特征，开始同步数据
     */
    public void startDataSync() {
        // Turns on data notifications only for a session that is connected, on CALL_SERVICE, and
        // idle at WAITING_TO_RECEIVE_DATA; any other case is only logged.
        if (getConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
            printLogMessage(getPrintLogInfo("failed to enable measured data character,not connect...", 1));
            return;
        }
        if (GattServiceType.CALL_SERVICE != serviceType || currentStep != OperatingDirective.WAITING_TO_RECEIVE_DATA) {
            String sendError = "no permission to enable measured data character,type =" + serviceType + "; flow >>" + currentStep;
            printLogMessage(getGeneralLogInfo(macAddress, sendError, LogCategory.Warning_Message, null, false));
            return;
        }
        // Once the state is CONNECTED_GATT, a second call fails the first check, and
        // onPushCommandNotify, upgradeDevice and syncRealtimeHeartRate refuse work until the state
        // becomes CONNECTED_SUCCESS again.
        setConnectState(DeviceConnectState.CONNECTED_GATT);
        printLogMessage(getGeneralLogInfo(macAddress, "enable data character,start sync data now....", LogCategory.Warning_Message, null, true));
        // Set before enabling, so the resulting onCharacteristicEnabled callback re-runs
        // SET_INDICATE_FOR_CHARACTERISTICS and builds the USER_DEFINED queue.
        dataCharEnabled = true;
        List<String> uuids = new ArrayList<String>();
        uuids.add("A501");
        uuids.add("FEC8");
        enableNotification(uuids, gattProfile.getServiceUuids());
    }

    /**
     * 重置重连次数
     */
    public void resetReconnectCount() {
        // Sets the count to 2. A direct connect call then sees an even count and releases the
        // cached device; reconnect first makes it 3, which is odd, and keeps the device.
        String rsSession = "reset device's reconnect count:" + reconnectCount
                + "; time=" + getCurrentTime();
        printLogMessage(getSupperLogInfo(macAddress, rsSession, LogCategory.Warning_Message, null, true));
        reconnectCount = 2;
    }

    /**
     * 连接设备
     *
     * @param bleDevice      蓝牙设备对象
     * @param accesses       Gatt操作队列
     * @param enableAutoSync 是否自动同步
     * @param state          当前状态
     */
    @Override
    public void connect(BluetoothDevice bleDevice, Queue accesses,
                        boolean enableAutoSync, WorkStatus state) {
        // Opens a link to a found device. It runs only when sessionState is FREE and the device,
        // its address and the queue are all set. Each call builds a new packet writer for the
        // address and clears the handshake, permission and upgrade fields. The protocol comes from
        // deviceInfo through ProtocolType.valueOf, which throws IllegalArgumentException for a
        // name with no matching constant.
        if (WorkStatus.FREE != sessionState) {
            String error = "failed to send connect device request,status error=" + sessionState;
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), error, LogCategory.Warning_Message, null, false));
            return;
        }
        if (bleDevice == null || bleDevice.getAddress() == null || accesses == null) {
            String error = "failed to send connect device request with BluetoothDevice=" + bleDevice;
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), error, LogCategory.Warning_Message, null, false));
            return;
        }
        dataCharEnabled = false;
        serviceType = GattServiceType.ALL;
        packetWriter = new DefaultPacketWriter(bleDevice.getAddress(), packetEventCallback);
        this.autoSync = enableAutoSync;
        this.sessionKey = null;
        this.notifyReady = false;
        sessionProtocolType = ProtocolType.valueOf(deviceInfo.getProtocolType());
        initAcknowledged = false;
        characteristicPermitted = false;
        upgradeStatus = DeviceUpgradeStatus.UNKNOWN;
        upgradeFile = null;
        upgradeListener = null;
        reconnectBlocked = false;
        // WECHAT pedometers with auto sync start on CALL_SERVICE, which startDataSync later
        // requires.
        if ((ProtocolType.WECHAT_CALL_PEDOMETER == sessionProtocolType
                || ProtocolType.WECHAT_PEDOMETER == sessionProtocolType) && enableAutoSync)
            serviceType = GattServiceType.CALL_SERVICE;
        onConnectStateChanged(DeviceConnectState.CONNECTING);
        DataCenter.getInstance().addDevice(bleDevice.getAddress());
        BluetoothDevice device = BluetoothController.getInstance().getDevice(bleDevice.getAddress());
        //间隔释放连接对象
        if (device != null && (reconnectCount % 2) == 0) {
            BluetoothController.getInstance().releaseDevice(device);
        }
        // gattEventCallback receives the GATT results of this connection.
        super.connectInternal(bleDevice.getAddress(), accesses, gattEventCallback, state);
    }

    /**
     * 对回调消息进行分发
     *
     * @param msg 消息通知
     */
    @Override
    protected void handleMessage(Message msg) {
        // Dispatches messages from the handler. A null message or null payload is ignored. arg1 3
        // carries voltage bytes and arg1 1 a DataPacket; any other arg1 is dropped.
        if (msg == null || msg.obj == null)
            return;
        if (3 == msg.arg1) {//电量
            byte[] voltageBuffer = (byte[]) msg.obj;
            // The reading is cached with its raw bytes even when nobody is waiting, so a later
            // readVoltage can answer from the cache.
            voltage = DataParser.parseVoltage(voltageBuffer);
            voltage.setSourceData(voltageBuffer);
            int state = voltage.getFlag();
            float value = voltage.getValue();
            // The waiting listener is answered once and then cleared.
            if (voltageListener != null) {
                voltageListener.onDeviceVoltageValue(voltageBuffer, state, value);
                voltageListener = null;
                String infoMsg = "call back voltage value >> " + value + ", flag=" + VoltageState.toString(state);
                ActionRecorder.getInstance().record(macAddress, LogCategory.Data_Parse, true, infoMsg, null);
            }

        } else if (1 == msg.arg1) {//发送回调消息
            deliverDataPackage((DataPacket) msg.obj);
        }
    }

    /**
     * 读取电池电量及电压
     *
     * @param listener listener
     */
    public void readVoltage(OnDeviceReadListener listener) {
        //缓存数据
        if (voltage != null && voltage.isValid())
            listener.onDeviceVoltageValue(voltage.getSourceData(), voltage.getFlag(), voltage.getValue());
        else if (DeviceUpgradeStatus.UPGRADING == upgradeStatus && upgradeFile != null && upgradeListener != null) {
            // Reached only when there is no valid cached voltage, so the cache answers even during
            // an upgrade. A pending upgrade is answered with null, -1 and -1 instead of a read.
            String errorMsg = "no permission to read device's voltage,status error >> " + upgradeStatus;
            printLogMessage(getGeneralLogInfo(macAddress, errorMsg, LogCategory.Read_Character, null, false));
            listener.onDeviceVoltageValue(null, -1, -1);
        } else if (getConnectState() != DeviceConnectState.CONNECTED_SUCCESS && currentStep != OperatingDirective.WAITING_TO_RECEIVE_DATA) {
            // The read is rejected only when both conditions hold: a session in CONNECTED_GATT
            // that is at WAITING_TO_RECEIVE_DATA still reads.
            String error = "failed to read device voltage,status error >> " + getConnectState() + " ;flow >> " + currentStep;
            printLogMessage(getGeneralLogInfo(macAddress, error, LogCategory.Read_Character, null, false));
            listener.onDeviceVoltageValue(null, -1, -1);
        } else {
            // Stored before the read so that handleMessage, or a read timeout, can answer it.
            voltageListener = listener;
            /**获取电量*/
            List<String> uuids = new ArrayList<String>();
            uuids.add("FCC8");
            // A false result means the read was not started, so the listener gets null, -1 and -1
            // at once.
            boolean success = super.readCharacteristic(uuids);
            if (!success) {
                String error = "failed to read device voltage,unsupported...." + gattProfile.getSupportedServices();
                printLogMessage(getGeneralLogInfo(macAddress, error, LogCategory.Read_Character, null, false));
                listener.onDeviceVoltageValue(null, -1, -1);
            }
        }
    }

    /**
     * 下发命令
     */
    @Override
    public void onPushCommandNotify(BasePushMessage pushMessage) {
        // Entry point for push commands. Messages without a type are ignored with no report. In
        // any state other than CONNECTED_SUCCESS the answer is code 7. A config query also gets
        // code 7 unless sessionKey equals AA01 ignoring case, and a null sessionKey fails that
        // check.
        if (pushMessage == null || pushMessage.getPushType() == null) return;
        printLogMessage(getPrintLogInfo("on push command notify with obj >>" + pushMessage.toString(), 3));
        if (DeviceConnectState.CONNECTED_SUCCESS == connectState) {
            if (PacketProfile.QUERY_DEVICE_CONFIG_INFO == pushMessage.getPushType() && !"AA01".equalsIgnoreCase(sessionKey)) {
                getPushSender().sendPush(macAddress, pushMessage.getPushType(), 7);
                return;
            }
            dispatchPushCommand(pushMessage);
        } else
            getPushSender().sendPush(macAddress, pushMessage.getPushType(), 7);
    }

    /**
     * 升级设备
     *
     * @param upgradeFile     升级文件
     * @param upgradeListener 升级监听对象
     */
    public void upgradeDevice(File upgradeFile, OnDeviceUpgradeListener upgradeListener) {
        // Starts a firmware upgrade. Without a connection, the listener gets UPGRADE_FAILURE with
        // code 7. When canUpgrade refuses, nothing more happens here. A ready file enables
        // indication on A701 and keeps the upgrade fields, so a later onCharacteristicWritten that
        // is not for heart rate hands the file to UpgradeManager.
        if (DeviceConnectState.CONNECTED_SUCCESS != connectState) {
            String error = "failed to upgrade device,not connected...";
            printLogMessage(getGeneralLogInfo(macAddress, error, LogCategory.Upgrade_Message, null, false));
            upgradeListener.onDeviceUpdradeStateChange(macAddress, DeviceUpgradeStatus.UPGRADE_FAILURE, 7);
            return;
        }
        //检索是否允许即可开始升级
        boolean canUpgradeNow = UpgradeHelper.getInstance().canUpgrade(macAddress, upgradeFile, upgradeListener);
        if (canUpgradeNow) {
            boolean readyToUpgrade = UpgradeHelper.getInstance().isUpgradeFileReady(upgradeFile);
            if (readyToUpgrade) {
                printLogMessage(getSupperLogInfo(macAddress, "enable upgrade service from sync worker...", LogCategory.Upgrade_Message, null, true));
                this.upgradeFile = upgradeFile;
                this.upgradeListener = upgradeListener;
                this.upgradeStatus = DeviceUpgradeStatus.UPGRADING;
                List<String> uuids = new ArrayList<String>();
                uuids.add("A701");
                super.enableIndication(uuids, gattProfile.getServiceUuids());
            } else {
                // A file that is not ready keeps the same fields and disconnects.
                // cleanupConnection leaves them set, so reconnect stays blocked and readVoltage
                // refuses without a valid cache until a new connect clears them.
                printLogMessage(getGeneralLogInfo(macAddress, "send cancel connection request for upgrade ...", LogCategory.Upgrade_Message, null, true));
                this.upgradeFile = upgradeFile;
                this.upgradeListener = upgradeListener;
                this.upgradeStatus = DeviceUpgradeStatus.UPGRADING;
                disconnect();
            }
        }
    }

    /**
     * 通过mac地址连接设备
     *
     * @param mac      设备地址
     * @param accesses Gatt操作队列
     * @param state    当前状态
     */
    @Override
    public void connectByAddress(String mac, Queue accesses, WorkStatus state) {
        // Same setup as connect, but for an address that BluetoothAdapter.checkBluetoothAddress
        // accepts. Unlike connect, it keeps serviceType and autoSync from the previous session.
        if (WorkStatus.FREE != sessionState) {
            String error = "failed to send connect device request,status error=" + sessionState;
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), error, LogCategory.Warning_Message, null, false));
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(mac) || accesses == null) {
            String error = "failed to send connect device request with address=" + mac;
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), error, LogCategory.Warning_Message, null, false));
            return;
        }
        packetWriter = new DefaultPacketWriter(mac, packetEventCallback);
        dataCharEnabled = false;
        sessionKey = null;
        notifyReady = false;
        initAcknowledged = false;
        characteristicPermitted = false;
        sessionProtocolType = ProtocolType.valueOf(deviceInfo.getProtocolType());
        upgradeStatus = DeviceUpgradeStatus.UNKNOWN;
        upgradeFile = null;
        upgradeListener = null;
        reconnectBlocked = false;
        onConnectStateChanged(DeviceConnectState.CONNECTING);
        DataCenter.getInstance().addDevice(mac);
        // Same even-count release as connect.
        BluetoothDevice device = BluetoothController.getInstance().getDevice(mac);
        //间隔释放连接对象
        if (device != null && (reconnectCount % 2) == 0)
            BluetoothController.getInstance().releaseDevice(device);
        super.connectInternal(mac, accesses, gattEventCallback, state);
    }


    /**
     * enable real heart rate data
     *
     * @param enable   true enable heart rate,false disable heart rate
     * @param listener OnSettingListener
     */
    public void syncRealtimeHeartRate(boolean enable, OnSettingListener listener) {
        // Switches realtime heart rate on or off. It needs CONNECTED_SUCCESS at
        // WAITING_TO_RECEIVE_DATA; otherwise the listener gets code 7. A request for the state
        // already recorded succeeds at once with the device name.
        if (getConnectState() != DeviceConnectState.CONNECTED_SUCCESS || currentStep != OperatingDirective.WAITING_TO_RECEIVE_DATA) {
            String error = "failed to sync real time heart rate data,state=" + getConnectState() + "; step=" + currentStep;
            printLogMessage(getGeneralLogInfo(macAddress, error, LogCategory.Operating_Msg, null, false));
            listener.onFailure(7);
            return;
        }
        if (heartRateSyncState == RealtimeHeartRateDataSyncState.START && enable) {
            listener.onSuccess(deviceName);
            return;
        } else if (heartRateSyncState == RealtimeHeartRateDataSyncState.STOP && !enable) {
            listener.onSuccess(deviceName);
            return;
        } else if (heartRateListener != null) {
            // While a request is still open, the new listener replaces the old one and no second
            // GATT operation starts; the old listener gets no callback.
            heartRateListener = listener;
            String error = "no permission to sync realtime heart rate again,status=" + enable;
            printLogMessage(getGeneralLogInfo(deviceName, error, LogCategory.Operating_Msg, null, true));
            return;
        }
        List<String> uuids = new ArrayList<String>();
        // 2A37 selects the heart-rate characteristic that the callbacks check. Enabling uses
        // indication and disabling uses notification, and a false result returns code 8.
        uuids.add("2A37");
        if (enable) {
            boolean success = super.enableIndication(uuids, gattProfile.getServiceUuids());
            if (!success) {
                printLogMessage(getGeneralLogInfo(macAddress, "failed to sync real time heart rate data,unsupported", LogCategory.Operating_Msg, null, false));
                listener.onFailure(8);
                return;
            }
        } else {
            boolean success = super.enableNotification(uuids, gattProfile.getServiceUuids());
            if (!success) {
                printLogMessage(getGeneralLogInfo(macAddress, "failed to sync real time heart rate data,unsupported", LogCategory.Operating_Msg, null, false));
                listener.onFailure(8);
                return;
            }
        }
        // The state is recorded before the device answers. The result comes back through the
        // enable or write callbacks, through a timeout with code 28, or through a disconnect with
        // code 24.
        heartRateSyncState = enable ? RealtimeHeartRateDataSyncState.START : RealtimeHeartRateDataSyncState.STOP;
        heartRateListener = listener;
        String syncState = enable ? "Enable" : "Disable";
        String msg = "try to sync realtime heart rate,status=" + syncState;
        printLogMessage(getSupperLogInfo(deviceName, msg, LogCategory.Operating_Msg, null, true));
        sendNextPacket();
    }


    /**
     * 读取超时
     */
    @Override
    protected void onReadCharacteristicTimeout(GattOperation gattAccess) {
        // A read timeout answers any waiting voltage listener with null, -1 and -1. Only when
        // Bluetooth is on does it also move the queue on.
        printLogMessage(getSupperLogInfo(macAddress, "failed to read character,times out....", LogCategory.Read_Character, null, false));
        if (!BluetoothController.getInstance().isBluetoothEnabled()) {
            String error = "unhandle read character request,bluetooth status error..";
            printLogMessage(getSupperLogInfo(macAddress, error, LogCategory.Warning_Message, null, false));
            if (voltageListener != null) {
                voltageListener.onDeviceVoltageValue(null, -1, -1);
                voltageListener = null;
            }
        } else {
            sendNextPacket();
            if (voltageListener != null) {
                voltageListener.onDeviceVoltageValue(null, -1, -1);
                voltageListener = null;
            }
        }
    }

    /**
     * 特征激活超时
     */
    @Override
    protected void onEnableCharacteristicTimeout(GattOperation gattAccess) {
        // Only enable operations on the heart-rate characteristic are handled here: the heart-rate
        // request fails with code 28, and the queue moves on. Other timeouts are ignored here.
        if (gattAccess != null && gattAccess.getOperation() == CharacteristicStatus.ENABLE_CHARACTERISTIC) {
            if (gattAccess.getCharacteristicUuid() != null
                    && GattUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID.equals(gattAccess.getCharacteristicUuid())) {
                printLogMessage(getSupperLogInfo(deviceName, "failed to sync heart rate,timeout", LogCategory.Callback_Message, null, true));
                notifyHeartRateSyncResult(false, 28);
                sendNextPacket();
            }
        }
    }

    /**
     * 实时心率数据通知超时
     */
    @Override
    protected void onHeartRateNotifyTimeout(GattOperation gattAccess) {
        // Same handling as onEnableCharacteristicTimeout, applied to the heart-rate notify
        // timeout.
        if (gattAccess != null && gattAccess.getOperation() == CharacteristicStatus.ENABLE_CHARACTERISTIC) {
            if (gattAccess.getCharacteristicUuid() != null
                    && GattUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID.equals(gattAccess.getCharacteristicUuid())) {
                printLogMessage(getSupperLogInfo(deviceName, "failed to sync heart rate,timeout", LogCategory.Callback_Message, null, true));
                notifyHeartRateSyncResult(false, 28);
                sendNextPacket();
            }
        }
    }

}
