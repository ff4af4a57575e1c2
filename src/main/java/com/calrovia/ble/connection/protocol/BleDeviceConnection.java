/*
 * Runs one BLE device session as a queue of operating directives. connect resets the handshake
 * state and hands the queue and a state listener to the base session. Each finished step comes
 * back through advanceState, onCharacteristicStatus or storeRandomNumber, which pick the next
 * directive and run it with executeDirective. Commands go out through sendCommand, and
 * notification data comes in through handleMessage to a PacketHandler that is rebuilt on each
 * connect. The shared flags readyToAdvance and randomNumberReceived decide when the handshake may
 * move on, and reconnects stop after three tries.
 */
package com.calrovia.ble.connection.protocol;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.calrovia.ble.OnStartMeasuringListener;
import com.calrovia.ble.bean.HandlerMessage;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BleConnectionManager;
import com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation;
import com.calrovia.ble.core.ConnectionCallback;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.core.push.DeviceInfoCache;
import com.calrovia.ble.message.BasePushMessage;
import com.calrovia.ble.core.log.DeviceLogger;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.command.DeviceCommandBuilder;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.command.UpgradeHelper;
import com.calrovia.ble.protocol.directive.CommandQueueFactory;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.packet.PacketHandler;
import com.calrovia.ble.protocol.codec.PacketListener;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.session.BaseDeviceSession;
import com.calrovia.ble.protocol.session.DeviceConnection;
import com.calrovia.ble.util.QueueFactory;

import java.util.Queue;
import java.util.UUID;

@SuppressLint({"DefaultLocale", "InlinedApi"})
public class BleDeviceConnection extends BaseDeviceSession {

    // Set by setStartMeasuringListener and cleared when a start-measuring result reaches a
    // listener; for A3_3 it decides whether the start command is sent or skipped.
    private boolean measuringRequested;
    // Used once: handleMessage reports a single result to it and then drops it.
    private OnStartMeasuringListener startMeasuringListener;
    // Counts reconnect attempts; disconnectWith sets it back to zero, and reconnect gives up once
    // it reaches 3.
    private int reconnectCount;
    // Set only by storeRandomNumber and cleared by resetSession; together with readyToAdvance it
    // gates leaving the notify-setup step.
    private boolean randomNumberReceived;
    // Four-byte challenge copied from a device response and XORed with the password for
    // WRITE_XOR_RESULTS; it is allocated in resetSession, so storeRandomNumber needs a prior
    // connect.
    private byte[] randomNumber;
    // Zero means no override; a non-zero value is written into byte 2 of the user-info command
    // while pairing.
    private int passwordIndex;
    // Passed to the base session in every startConnect call.
    private DeviceConnection stateListener = new ConnectionStateListener(this);
    /**
     * 反馈数据包处理
     */
    private PacketHandler dataPacketHandler;
    // Given to each new PacketHandler so parsed packets report back to this connection.
    private final PacketListener operationCallback = new DataPacketListener(this);
    ProtocolType protocolType;
    // Read without null checks by the pairing log, the blood-pressure log and every sendCommand,
    // so it must be set before those run.
    UUID serviceUuid;

    // Starts with no GATT handle or GATT callback, zero reconnects and no pending measuring
    // request; gattCallback must be set before any directive that builds a command with it.
    public BleDeviceConnection(String mac, LsDeviceInfo deviceInfo, Context context) {
        super(mac);
        super.initialize(mac, deviceInfo, context);
        reconnectCount = 0;
        super.gatt = null;
        super.gattCallback = null;
        measuringRequested = false;
    }

    // Called by connect before each startConnect so a new session never reuses the previous
    // challenge, password index or half-parsed packet data.
    private void resetSession() {
        readyToAdvance = false;
        readyToAdvance = false;
        randomNumber = new byte[4];
        passwordIndex = 0;
        randomNumberReceived = false;
        dataPacketHandler = new PacketHandler(deviceInfo, operationCallback);
    }

