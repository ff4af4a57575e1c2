/*
 * Runs a firmware upgrade session over BLE: connectDevice or connectAddress loads the upgrade file
 * into a HexProcessor and opens the link. The upgrade then steps through OperatingDirective
 * values, where processDirective writes the payload for one step and handleDfuResponse reacts to
 * the reply for the current step and picks the next. Shared fields such as currentDirective,
 * firmwareFrames, frameCount, imageSize, readyToSend and proceedAfterInit decide whether the next
 * step is sent at once or held back. Status goes out through setUpgradeStatus, which reports
 * nothing more once UPGRADE_FAILURE has been set. Disconnects, connect timeouts and user
 * cancellation go through handleAbnormalDisconnect, reconnect and resetAndDisconnect, which retry
 * only while Bluetooth is ready and the status is one of the two connect phases.
 */
package com.calrovia.ble.b.e.a;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.core.log.DeviceLogger;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.a.c.HexProcessor;
import com.calrovia.ble.a.c.ProcessorCallback;
import com.calrovia.ble.message.BasePushMessage;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.protocol.codec.PacketCodec;
import com.calrovia.ble.protocol.codec.PacketListener;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.command.packet.PacketEncoder;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.session.BaseDeviceSession;
import com.calrovia.ble.protocol.session.DeviceConnection;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BleConnectionManager;
import com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation;
import com.calrovia.ble.util.DataParser;
import com.calrovia.ble.util.TextEncoder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Upgrade session built on BaseDeviceSession; the three callback objects below each receive this
 * instance so they can call back into its package-private methods.
 */
@SuppressLint("InlinedApi")
public class DeviceUpgrader extends BaseDeviceSession {

    /**
     * Current upgrade phase; setUpgradeStatus stops changing it after UPGRADE_FAILURE, but
     * connectDevice, connectAddress and handleDfuResponse also assign it directly without going
     * through that guard.
     */
    private DeviceUpgradeStatus upgradeStatus;
    /**
     * Image length written little-endian in the image-size command; handleDfuResponse only sends
     * that command straight after the start reply when this is above zero.
     */
    int imageSize;
    /**
     * Counts frame-write replies; on every sixth one, sending pauses unless awaitingFrameAck is
     * set.
     */
    int framesSent;
    /**
     * When false, handleDfuResponse stores the directive that follows the last frame but does not
     * send it; the init reply clears it.
     */
    boolean proceedAfterInit;
    /**
     * Total number of frames; frameCount minus the frames still queued gives the index of the
     * frame about to be sent.
     */
    int frameCount;
    /**
     * Frames still to send, as byte arrays taken from the front; each connect sets it to null
     * before the file is loaded again.
     */
    List firmwareFrames;
    /**
     * Codec created anew on each connect, bound to connectionCallback.
     */
    PacketCodec connection;
    /**
     * Gates sending the directive that follows the image-size reply;
     * SET_INDICATE_FOR_CHARACTERISTICS clears it.
     */
    boolean readyToSend = false;
    private File upgradeFile;
    private int imageType;
    private String imageModel;
    private ProcessorCallback processorCallback = new ProcessorCallbackImpl(this);
    private PacketListener connectionCallback = new PacketListenerImpl(this);
    private DeviceConnection deviceCallback = new DeviceConnectionImpl(this);
    /**
     * Copy of the connect queue, reused by reconnect so a new attempt starts from the queue as it
     * was at connect time.
     */
    private Queue pendingQueue;
    /**
     * Together with loginReceived, must be set for handleLoginPacket to move past
     * SET_INDICATE_FOR_CHARACTERISTICS.
     */
    boolean indicationEnabled;
    boolean loginReceived;
    /**
     * Chooses the GATT service and characteristic that sendDfuData writes to.
     */
    ProtocolType protocolType;
    private HexProcessor hexProcessor;
    /**
     * Cleared by every frame write; when it is set again, the sixth-frame pause in
     * handleDfuResponse lets the next frame go out.
     */
    boolean awaitingFrameAck;
    boolean retryPending;