    // Only asks the caller for data through onUserInfoRequired; nothing is written to the device
    // here. Type "04" requests pedometer user info, types "01" and "02" request weight user info
    // and then vibration voice settings, and any other type requests nothing.
    private void sendUserInfo() {
        ConnectionCallback callback = getCallback();
        if (callback == null)
            return;
        String deviceType = deviceInfo.getDeviceType();
        if (deviceType.equals("04")) {
            PedometerUserInfo userInfo = DeviceInfoCache.getInstance().getPedometerUserInfo(deviceInfo, SessionState.SYNCING);
            if (userInfo != null) {
                callback.onUserInfoRequired(deviceInfo, userInfo.getDeviceId(), ProductUserInfoType.PEDOMETER_USER_INFO);
            }
        } else if (deviceType.equals("02")
                || deviceType.equals("01")) {
            WeightUserInfo userInfo = DeviceInfoCache.getInstance().getWeightUserInfo(deviceInfo.getMacAddress());
            if (userInfo != null) {
                callback.onUserInfoRequired(deviceInfo, userInfo.getDeviceId(), ProductUserInfoType.WEIGHT_USER_INFO);
            }

            if (DeviceInfoCache.getInstance().getVibrationVoiceInfo(deviceInfo.getMacAddress()) != null) {
                // Vibration voice still uses the weight user's device id when one is cached, and
                // falls back to the device's own id when none is.
                callback.onUserInfoRequired(deviceInfo, userInfo != null ? userInfo.getDeviceId() : deviceInfo.getDeviceId(), ProductUserInfoType.VIBRATION_VOICE);
            }
        }
    }

    // Called when the current directive's step has finished. Most branches run the next directive
    // at once, but three only move currentDirective and then wait for a device event: XOR results
    // followed by bind user number, UTC time on the blood-pressure command-start protocol, and
    // disconnect.
    final void advanceState() {
        if (currentDirective == OperatingDirective.WRITE_XOR_RESULTS) {
            OperatingDirective nextDirective = nextDirective();
            if (nextDirective == OperatingDirective.WRITE_BIND_USER_NUMBER) {
                // substring(4, 8) keeps characters 4 to 7 of the UUID string, so
                // "0000abcd-0000-1000-8000-00805f9b34fb" logs as "abcd".
                DeviceLogger.log(this, "Pro(A3)-Pair,service uuid-" + serviceUuid.toString().substring(4, 8), 3);
                currentDirective = nextDirective;
            } else {
                DeviceLogger.log(this, "Pro(A2)-Pair,service uuid-" + serviceUuid.toString().substring(4, 8), 3);
                executeDirective(nextDirective);
            }
        } else if (currentDirective == OperatingDirective.WRITE_USER_INFO) {
            // The caller is asked for user data before the next directive builds its command.
            sendUserInfo();
            executeDirective(nextDirective());
        } else if (currentDirective == OperatingDirective.WRITE_VIBRATION_VOICE) {
            sendUserInfo();
            executeDirective(nextDirective());
        } else if (currentDirective == OperatingDirective.WRITE_ALARM_CLOCK) {
            PedometerAlarmClock clock = DeviceInfoCache.getInstance().getAlarmClock(deviceInfo, SessionState.SYNCING);
            ConnectionCallback callback = getCallback();
            if (callback != null && clock != null) {
                callback.onUserInfoRequired(deviceInfo, clock.getDeviceId(), ProductUserInfoType.PEDOMETER_ALARM_CLOCK);
            }
            executeDirective(nextDirective());
        } else if (currentDirective == OperatingDirective.WRITE_UTC_TIME) {
            // Compares the stored protocol string with the enum's toString, so the text must match
            // exactly.
            if (deviceInfo.getProtocolType().equals((ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL.toString())))
                currentDirective = nextDirective();
            else
                executeDirective(nextDirective());
        } else if (currentDirective == OperatingDirective.WRITE_START_MEASURE_COMMAND_TO_DEVICE) {
            // arg1 1 with obj true is read by handleMessage as a successful start and passed to
            // the start-measuring listener.
            Message msg = handler.obtainMessage();
            msg.arg1 = 1;
            msg.obj = true;
            handler.sendMessage(msg);
            executeDirective(nextDirective());
        } else if (currentDirective == OperatingDirective.WRITE_DISCONNECT) {
            // No directive runs after the disconnect command; the session only records where it
            // stopped.
            currentDirective = nextDirective();
        } else {
            executeDirective(nextDirective());
        }
    }

    // Runs one directive. Directives with nothing to send or nothing allowed to send call
    // themselves again with the next directive, so several steps can pass in one call. Directives
    // not listed here cancel the session.
    private void executeDirective(OperatingDirective directive) {
        switch (directive) {
            case SET_NOTIFY_FOR_CHARACTERISTICS:
                readyToAdvance = false;
                // readyToAdvance is cleared before the write so that neither a status callback nor
                // the random number can move past this step until the base session sets it again.
                super.writeCharacteristic(null, GattDefaults.getDefault());
                break;
            case OPERATING_SET_NOTIFY_FOR_KITCHEN_SCALE:
                readyToAdvance = false;
                super.writeCharacteristic(null, GattDefaults.getDefault());
                break;
            case WRITE_DISCONNECT:
                sendCommand(gattCallback.buildCommand());
                break;
            case WRITE_VIBRATION_VOICE:
                sendCommand(gattCallback.buildCommand());
                break;
            case WRITE_CURRENT_STATE_FOR_PEDOMETER_A2:
                sendCommand(gattCallback.buildCommand());
                break;
            case RECEIVE_RANDOM_NUMBER:
                // Nothing is sent for this step; the challenge bytes arrive separately through
                // storeRandomNumber.
                executeDirective(nextDirective());
                break;
            case WRITE_XOR_RESULTS:
                // With no password the session ends with CANCEL, which, unlike REQUEST, is passed
                // on to notifyDisconnect.
                if (deviceInfo.getPassword() != null && randomNumber != null) {
                    sendCommand(DeviceCommandBuilder.buildResponseCommand(deviceInfo.getPassword(), randomNumber));
                } else {
                    disconnectWith(DisconnectStatus.CANCEL);
                }
                break;
            case READ_DEVICE_INFO:
                // When the base session does not allow a device-info read, the step is skipped
                // rather than failing.
                if (canReadDeviceInfo())
                    super.readCharacteristic(UpgradeHelper.READ_DEVICE_INFO_CHARACTERISTIC);
                else
                    executeDirective(nextDirective());
                break;
            case WRITE_START_MEASURE_COMMAND_TO_DEVICE:
                // The one-byte command 88 (0x58) is sent only for A3_3 with a measuring request
                // pending; otherwise the step is skipped.
                if (ProtocolType.A3_3 == protocolType && measuringRequested) {
                    sendCommand(new byte[] { 88 });
                } else {
                    executeDirective(nextDirective());
                }
                break;
            case PROCESSING_UPLOADED_RESULTS:
                DeviceLogger.log(this, "Done,data upload finish...", 1);
                // Both currentDirective and sessionState return to FREE, and connect needs FREE
                // before it will start another session.
                currentDirective = OperatingDirective.FREE;
                sessionState = SessionState.FREE;
                break;
            case WAITING_TO_RECEIVE_DATA:
                // Nothing runs after this; progress now depends on data arriving through
                // handleMessage.
                DeviceLogger.log(this, "waiting to receive the measure data ...", 2);
                break;
            case WRITE_USER_INFO:
                byte[] data = gattCallback.buildCommand();
                // For example, with passwordIndex 5 during pairing, a 6-byte command gets 0x05 in
                // byte 2; the cast keeps only the low 8 bits, and commands of 3 bytes or fewer are
                // sent unchanged.
                if ((SessionState.PAIRING == sessionState) && data != null && data.length > 3 && passwordIndex != 0) {
                    data[2] = (byte) passwordIndex;
                }
                sendCommand(data);
                break;
            case WRITE_ALARM_CLOCK:
                sendCommand(gattCallback.buildCommand());
                break;
            case WRITE_UTC_TIME:
                sendCommand(gattCallback.buildCommand());
                break;
            case WRITE_UNIT_CONVERSION_TO_PEDOMETER:
                sendCommand(gattCallback.buildCommand());
                break;
            case WRITE_USER_MESSAGE_TO_PEDOMETER:
                sendCommand(gattCallback.buildCommand());
                break;
            case WRITE_CURRENT_STATE_TO_PEDOMETER:
                sendCommand(gattCallback.buildCommand());
                break;
            case WRITE_TARGET_STATE_TO_PEDOMETER:
                sendCommand(gattCallback.buildCommand());
                break;
            case WRITE_PEDOMETER_USER_INFO_DONE:
                sendUserInfo();
                executeDirective(nextDirective());
                break;
            case WRITE_BROADCAST_ID_ON_SYNC:
                byte[] idData = null;
                // With a null or empty broadcast ID, idData stays null and is still passed to
                // sendCommand.
                if (deviceInfo.getBroadcastID() != null && deviceInfo.getBroadcastID().length() > 0) {
                    idData = DeviceCommandBuilder.buildShortIdCommand(deviceInfo.getBroadcastID());
                }
                sendCommand(idData);
                break;
            default:
                disconnectWith(DisconnectStatus.CANCEL);
                break;
        }
    }