    /**
     * The base session is prepared before any field is set; the status starts as UNKNOWN with no
     * retries, and the hex processor reports to processorCallback.
     */
    public DeviceUpgrader(Context context, String deviceName, Queue queue, File upgradeFile) {
        super(deviceName);
        super.prepareSession(context, deviceName, queue);
        this.upgradeStatus = DeviceUpgradeStatus.UNKNOWN;
        this.retryCount = 0;
        this.sessionListener = null;
        this.statusListener = null;
        this.upgradeFile = upgradeFile;
        hexProcessor = new HexProcessor(processorCallback);
    }

    /**
     * Reconnect is allowed only with Bluetooth ready, status CONNECT_DEVICE or
     * CONNECT_UPGRADE_MODE_DEVICE, and retryCount at most 4. reconnect increments the count before
     * each attempt, so counts 0 to 4 allow five attempts in a row unless resetAndDisconnect sets
     * it back to zero.
     */
    private boolean canReconnect() {
        if (BleConnectionManager.getInstance().isBluetoothReady() && (DeviceUpgradeStatus.CONNECT_DEVICE == this.upgradeStatus || DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE == this.upgradeStatus) && this.retryCount <= 4) {

            return true;
        }
        return false;
    }

    final void handleAbnormalDisconnect() {
        // Any reconnect already scheduled is dropped first, so at most one delayed reconnect is
        // pending.
        this.handler.removeCallbacks(reconnectTask);
        // 满足条件,进行重连
        if (canReconnect()) {
            this.handler.postDelayed(reconnectTask, 5 * 1000);
        } else {
            String address = getOperatingPath();
            String logMsg = getGeneralLogInfo(deviceName, address, LogType.Abnormal_Disconnect, null, true);
            printLogMessage(logMsg);
            // Disconnecting in ENTER_UPGRADE_MODE or UPGRADE_SUCCESS ends the session as FREE
            // instead of failing it; success is reported again here because handleDfuResponse sets
            // UPGRADE_SUCCESS without a callback, and only ENTER_UPGRADE_MODE also tells the
            // listener about the disconnect.
            if (DeviceUpgradeStatus.ENTER_UPGRADE_MODE == this.upgradeStatus || DeviceUpgradeStatus.UPGRADE_SUCCESS == this.upgradeStatus) {
                if (DeviceUpgradeStatus.UPGRADE_SUCCESS == this.upgradeStatus) {
                    // 回调通知升级成功
                    setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_SUCCESS, 0);
                }
                this.sessionState = SessionState.FREE;
                if (this.getCallback() != null && DeviceUpgradeStatus.ENTER_UPGRADE_MODE == this.upgradeStatus) {
                    this.getCallback().onDisconnected(deviceName);
                }
            } else {
                // Any other phase fails with code 24; if Bluetooth is no longer ready, it uses
                // code 23 and releases the session first.
                int code = 24;
                if (!BleConnectionManager.getInstance().isBluetoothReady()) {
                    code = 23; // 蓝牙状态不可用
                    this.release();
                }

                setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, code);
            }
        }

    }

    /**
     * Only an increase is posted, so progress never moves backward and repeated values send no
     * message. The message uses arg1 3, which onHandleMessage turns into a progress callback with
     * arg2 as the percent.
     */
    private void updateProgress(int baseProgress, int total, int valueToComplete) {
        int percentage = DataParser.calculatePercent(total, valueToComplete);
        if (this.progress != percentage && (this.progress < percentage)) {
            this.progress = percentage;

            Message msg = this.handler.obtainMessage();
            msg.arg1 = 3;
            msg.arg2 = this.progress; // 百分比
            handler.sendMessage(msg);
        }
    }

    /**
     * Sends the payload for one directive; a null directive fails the upgrade with code -1 and
     * cancels. Frame data is written with type 1 and every command with type 2, which sendDfuData
     * maps to a write mode.
     */
    void processDirective(OperatingDirective directive) {
        if (directive == null) {
            String opPath = "failed to handle working flow,program exception....";
            String logMsg = getGeneralLogInfo(deviceName, opPath, LogType.Upgrade_Message, null, false);
            printLogMessage(logMsg);
            setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, -1);
            resetAndDisconnect(DisconnectStatus.CANCEL);
            return;
        }
        switch (directive) {
            case WRITE_UPGRADE_MODE_TO_DEVICE: {
                setUpgradeStatus(DeviceUpgradeStatus.ENTER_UPGRADE_MODE, 0);
                this.loginReceived = false;
                afterWrite();
                break;
            }
            case WRITE_START_DFU_COMMAND: {
                // Two bytes: command byte 1, then the image type set by setImageInfo, so
                // setImageInfo must run before this step.
                byte[] packet = new byte[2];
                packet[0] = 1;
                packet[1] = (byte) this.imageType;
                // 发送数据
                this.sendDfuData(packet, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
                break;
            }
            case WRITE_IMAGE_SIZE_COMMAND: { // 发送镜像大小
                DeviceLogger.log(this, "upgrade Process >> write image size and check model to device.....", 3);
                // 镜像名称，长度为8个字节的ASCII编码(不足8个字符结尾添加空格补齐)
                String modelName = this.imageModel;
                int modelLength = modelName.length();
                if (modelLength < 8) {
                    for (int i = modelLength; i < 8; i++) {
                        modelName += " ";
                    }
                }
                byte[] modelNameBytes = modelName.getBytes();
                // The payload is the image size as four little-endian bytes followed by the name
                // bytes; for example, a size of 0x1234 gives 34 12 00 00 before the name.
                ByteBuffer bb = ByteBuffer.allocate(4);
                bb.order(ByteOrder.LITTLE_ENDIAN);
                bb.asIntBuffer().put(this.imageSize);
                byte[] imageSizeBytes = bb.array();
                byte[] combinedData = new byte[imageSizeBytes.length + modelNameBytes.length];
                System.arraycopy(imageSizeBytes, 0, combinedData, 0, imageSizeBytes.length);
                System.arraycopy(modelNameBytes, 0, combinedData, imageSizeBytes.length, modelNameBytes.length);
                this.sendDfuData(combinedData, GattUuids.DEVICE_DFU_PACKET_UUID, 2);
                break;
            }
            case WRITE_INIT_DFU_COMMAND: {
                DeviceLogger.log(this, "write init data to device.....", 3);
                // 固定添加数值6
                byte[] packet = new byte[3];
                // Only the low two bytes of the little-endian 6 are copied, so the packet is 08 06
                // 00.
                packet[0] = 8;
                // 转换为小端模式
                ByteBuffer bb = ByteBuffer.allocate(4);
                bb.order(ByteOrder.LITTLE_ENDIAN);
                bb.asIntBuffer().put(6);
                byte[] imageSizeBytes = bb.array();
                System.arraycopy(imageSizeBytes, 0, packet, 1, 2);
                this.sendDfuData(packet, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
                break;

            }
            case WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND: {
                byte[] startData = new byte[1];
                startData[0] = 3;
                this.sendDfuData(startData, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
                break;
            }
            case WRITE_FILE_DATA_TO_DEVICE: {
                DeviceLogger.reset();
                this.awaitingFrameAck = false;
                // The index is taken before removing a frame; with 100 frames and 100 still queued
                // it is 0, and with 40 left it is 60.
                int frameNumber = frameCount - firmwareFrames.size();// 0为第一帧
                DeviceLogger.log(this, "hex file frame count:" + frameCount + "; current frame number:" + frameNumber, 3);
                updateProgress(imageSize, this.frameCount, frameNumber);
                this.sendDfuData((byte[]) firmwareFrames.remove(0), GattUuids.DEVICE_DFU_PACKET_UUID, 1);
                break;
            }
            case WAITING_TO_RECEIVE_DATA:
                DeviceLogger.log(this, "waiting to receive the measure data ...", 2);
                break;
            case WRITE_VALIDATE_FIRMWARE_COMMAND: {
                byte[] validateData = new byte[1];
                validateData[0] = 4;
                this.sendDfuData(validateData, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
                break;
            }
            case WRITE_ACTIVATE_AND_RESET_COMMAND: {
                byte[] resetData = new byte[1];
                resetData[0] = 5;
                this.sendDfuData(resetData, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
                break;
            }
            // Clears the login, indication and send flags, then enables indications. When already
            // connected in upgrade mode under the UPGRADE protocol, it passes no list; otherwise
            // it passes a single entry.
            case SET_INDICATE_FOR_CHARACTERISTICS: {
                this.loginReceived = false;
                this.indicationEnabled = false;
                this.readyToSend = false;
                if (DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE == this.upgradeStatus && ProtocolType.UPGRADE == this.protocolType) {
                    this.sendFrames(null, this.responseMapper.getResponseType());
                    break;
                }
                List list = new ArrayList();
                list.add("1531");
                this.sendFrames(list, this.responseMapper.getResponseType());
                break;

            }
            // Any directive not handled above cancels the session.
            default: {
                resetAndDisconnect(DisconnectStatus.CANCEL);
                break;
            }
        }

    }

    /**
     * The guard checks the status held before the change, so the first UPGRADE_FAILURE is still
     * stored and reported once, and every later call is ignored.
     */
    void setUpgradeStatus(DeviceUpgradeStatus status, int failureCode) {
        // 失败后不再进行其他状态的通知
        if (DeviceUpgradeStatus.UPGRADE_FAILURE != upgradeStatus) {
            this.upgradeStatus = status;
            if (this.getCallback() != null) {
                this.getCallback().onStatusChanged(this, deviceName, status, failureCode);
            }

        }
    }

    /**
     * Does nothing on a null or empty list. Each entry's text has its square brackets removed and
     * is written to the WeChat write characteristic as a response command.
     */
    private void sendWechatPackets(List list, ResponseType responseType) {
        if (list == null || list.size() <= 0) {
            return;
        }
        UUID serviceUuid = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
        UUID characterUuid = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
        for (int i = 0; i < list.size(); i++) {
            String command = list.get(i).toString().replace("[", "").replace("]", "");
            this.writePacket(command, serviceUuid, characterUuid, 2, PacketProfile.PACKET_RESPONSE_COMMAND, responseType);
        }
    }

    /**
     * Advances the upgrade by the directive that was current when the reply arrived; a reply in
     * any other directive is ignored here.
     */
    void handleDfuResponse(byte[] value, UUID operatingServiceUUID) {
        if (currentDirective == OperatingDirective.WRITE_START_DFU_COMMAND) {
            currentDirective = getNextDirective();
            // After the start reply, the next step must be the image-size command or the session
            // is cancelled; it is sent only if frames are queued and imageSize is set, otherwise
            // the session logs and waits.
            if (currentDirective == OperatingDirective.WRITE_IMAGE_SIZE_COMMAND) {
                if (firmwareFrames != null && firmwareFrames.size() > 0 && this.imageSize > 0) {
                    processDirective(currentDirective);
                } else {// 等待hex文件解析
                    DeviceLogger.log(this, "Waiting for hex file processor.....,", 3);
                }
            } else {
                resetAndDisconnect(DisconnectStatus.CANCEL);
            }

        } else if (currentDirective == OperatingDirective.WRITE_IMAGE_SIZE_COMMAND) {
            currentDirective = getNextDirective();
            // The directive after the image size is only stored here unless readyToSend is already
            // true.
            if (this.readyToSend) {
                processDirective(currentDirective);
            }

        } else if (currentDirective == OperatingDirective.WRITE_INIT_DFU_COMMAND) {
            // The init reply clears proceedAfterInit before the following directive is sent, so
            // after the last frame the next step waits.
            proceedAfterInit = false;
            processDirective(getNextDirective());

        } else if (currentDirective == OperatingDirective.WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND) {
            setUpgradeStatus(DeviceUpgradeStatus.UPGRADING, 0);
            processDirective(getNextDirective());
        } else if (currentDirective == OperatingDirective.WRITE_FILE_DATA_TO_DEVICE) {
            // Frame replies 1 to 5 send the next frame at once. On replies 6, 12, 18 and so on,
            // the next frame goes out only if awaitingFrameAck is set; the framesSent <= 0 test
            // only matters after the counter overflows.
            if (firmwareFrames.size() > 0) {
                framesSent++;
                if (framesSent <= 0 || framesSent % 6 != 0) {
                    this.processDirective(currentDirective);
                } else if (awaitingFrameAck) {
                    this.processDirective(currentDirective);
                }
            } else {
                // All frames sent: the next directive becomes current but is sent only if
                // proceedAfterInit is true.
                DeviceLogger.finish();
                currentDirective = getNextDirective();
                if (proceedAfterInit) {
                    processDirective(currentDirective);
                }
            }
        } else if (currentDirective == OperatingDirective.WRITE_ACTIVATE_AND_RESET_COMMAND) {
            // A reply whose first byte is not 5 resends the activate command. A null reply or a
            // reply of 5 advances and marks success without a callback; handleAbnormalDisconnect
            // reports it when the link drops.
            if (value != null && 5 != value[0]) {
                String address = "resend activate and reset command...";
                String logMsg = getSupperLogInfo(this.deviceAddress, address, LogType.Program_Exception, null, true);
                this.printLogMessage(logMsg);
                this.processDirective(currentDirective);
            } else {
                currentDirective = getNextDirective();
                this.upgradeStatus = DeviceUpgradeStatus.UPGRADE_SUCCESS;
            }

        }
    }

    @SuppressLint("InlinedApi")
    private void sendDfuData(byte[] value, UUID canCharacterUUID, int type) {
        // Writes are serialized on this instance. Type 1 maps to write mode 1 and any other type
        // to 2. The A5 and WeChat protocols ignore the given characteristic and use the WeChat
        // one; UPGRADE uses the DFU service with the given characteristic; any other protocol
        // passes null UUIDs.
        synchronized (this) {
            int byteType = 1;
            if (1 != type) {
                byteType = 2;
            }
            UUID serUUID = null;
            UUID acUUID = null;
            if (protocolType == ProtocolType.A5 || protocolType == ProtocolType.WECHAT_PEDOMETER || protocolType == ProtocolType.WECHAT_CALL_PEDOMETER) {
                serUUID = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
                acUUID = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
            } else if (protocolType == ProtocolType.UPGRADE) {
                serUUID = GattUuids.DEVICE_DFU_SERVICE_UUID;
                acUUID = canCharacterUUID;
            }
            this.writePacket(value, serUUID, acUUID, byteType, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
            this.afterWrite();
        }
    }

    @SuppressLint("NewApi")
    void resetAndDisconnect(DisconnectStatus status) {
        super.disableNotify();
        super.cancelTimeout();
        this.retryCount = 0;
        if (DisconnectStatus.REQUEST != status) {
            this.disconnect(status);
        }
    }

    void handleLoginPacket(String pcString) {
        // After spaces are removed, the text must have at least 16 characters. Characters 8 to 11
        // are read as hex, so "2711" gives 10001, and characters 12 to 15 are the protocol
        // version.
        pcString = pcString.replace(" ", "");
        int type = Integer.valueOf(pcString.substring(8, 12), 16);
        String protocolVersion = pcString.substring(12, 16);

        List<String> packets = new ArrayList<String>();
        if (10001 == type) {
            // An empty or missing frame list for the version cancels the session instead of
            // entering upgrade mode.
            packets = PacketEncoder.buildUpdateModeFrames(protocolVersion);
            if (packets == null || packets.size() == 0) {
                resetAndDisconnect(DisconnectStatus.CANCEL);
                return;
            }
            this.sendWechatPackets(packets, ResponseType.UNKNOWN);
            this.loginReceived = true;
            // The step moves on only if indications are already enabled and the session is still
            // in SET_INDICATE_FOR_CHARACTERISTICS; when either check fails, it logs a repeat, but
            // loginReceived stays true.
            if (this.indicationEnabled && this.currentDirective == OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS) {
                this.currentDirective = this.getNextDirective();
                if (this.currentDirective == OperatingDirective.WRITE_UPGRADE_MODE_TO_DEVICE) {
                    this.processDirective(currentDirective);
                } else {
                    String address = "failed to write upgrade command,program exception....";
                    address += getOperatingPath();
                    String logMsg = getGeneralLogInfo(deviceName, address, LogType.Upgrade_Message, null, false);
                    printLogMessage(logMsg);
                    this.resetAndDisconnect(DisconnectStatus.CANCEL);
                }
            } else {
                String address = "repeat receive the login packet.....";
                String logMsg = getGeneralLogInfo(deviceName, address, LogType.Upgrade_Message, null, false);
                printLogMessage(logMsg);
            }

        } else {
            String address = "not login packet,close characteristic.....";
            String logMsg = getGeneralLogInfo(deviceName, address, LogType.Upgrade_Message, null, true);
            printLogMessage(logMsg);
            // A packet of any other type gets a single fixed reply sent with the mapper's response
            // type.
            packets.add("FEC8");
            this.sendWechatPackets(packets, this.responseMapper.getResponseType());
        }
    }

    @Override
    protected String getCommandTag() {
        String commandTag = null;
        // Only the control-point commands get a tag, not frame data. The tag is the operating path
        // with "operating/" and "/command" removed, so "operating/x/command" becomes "x";
        // otherwise it is null.
        if (currentDirective == OperatingDirective.WRITE_START_DFU_COMMAND || currentDirective == OperatingDirective.WRITE_IMAGE_SIZE_COMMAND || currentDirective == OperatingDirective.WRITE_INIT_DFU_COMMAND || currentDirective == OperatingDirective.WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND || currentDirective == OperatingDirective.WRITE_VALIDATE_FIRMWARE_COMMAND || currentDirective == OperatingDirective.WRITE_ACTIVATE_AND_RESET_COMMAND) {
            commandTag = this.getOperatingPath().replace("operating/", "").replace("/command", "");
        }
        return commandTag;
    }

    @Override
    public void cancelUpgrade() {
        // After a successful upgrade nothing is reported. Otherwise it fails with code 26, or 23
        // when the Bluetooth state is turning off or off.
        if (DeviceUpgradeStatus.UPGRADE_SUCCESS != this.upgradeStatus) {
            String address = "cancel device upgrade process by user...";
            int code = 26; // 用户取消升级
            LsBleManager.getInstance();
            int state = LsBleManager.currentBluetoothState;
            if (BluetoothAdapter.STATE_TURNING_OFF == state || BluetoothAdapter.STATE_OFF == state) {
                address = "cancel device upgrade process by bluetooth off...";
                code = 23;
            }
            setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, code);
            String logMsg = getGeneralLogInfo(deviceName, address, LogType.Upgrade_Message, null, true);
            this.printLogMessage(logMsg);
        }
        // Releases the file processor, stops the session, then resets with REQUEST so no separate
        // disconnect is issued.
        this.release();
        super.stopSession();
        this.resetAndDisconnect(DisconnectStatus.REQUEST);
    }

    @Override
    protected void reconnect() {// 重连机制
        int failureCode = 0;
        // Fails with code 23 and cancels when Bluetooth is not ready; the scheduled task calls
        // this, so Bluetooth may have changed since the attempt was queued.
        if (!BleConnectionManager.getInstance().isBluetoothReady()) {
            String address = "no permission to reconnect upgrade device,ble status error...";
            String logMsg = getGeneralLogInfo(deviceName, address, LogType.Upgrade_Message, null, true);
            printLogMessage(logMsg);
            failureCode = 23;
            setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, failureCode);
            resetAndDisconnect(DisconnectStatus.CANCEL);
            return;
        }
        // Both connect phases close the old connection, count the attempt, set the session FREE
        // and connect again with the cached queue. Upgrade mode reconnects as UPGRADING and normal
        // mode as ENTER_UPGRADE_MODE, which is the same mapping connectDevice uses.
        if (DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE == this.upgradeStatus) { // 重连升级设备
            this.closeConnection();
            this.retryCount++;
            String address = "reconnect upgrade device[" + this.deviceAddress + "] ;count=" + this.retryCount;
            String logMsg = getGeneralLogInfo(deviceName, address, LogType.Reconnect_Message, null, true);
            printLogMessage(logMsg);
            this.sessionState = SessionState.FREE;
            super.connect(this.deviceAddress, this.pendingQueue, this.deviceCallback, SessionState.UPGRADING);
        } else if (DeviceUpgradeStatus.CONNECT_DEVICE == this.upgradeStatus) {// 重连普通状态设备
            this.closeConnection();
            this.retryCount++;
            String address = "reconnect upgrade device[" + this.deviceAddress + "] ;count=" + this.retryCount;
            String logMsg = getGeneralLogInfo(deviceName, address, LogType.Reconnect_Message, null, true);
            printLogMessage(logMsg);
            this.sessionState = SessionState.FREE;
            super.connect(this.deviceAddress, this.pendingQueue, this.deviceCallback, SessionState.ENTER_UPGRADE_MODE);
        } else {
            String address = "failed to reconnect upgrade device,status error=" + this.upgradeStatus;
            String logMsg = getGeneralLogInfo(deviceName, address, LogType.Upgrade_Message, null, true);
            printLogMessage(logMsg);
            // Any other phase cannot be reconnected, so it fails with code 24.
            failureCode = 24;
            setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, failureCode);
            this.resetAndDisconnect(DisconnectStatus.CANCEL);
        }

    }

    @Override
    protected void onConnectTimeout() {
        int failureCode = 0;
        // The timeout is cancelled first so it cannot fire again; with Bluetooth available, the
        // device is told to disconnect and the shared disconnect handling decides between retry
        // and failure.
        this.cancelTimeout();
        if (!BleConnectionManager.getInstance().isBluetoothReady()) {
            String address = "connect timeout,failed to upgrade device,ble status error...";
            String logMsg = getGeneralLogInfo(deviceName, address, LogType.Upgrade_Message, null, true);
            this.printLogMessage(logMsg);
            failureCode = 23;
            setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, failureCode);
            resetAndDisconnect(DisconnectStatus.CANCEL);
            return;
        }
        this.disconnectDevice();// 通知设备断开
        // 处理异常断开连接
        this.handleAbnormalDisconnect();

    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Stores the image type for the start command and the model name for the image-size command;
     * both must be set before those steps run.
     */
    public void setImageInfo(int imageType, String mode) {
        this.imageType = imageType;
        this.imageModel = mode;
    }

    @Override
    public void connectDevice(BluetoothDevice bluetoothDevice, Queue queue, boolean autoConnect, SessionState state) {
        // Connecting is refused unless the session is FREE, so repeated calls while connecting
        // only log.
        if (SessionState.FREE != this.sessionState) {
            String address = "no permission to connect device again,status error >>" + state + "; currentStatus:" + this.sessionState;
            String logMsg = this.getSupperLogInfo(deviceName, address, LogType.Upgrade_Message, null, true);
            this.printLogMessage(logMsg);
            return;
        }
        // The upgrade file must exist and be a regular file, otherwise it fails with code 2 and
        // cancels.
        if (upgradeFile == null || !upgradeFile.exists() || !upgradeFile.isFile()) {
            String address = "failed to upgrade device,file error...";
            String logMsg = this.getSupperLogInfo(deviceName, address, LogType.Upgrade_Message, null, true);
            this.printLogMessage(logMsg);
            setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 2);
            resetAndDisconnect(DisconnectStatus.CANCEL);
            return;
        }
        // Old frames are dropped and the file is parsed again for each connection attempt started
        // here.
        this.firmwareFrames = null;
        hexProcessor.load(upgradeFile, deviceName);
        this.sessionState = state;
        // ENTER_UPGRADE_MODE maps to CONNECT_DEVICE and every other state to
        // CONNECT_UPGRADE_MODE_DEVICE; reconnect maps these back to session states.
        this.upgradeStatus = DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE;
        if (SessionState.ENTER_UPGRADE_MODE == state) {
            this.upgradeStatus = DeviceUpgradeStatus.CONNECT_DEVICE;
        }
        setUpgradeStatus(this.upgradeStatus, 0);
        // 缓存连接参数，用于重连
        this.pendingQueue = new LinkedList(queue);
        this.deviceAddress = bluetoothDevice.getAddress();
        this.connection = new PacketCodec(deviceName, this.connectionCallback);
        super.connect(this.deviceAddress, queue, this.deviceCallback, state);
    }

    @Override
    protected void onHandleMessage(Message msg) {

        if (msg != null) {
            if (progressListener != null) {
                if (3 == msg.arg1) {
                    progressListener.onProgress(deviceName, msg.arg2);
                }
            }

        }
    }

    @Override
    protected void onDataNotify(CharacteristicOperation pcString) {
    }

    @Override
    public void onDataReceived(BasePushMessage baseMessage) {
    }

    @Override
    public void connectAddress(String address, Queue queue, SessionState state) {
        if (SessionState.FREE != this.sessionState) {
            String logAddress = "no permission to connect again,status error >>" + state + "; currentStatus:" + this.sessionState;
            String logMsg = this.getSupperLogInfo(deviceName, logAddress, LogType.Upgrade_Message, null, true);
            this.printLogMessage(logMsg);
            return;
        }

        if (upgradeFile == null || !upgradeFile.exists() || !upgradeFile.isFile()) {
            String logAddress = "failed to upgrade device,file error...";
            String logMsg = this.getSupperLogInfo(deviceName, logAddress, LogType.Upgrade_Message, null, true);
            this.printLogMessage(logMsg);
            setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 2);
            resetAndDisconnect(DisconnectStatus.CANCEL);
            return;
        }
        this.pendingQueue = new LinkedList(queue);
        this.firmwareFrames = null;
        hexProcessor.load(upgradeFile, deviceName);
        this.sessionState = state;
        this.upgradeStatus = DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE;
        if (SessionState.ENTER_UPGRADE_MODE == state) {
            this.upgradeStatus = DeviceUpgradeStatus.CONNECT_DEVICE;
        }
        setUpgradeStatus(this.upgradeStatus, 0);
        // 缓存连接参数，用于重连
        this.deviceAddress = address;
        this.connection = new PacketCodec(deviceName, this.connectionCallback);
        super.connect(address, queue, this.deviceCallback, state);
    }

    @Override
    protected boolean shouldHandleNotify(UUID serviceUUID, int status, byte[] characteristic) {
        boolean shouldHandle = true;
        if (serviceUUID != null) {
            int rspType = 0;
            if (characteristic != null && characteristic.length >= 1) {
                rspType = TextEncoder.encodeByte(characteristic[0]);
            }
            // 升级数据发送回调或接收到升级指令回调不再处理此处
            if ((GattUuids.DEVICE_DFU_PACKET_UUID.equals(serviceUUID) && 1 == status) || (GattUuids.DEVICE_DFU_CONTROL_POINT_UUID.equals(serviceUUID) && 17 == rspType)) {
                shouldHandle = false;
            }
        }
        return shouldHandle;
    }

    @Override
    protected void onDeviceConnected(CharacteristicOperation status) {
    }

    @Override
    @SuppressLint("NewApi")
    public void release() {
        super.release();
        // 释放文件处理对象
        if (this.hexProcessor != null) {
            hexProcessor.release();
            hexProcessor = null;
        }
    }

    @Override
    protected void onDeviceDisconnected(CharacteristicOperation status) {
    }

    @Override
    public int getRetryCount() {
        return this.retryCount;
    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        return upgradeStatus;
    }

}