    // 供同包内的监听类调用
    static void callExecuteDirective(BleDeviceConnection connection, OperatingDirective directive) {
        // Each helper simply forwards to the private method of the same name.
        connection.executeDirective(directive);
    }

    static void callOnCharacteristicStatus(BleDeviceConnection connection, CharacteristicStatus characteristicStatus) {
        connection.onCharacteristicStatus(characteristicStatus);
    }

    static void callNotifyConnectState(BleDeviceConnection connection, DeviceConnectState connectState) {
        connection.notifyConnectState(connectState);
    }

    static void callDisconnectWith(BleDeviceConnection connection, DisconnectStatus status) {
        connection.disconnectWith(status);
    }

    static void callStoreRandomNumber(BleDeviceConnection connection, byte[] response) {
        connection.storeRandomNumber(response);
    }

    // The status value itself is not read. A blood-pressure command-start session stops on the
    // start-measure step to wait for a start request. Kitchen and generic-fat sessions only move
    // currentDirective forward. A syncing session runs the next directive only once both the
    // random number and readyToAdvance are in place.
    private void onCharacteristicStatus(CharacteristicStatus characteristicStatus) {
        if (protocolType == ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL) {
            OperatingDirective nextDirective = nextDirective();
            if (nextDirective == OperatingDirective.WRITE_START_MEASURE_COMMAND_TO_DEVICE) {
                DeviceLogger.log(this, "waiting for start to measuring,service uuid-" + QueueFactory.describeUuid(serviceUuid), 3);
                currentDirective = nextDirective;
            }
        }
        if (protocolType == ProtocolType.KITCHEN_PROTOCOL || protocolType == ProtocolType.GENERIC_FAT) {
            currentDirective = nextDirective();
        } else if (sessionState == SessionState.SYNCING) {
            if (randomNumberReceived && readyToAdvance) {
                // Clearing the flag first keeps a repeated status callback from advancing the
                // queue twice.
                readyToAdvance = false;
                executeDirective(nextDirective());
            }
        }
    }

    // Needs a response of at least 5 bytes: byte 0 is skipped and bytes 1 to 4 become the
    // challenge, so {x, 0x11, 0x22, 0x33, 0x44} stores {0x11, 0x22, 0x33, 0x44}. Whichever arrives
    // last, this or readyToAdvance with a status callback, moves the notify-setup step on.
    private void storeRandomNumber(byte[] response) {
        randomNumber[0] = response[1];
        randomNumber[1] = response[2];
        randomNumber[2] = response[3];
        randomNumber[3] = response[4];
        randomNumberReceived = true;
        if (SessionState.SYNCING == sessionState && (currentDirective == OperatingDirective.SET_NOTIFY_FOR_CHARACTERISTICS)
                && randomNumberReceived && readyToAdvance) {
            executeDirective(nextDirective());
        }
    }

    // Every state is recorded, but only success, disconnect and failure reach the caller.
    private void notifyConnectState(DeviceConnectState connectState) {
        updateConnectState(connectState);
        // 同步初始阶段的连接失败或断开不对外通知
        if ((DeviceConnectState.CONNECTED_FAILED == connectState || DeviceConnectState.DISCONNECTED == connectState)
                && SessionState.SYNCING == sessionState
                && (currentDirective == OperatingDirective.SET_NOTIFY_FOR_CHARACTERISTICS || currentDirective == OperatingDirective.CONNECT_DEVICE)) {
            return;
        }
        if (DeviceConnectState.CONNECTED_SUCCESS == connectState || DeviceConnectState.DISCONNECTED == connectState
                || DeviceConnectState.CONNECTED_FAILED == connectState) {
            if (getCallback() == null)
                return;
            String macAddress = getDeviceId();
            // A non-empty broadcast ID takes the place of the device id in the reported address.
            if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getBroadcastID())) {
                macAddress = deviceInfo.getBroadcastID();
            }
            getCallback().onConnectStateChanged(macAddress, connectState, this);
        }
    }

    @SuppressLint("InlinedApi")
    private void sendCommand(byte[] data) {
        // Sending and scheduling the next operation run under one lock on this connection, so two
        // sendCommand calls cannot interleave between the two steps.
        synchronized (this) {
            sendPacket(data, serviceUuid, GattUuids.DOWNLOAD_INFORMATION_OR_COMMAND_CHARACTERISTIC_UUID, 2,
                    PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
            scheduleNext();
        }
    }

    @SuppressLint("NewApi")
    private void disconnectWith(DisconnectStatus status) {
        super.clearPendingOperations();
        reconnectCount = 0;
        if (DisconnectStatus.REQUEST == status) {
            return;
        }
        notifyDisconnect(status);
    }

    @Override
    public void disconnect() {
        super.clearPendingOperations();
        releaseResources();
        super.disconnectGatt();
        disconnectWith(DisconnectStatus.REQUEST);
    }

    @Override
    protected void reconnect() {
        // With Bluetooth off the attempt is only logged and does not count toward the limit.
        if (!BleConnectionManager.getInstance().isBluetoothEnabled()) {
            printLogMessage(getSupperLogInfo(deviceName,
                    "failed to reconnect device,bluetooth status error..", LogType.Reconnect_Message, null, false));
            return;
        }

        // The count grows by one per attempt, so after three reconnects the fourth call
        // disconnects, releases resources and reports a rejected connection.
        if (reconnectCount >= 3) {
            String message = "no permission to reconnect=" + deviceName + "; count=" + reconnectCount;
            printLogMessage(getGeneralLogInfo(deviceName, message, LogType.Reconnect_Message, null, true));
            disconnectWith(DisconnectStatus.REQUEST);
            releaseResources();
            getCallback().onConnectRejected(deviceInfo, this);
        } else {
            resetConnectionState();
            // connect refuses any state other than FREE, so the state must be reset before the new
            // attempt.
            sessionState = SessionState.FREE;
            reconnectCount++;
            String message = "reconnect device with count=" + reconnectCount;
            printLogMessage(getSupperLogInfo(deviceName, message, LogType.Reconnect_Message, null, true));
            // A fresh directive queue is built from deviceInfo so the reconnect starts again from
            // the first step.
            Queue queue = CommandQueueFactory.createQueue(deviceInfo);
            connect(deviceName, queue, SessionState.SYNCING);
        }
    }

    @Override
    protected void cancelConnection() {
        if (!BleConnectionManager.getInstance().isBluetoothEnabled()) {
            printLogMessage(getSupperLogInfo(deviceName,
                    "unhandle connection request,bluetooth status error..", LogType.Reconnect_Message, null, false));
            return;
        }

        // A connection that has already succeeded is never cancelled here; only a warning is
        // logged.
        if (DeviceConnectState.CONNECTED_SUCCESS == connectState) {
            String message = "no permission to cancel device connection,state=" + connectState;
            printLogMessage(getAdvancedLogInfo(deviceName, message, LogType.Warning_Message, null, true));
        } else {
            closeConnection();
            clearCallbacks();
            sessionState = SessionState.FREE;
            // disconnectTask runs 5000 ms later through the session handler.
            handler.postDelayed(disconnectTask, 5000L);
        }
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public void connect(BluetoothDevice device, Queue queueDirectives, boolean infinite,
                        SessionState state) {

    }

    @Override
    protected void handleMessage(Message message) {
        // Messages without a payload are ignored, including a start result whose obj is null.
        if (message == null || message.obj == null)
            return;
        if (1 == message.arg1) {// 开始测量的结果
            boolean started = (Boolean) message.obj;
            if (this.startMeasuringListener != null) {
                // measuringRequested is cleared only when a listener exists to receive the result.
                measuringRequested = false;
                this.startMeasuringListener.onStartMeasuringResults(deviceName, started);
                startMeasuringListener = null;
            }
        } else if (2 == message.arg1) {// 收到设备返回的数据
            HandlerMessage handlerMessage = (HandlerMessage) message.obj;
            byte[] data = handlerMessage.getData();
            UUID characteristicName = handlerMessage.getCharacteristicName();
            // Incoming bytes go to the PacketHandler made in resetSession, tagged with the
            // characteristic they came from.
            dataPacketHandler.handleData(data, characteristicName);
        }
    }

    public void setStartMeasuringListener(OnStartMeasuringListener listener) {
        // Replaces any earlier listener and marks a start request as pending for the next
        // WRITE_START_MEASURE_COMMAND_TO_DEVICE step.
        this.startMeasuringListener = null;
        this.measuringRequested = true;
        this.startMeasuringListener = listener;
    }

    @Override
    public void setCallback(ConnectionCallback callback) {
        this.callback = callback;

    }

    @Override
    public void onDeviceEvent(BasePushMessage message) {

    }

    @Override
    public void connect(String address, Queue queueDirectives, SessionState state) {
        // A busy session, an address that fails BluetoothAdapter.checkBluetoothAddress, or a null
        // queue is logged and refused without any callback.
        if (SessionState.FREE != sessionState) {
            String messageContent = "failed to send connect device request,status error=" + sessionState;
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), messageContent, LogType.Warning_Message, null,
                    false));
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(address) || queueDirectives == null) {
            String messageContent = "failed to send connect device request with address=" + address;
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), messageContent, LogType.Warning_Message, null,
                    false));
            return;
        }
        resetSession();
        BluetoothDevice remoteDevice = BleConnectionManager.getInstance().getRemoteDevice(address);
        // Only devices that support binding are registered with the connection manager before
        // connecting.
        if (remoteDevice != null && deviceInfo != null && deviceInfo.isSupportedBinding()) {
            BleConnectionManager.getInstance().registerDevice(remoteDevice);
        }
        super.startConnect(address, queueDirectives, stateListener, state);
    }

    @Override
    public DeviceConnectState getConnectState() {
        return connectState;
    }

    @Override
    protected void onEventStart(CharacteristicOperation operation) {

    }

    @Override
    protected void onEventStop(CharacteristicOperation operation) {

    }

    @Override
    protected void onEventAbort(CharacteristicOperation operation) {

    }

    @Override
    public int getReconnectCount() {
        return reconnectCount;
    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        return null;
    }
}
