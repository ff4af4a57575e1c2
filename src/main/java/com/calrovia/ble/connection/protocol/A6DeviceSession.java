/*
 * Runs a Bluetooth LE session for devices that speak the A6 packet protocol. connect or
 * connectByAddress binds a fresh PacketEncoder to the device address and gattCallback, and the
 * base session then steps through OperatingDirective values. sendNextCommand carries out each
 * step: enabling indications, answering the login request with loginKey, answering the init
 * request from initConfig, then starting measurement. Data-characteristic writes pass through
 * sendQueuedData, which keeps one write in flight and holds the rest in pendingCommands. Results
 * come back through handleMessage, keyed on msg.arg1, and go to the listener. Timeouts and
 * abnormal drops return the session to FREE and post reconnectTask after a five second pause.
 */
package com.calrovia.ble.connection.protocol;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.OnDeviceReadListener;
import com.calrovia.ble.bean.BaseDeviceProperty;
import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.VoltageState;
import com.calrovia.ble.bean.WeightInitForA6;
import com.calrovia.ble.bean.constant.BindUserState;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BleConnectionManager;
import com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation;
import com.calrovia.ble.core.ServiceCallback;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.core.log.DeviceLogger;
import com.calrovia.ble.core.log.LogManager;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.core.push.DeviceInfoCache;
import com.calrovia.ble.message.BasePushMessage;
import com.calrovia.ble.core.record.DisconnectTracker;
import com.calrovia.ble.command.DeviceCommandBuilder;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.command.UpgradeHelper;
import com.calrovia.ble.protocol.codec.PacketCodec;
import com.calrovia.ble.protocol.codec.PacketEncoder;
import com.calrovia.ble.protocol.codec.PacketListener;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.flow.QueueBuilder;
import com.calrovia.ble.protocol.packet.DataPackage;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.session.BaseDeviceSession;
import com.calrovia.ble.protocol.session.DeviceConnection;
import com.calrovia.ble.util.DataParser;
import com.calrovia.ble.util.QueueFactory;
import com.calrovia.ble.util.TextEncoder;
import com.calrovia.ble.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * A6 传输协议
 */
@SuppressLint({"DefaultLocale", "InlinedApi"})
public class A6DeviceSession extends BaseDeviceSession {

    // Cleared whenever indications are re-enabled and read in RECEIVE_AUTH; an ack is written only
    // when both this and dataCharEnabled are true.
    boolean ackReady;

    // Sent inside the auth reply built in WRITE_AUTH_RESPONSE; starts out empty.
    String loginKey = "";
    // Filled from the device info's protocol name on each connect; ProtocolType.valueOf throws
    // IllegalArgumentException if the name matches no constant.
    private ProtocolType deviceProtocol;

    // Once true, READ_DEVICE_INFO replays the cached packet instead of reading the characteristic
    // again.
    private boolean infoCached = false;

    // Kept from the last connect call so reconnectDevice can pass the same choice again.
    private boolean callService;
    // Cleared when indications are re-enabled; WRITE_INIT_RESPONSE replies only when it is set,
    // copying just the options its flags ask for.
    WeightInitForA6 initConfig = null;
    // Holds PendingWrite entries; its head is the write already handed to the base class, and
    // later writes wait behind it.
    Queue pendingCommands = new LinkedList();

    /**
     * 连接回调对象
     */
    private DeviceConnection connectCallback = new ConnectCallback(this);
    // Handed to every new PacketEncoder, so packets decoded for this session come back to this
    // handler.
    private PacketListener gattCallback = new PedometerProtocolHandler(this);
    // Scheduled on the session handler; cancelResend removes it.
    Runnable resendTask = new ResendTask(this);

    // One-shot receiver for a voltage read; it is cleared after the first voltage message, so a
    // second read call made before the reply replaces the first listener.
    private OnDeviceReadListener voltageListener;

    // Null until connect or connectByAddress runs; the auth, init, measure and push steps
    // dereference it, so they need a connect call first.
    PacketEncoder packetCodec;
    ProtocolType protocolType;
    DeviceFeature deviceFeature;
    DataPackage packetHelper;
    // Cleared just before the five second reconnect pause; reconnectTask is posted only if it is
    // still false afterwards.
    private boolean reconnectFlag;

    // super(mac) runs first, then init stores the address, device info and context; the reset
    // fields start the session with no reconnects and no pending packet.
    public A6DeviceSession(String mac, LsDeviceInfo device, Context context) {
        super(mac);
        super.init(mac, device, context);
        this.reconnectCount = 0;
        this.callService = false;
        this.pendingPacket = null;
        this.pendingCallback = null;
    }

    // Does nothing without a handler; otherwise it logs and removes any pending resendTask.
    final void cancelResend() {
        if (this.handler != null) {
            super.printLogMessage(super.getGeneralLogInfo(deviceId, "cancel resend", LogType.Warning_Message, null, true));
            this.handler.removeCallbacks(resendTask);
        }
    }

    /**
     * 字符串异或运算
     */
    String xorHex(String rawData, String macAddress) {
        // Both inputs are parsed as base-16 longs, the MAC with its colons removed. For example,
        // MAC "00:00:00:00:00:0F" (15) and raw "F0" (240) XOR to 255, which is "ff" before padHex
        // widens it to 12 digits. Input that is not hex, or is longer than a signed long allows,
        // throws NumberFormatException.
        long macValue = Long.parseLong(macAddress.replace(":", ""), 16);
        long raw = Long.parseLong(rawData, 16);//解析出当前操作数
        long result = raw ^ macValue;  //异或
        String hexValue = Long.toHexString(result);
        String hex = TextEncoder.padHex(hexValue, 12);
        return hex;
    }

    // Works out the packet profile from its command hex and drops both null packets and EXCEPTION
    // profiles. It passes only the payload hex and the profile to the listener; with no listener
    // the packet is dropped without a log.
    private void dispatchPacket(DataPackage packet) {
        if (packet == null) {
            super.printLogMessage(super.getGeneralLogInfo(deviceId, "failed to call back data package,is null...", LogType.Warning_Message, null, true));
            return;
        }
        PacketProfile packetType = PacketCodec.parseProfile(packet.getCommandHex());
        if (packetType == PacketProfile.EXCEPTION) {
            super.printLogMessage(super.getGeneralLogInfo(deviceId, "failed to call back data package,has exception...", LogType.Warning_Message, null, true));
            return;
        }
        String packetHex = packet.getPayloadHex();
        if (getListener() != null) {
            getListener().onDataPacket(deviceInfo, packetHex, packetType);
        }
    }

    // A null directive is ignored. Any directive with no case here is logged and ends the session
    // with CANCEL.
    void sendNextCommand(OperatingDirective flowType) {
        if (flowType == null) {
            return;
        }
        switch (flowType) {
            case READ_DEVICE_INFO:
                // The characteristic is read only while the link is ready and nothing is cached.
                // Both other branches replay the cached packet; the cached one also logs what it
                // replays.
                if (isReady() && !this.infoCached) {
                    //请求读取设备信息特征值
                    super.requestCharacteristic(UpgradeHelper.READ_DEVICE_INFO_CHARACTERISTIC);
                } else if (this.infoCached) {
                    String message = "R<<cache deviceInfo=" + this.deviceInfo;
                    super.printLogMessage(super.getGeneralLogInfo(this.deviceInfo.getMacAddress(), message, LogType.Warning_Message, null, false));
                    dispatchPacket(this.createCachedPacket());//回调设备信息
                } else {
                    dispatchPacket(this.createCachedPacket());//回调设备信息
                }
                break;

            case READ_FEATURE_INFO:
                // Set before the feature request, so any later READ_DEVICE_INFO step serves the
                // cached info instead of reading again.
                this.infoCached = true;
                // Features are requested only once per session: after deviceFeature is filled,
                // this step replays the cached packet instead.
                if (isReady() && this.deviceFeature == null) {

                    List<String> dataChars = new ArrayList<>();
                    dataChars.add("A641");
                    requestFeatures(dataChars);

                } else if (this.deviceFeature != null) { //回调缓存设备信息
                    String message = "R<<cache feature=" + deviceFeature;
                    super.printLogMessage(super.getGeneralLogInfo(deviceId, message, LogType.Warning_Message, null, false));
                    dispatchPacket(this.createCachedPacket());
                } else {         //回调缓存设备信息
                    dispatchPacket(this.createCachedPacket());
                }
                break;
            case SET_INDICATE_FOR_CHARACTERISTICS:

                // Per-link auth and init state is reset before indications are enabled again, so
                // values left from an earlier link cannot trigger an ack or an init reply on this
                // one.
                this.currentPacket = null;
                this.ackReady = false;
                this.initConfig = null;
                this.dataCharEnabled = false; //重置数据特征值状态
                boolean result = super.enableCharacteristic(null, this.characteristicInfo.getUuid());
                super.printLogMessage(super.getGeneralLogInfo(deviceId, "enable characteristic >>" + result, LogType.Warning_Message, null, true));
                break;
            case RECEIVE_AUTH:
                // Both conditions must hold; if either is false the step does nothing and waits
                // for a later RECEIVE_AUTH.
                if (this.ackReady) {
                    if (this.dataCharEnabled) {
                        this.writeAck(true);
                    }
                }
                break;
            case RECEIVE_INIT:
                break;
            case WRITE_AUTH_RESPONSE:
                DeviceLogger.log(this, "Reply logon request..........", 3);
                // The auth reply is built with success set and loginKey, framed by packetCodec,
                // and queued on the data characteristic like other commands.
                byte[] commandBytes = DeviceCommandBuilder.buildAuthCommand(true, this.loginKey, 0);
                byte[] a6Data = packetCodec.encodeData(commandBytes);
                this.sendData(a6Data, GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID);
                break;
            case WRITE_INIT_RESPONSE:
                // A fresh WeightInitForA6 is filled with only the fields whose flags are set in
                // initConfig; without initConfig nothing is sent and only a warning is logged.
                if (this.initConfig != null) {
                    WeightInitForA6 weightInit = new WeightInitForA6();
                    if (this.initConfig.isMtu()) {
                        weightInit.setMtu(20);//设置MTU 为20字节
                    }
                    if (this.initConfig.isSettingUtc()) {
                        // UTC is whole seconds since the epoch cast to int, which holds while the
                        // value stays at or below 2,147,483,647.
                        long timeSeconds = System.currentTimeMillis() / 1000;
                        weightInit.setUtc((int) timeSeconds);
                    }
                    if (this.initConfig.isSettingTimeZone()) {
                        // The time zone text from TimeUtils.toHexOffset is read as base 16; for
                        // example "1c" gives 28.
                        int timeZone = Integer.parseInt(TimeUtils.toHexOffset(QueueFactory.getTimeZone()), 16);
                        weightInit.setTimeZone(timeZone);
                    }
                    if (this.initConfig.isSettingTimeStamp()) {
                        int year = TimeUtils.getYear();
                        int month = TimeUtils.getMonth();
                        int day = TimeUtils.getDay();
                        int hour = TimeUtils.getHour();
                        int minute = TimeUtils.getMinute();
                        int second = TimeUtils.getSecond();
                        weightInit.setTimeStamp(year, month, day, hour, minute, second);
                    }
                    //构建请求指令
                    commandBytes = DeviceCommandBuilder.buildInitResponseForA6(weightInit);
                    this.sendData(packetCodec.encodeData(commandBytes), GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID);
                } else {
                    super.printLogMessage(super.getGeneralLogInfo(deviceId, "device init info ? null", LogType.Warning_Message, null, true));
                }
                break;
            case START_MEASURE_DATA:
                DeviceLogger.log(this, "start measure data request..........", 3);
                // Starts measurement for USER1 with the enable flag set, framed and queued on the
                // data characteristic.
                commandBytes = DeviceCommandBuilder.buildMeasureSettingCommand(BindUserState.USER1.getCommand(), true);
                this.sendData(packetCodec.encodeData(commandBytes), GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID);
                break;
            case WAITING_TO_RECEIVE_DATA:
                DeviceLogger.log(this, "waiting to receive the measure data ...", 2);
                break;
            default:
                DeviceLogger.log(this, "Error,failed to handle next working flow..." + getStateDescription(), 3);
                this.disconnectWith(DisconnectStatus.CANCEL);
                break;
        }
    }

    // The fully qualified type is the package-level DataPackage, not the imported packet type. Its
    // fields go straight to the base class's sendQueuedData, which skips this class's
    // pendingCommands, and flushQueue then sends them.
    void dispatchCommand(com.calrovia.ble.connection.protocol.DataPackage packet) {
        if (packet != null) {
            super.sendQueuedData(packet.getContent(), packet.getServiceUuid(), packet.getCharacteristicUuid(), packet.getWriteMode(), packet.getCmdCode(), packet.getResponseType());
            this.flushQueue();
        }
    }

    // Acks go to the ACK characteristic, which sendQueuedData sends straight away, even when data
    // writes are waiting.
    void writeAck(boolean authSuccess) {
        DeviceLogger.log(this, "write ack", 3);
        byte[] ackData = packetCodec.encodeAck(authSuccess);
        this.sendData(ackData, GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_ACK_UUID);
    }


    @SuppressLint("InlinedApi")
    private void sendData(byte[] rawData, UUID serviceUuid, UUID charUuid) {
        // Uses write type 1 with UNKNOWN profile and response, and goes through the overridden
        // sendQueuedData, so it waits its turn behind any pending data write.
        this.sendQueuedData(rawData, serviceUuid, charUuid, 1, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
        this.flushQueue();

    }

    @SuppressLint("InlinedApi")
    private void sendDataPacket(byte[] rawData, boolean withoutResponse, PacketProfile profile, ResponseType type) {
        synchronized (this) {
            UUID characteristicUuid = GattUuids.DEVICE_A6_WRITE_DATA_UUID;

            this.sendQueuedData(rawData, GattUuids.DEVICE_SERVICE_UUID_A6, characteristicUuid, 2, profile, type);
            this.flushQueue();
        }
    }

    // A push that UpgradeHelper does not allow for this protocol and service type is rejected to
    // the push handler with code 8. ANCS messages are written as given, without framing; all other
    // pushes are framed by packetCodec. Config queries expect a query response, and all other
    // pushes expect a push-command response.
    private void pushCommand(BasePushMessage msg) {
        synchronized (this) {

            PacketProfile packetType = msg.getPushType();
            if (!UpgradeHelper.checkPermission(this.protocolType, this.serviceType, packetType)) {
                super.printLogMessage(super.getPrintLogInfo("no permission to write push command to device with protocol =" + protocolType, 1));
                this.getPushHandler().onPushRejected(deviceId, packetType, 8);
                return;
            }

            if (PacketProfile.PUSH_ANCS_MESSAGE == packetType) {
                sendDataPacket(msg.getPushData(), true, packetType, ResponseType.RESPONSE_CALL_MESSAGE);
                return;
            }
            ResponseType type = packetType == PacketProfile.QUERY_DEVICE_CONFIG_INFO ? ResponseType.RESPONSE_QUERY_MESSAGE : ResponseType.RESPONSE_PUSH_COMMAND;
            sendDataPacket(packetCodec.encodeData(msg.getPushData()), false, packetType, type);
        }
    }

    // The state is stored first, so getConnectState already shows it when listeners run. On
    // failure or disconnect the service is marked unavailable. The connect-state callback is
    // skipped only while SYNCING at the CONNECT_DEVICE or SET_INDICATE_FOR_CHARACTERISTICS step.
    // Other states, such as connecting, are stored but not reported.
    void onConnectStateChanged(DeviceConnectState connectState) {
        this.updateConnectState(connectState);
        if (DeviceConnectState.CONNECTED_FAILED == connectState || DeviceConnectState.DISCONNECTED == connectState) {
            if (this.getListener() != null) {
                this.getListener().onServiceState(this.deviceId, CallerServiceState.UNAVAILABLE);
            }
            if (this.sessionState != SessionState.SYNCING) {
                //设备断开或者连接异常，但是状态不能是获取信息阶段
            } else if (this.currentDirective != OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS && this.currentDirective != OperatingDirective.CONNECT_DEVICE) {

            } else {
                return;
            }
        }
        if ((DeviceConnectState.CONNECTED_SUCCESS == connectState || DeviceConnectState.DISCONNECTED == connectState || DeviceConnectState.CONNECTED_FAILED == connectState) && this.getListener() != null) {
            this.getListener().onConnectState(this.getMacAddress(), connectState, this);
        }
    }

    @SuppressLint("NewApi")
    void disconnectWith(DisconnectStatus state) {
        super.cancelTimeouts();
        this.cancelResend();
        this.reconnectCount = 0;
        if (this.getListener() != null) {
            this.getListener().onServiceState(this.deviceId, CallerServiceState.UNAVAILABLE);
        }
        if (DisconnectStatus.REQUEST != state) {
            this.notifyDisconnect(state);
        }
        DeviceInfoCache.getInstance().removeDevice(this.deviceId);
    }

    @Override
    public void disconnect() {

        DisconnectTracker.getInstance().track(deviceId);  //主动断开记录

        super.cancelTimeouts();
        this.cancelResend();
        this.releaseResources();
        super.closeConnection();
        this.disconnectWith(DisconnectStatus.REQUEST);
    }

    /**
     * 重新尝试重连设备
     */
    @Override
    protected void reconnectDevice() {
        // With Bluetooth off, no reconnect is tried. Only when the recorded adapter state equals
        // 255 is the abnormal-disconnect path run first.
        try {
            if (!BleConnectionManager.getInstance().isBluetoothEnabled()) {
                //检测异常断开蓝牙情况，处理方式为，手动断开连接
                if (LsBleManager.currentBluetoothState == 255) {
                    String message = "bluetooth state reset=" + LsBleManager.currentBluetoothState + "; init reconnect[" + this.deviceId + "]";
                    super.printLogMessage(super.getGeneralLogInfo(this.deviceId, message, LogType.Reconnect_Message, null, true));
                    this.handleAbnormalDisconnect();
                }
                String message = "failed to reconnect device,bluetooth unavailiable=" + LsBleManager.currentBluetoothState;
                super.printLogMessage(super.getSupperLogInfo(this.deviceId, message, LogType.Reconnect_Message, null, false));
                return;
            }
            // The attempt count rises before the connect call, so getReconnectCount already
            // includes the attempt in progress.
            this.prepareReconnect();
            this.reconnectCount++;
            String message = "reconnect syncing device[" + this.deviceId + "]; count" + reconnectCount;
            DeviceLogger.log(this, message, 1);
            LogManager.getInstance().record(this.deviceId, LogType.Reconnect_Message, true, message, null);

            //创建传输服务列表
            Queue characteristics = QueueBuilder.createQueue(this.deviceInfo);
            BluetoothDevice device = BleConnectionManager.getInstance().getBluetoothDevice(this.deviceId);
            if (device != null) {
                // connect refuses any session that is not FREE, so this call goes ahead only when
                // the passed sessionState is FREE. The address path instead asks for SYNCING.
                this.connect(device, characteristics, this.callService, this.sessionState);
            } else {
                this.connectByAddress(this.deviceId, characteristics, SessionState.SYNCING);
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed; no retry is scheduled from here.
            e.printStackTrace();
            LogManager.getInstance().record(this.deviceId, LogType.Warning_Message, false, "failed to reconnect device,has exception...", null);
        }
    }

    //处理连接超时
    @Override
    protected void handleConnectTimeout() {
        try {
            // A connected link is never torn down by a late timeout, and with Bluetooth off the
            // timeout is left alone.
            if (DeviceConnectState.CONNECTED_SUCCESS == this.connectState) {
                String warningMessage = "no permission to cancel device connection,state=" + this.connectState;
                super.printLogMessage(super.getAdvancedLogInfo(this.deviceId, warningMessage, LogType.Warning_Message, null, true));
                return;
            }
            if (!BleConnectionManager.getInstance().isBluetoothEnabled()) {
                String warningMessage = "unhandle connection request,bluetooth status error..";
                super.printLogMessage(super.getSupperLogInfo(this.deviceId, warningMessage, LogType.Warning_Message, null, false));
                return;
            }
            //清理缓存数据
            this.resetState();
            //关闭和释放资源
            this.stopSession();

            //设置为空闲状态
            this.sessionState = SessionState.FREE;
            try {
                this.reconnectFlag = false;
                // Blocks the calling thread for five seconds. If that wait is interrupted,
                // reconnectTask is instead posted with the same five second delay.
                Thread.sleep(5000);
                if (this.connection != null && !reconnectFlag) {
                    this.handler.post(this.reconnectTask);
                }
            } catch (InterruptedException e) {
                LogManager.getInstance().record(this.deviceId, LogType.Warning_Message, false, "failed to reconnect device,has excception when thread sleep...", null);
                e.printStackTrace();
                if (this.connection != null && !reconnectFlag) {
                    this.handler.postDelayed(this.reconnectTask, 5000);
                }
            }
        } catch (Exception e) {
            String warningMessage = "faield to handle connection time out,has exception...";
            super.printLogMessage(super.getAdvancedLogInfo(this.deviceId, warningMessage, LogType.Warning_Message, null, false));
            e.printStackTrace();
        }
    }

    /***
     * 处理异常断开情况
     */
    protected void handleAbnormalDisconnect() {
        // An inactive session that still has a connection is stopped, set FREE and queued for
        // reconnect after five seconds. An active session is disconnected as requested and
        // released instead.
        if (!this.isSessionActive()) {
            if (this.connection != null) {
                this.stopSession();
                this.cancelResend();
                LogManager.getInstance().record(this.deviceId, LogType.Abnormal_Disconnect, true, getStateDescription(), null);

                //设置为空闲状态
                this.sessionState = SessionState.FREE;
                try {
                    this.reconnectFlag = false;
                    Thread.sleep(5000);
                    if (this.connection != null && !reconnectFlag) {
                        this.handler.post(this.reconnectTask);
                    }
                } catch (InterruptedException e) {
                    LogManager.getInstance().record(this.deviceId, LogType.Warning_Message, false, "failed to reconnect device,has excception when thread sleep...", null);
                    e.printStackTrace();
                    if (this.connection != null && !reconnectFlag) {
                        this.handler.postDelayed(this.reconnectTask, 5000);
                    }
                }
            }

        } else {
            this.disconnectWith(DisconnectStatus.REQUEST);
            this.releaseResources();
        }
    }

    /**
     * 获取设备ID
     */
    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * 连接已经绑定上的蓝牙设备
     */
    @Override
    public void connect(BluetoothDevice device, Queue characteristics, boolean callService, SessionState state) {
        // Connects only from FREE and only with a device, an address and a characteristic queue;
        // failures are logged without a callback.
        if (SessionState.FREE != this.sessionState) {
            String warnMessage = "failed to send connect device request,status error=" + this.sessionState;
            super.printLogMessage(super.getGeneralLogInfo(this.deviceInfo.getMacAddress(), warnMessage, LogType.Warning_Message, null, false));
            return;
        }
        if (device == null || device.getAddress() == null || characteristics == null) {
            String warning = "failed to send connect device request with BluetoothDevice=" + device;
            super.printLogMessage(super.getGeneralLogInfo(this.deviceInfo.getMacAddress(), warning, LogType.Warning_Message, null, false));
            return;
        }
        // Defaults to ALL services; CALL_SERVICE is chosen only for the two WeChat pedometer
        // protocols when callService is requested.
        this.serviceType = GattServiceType.ALL;
        packetCodec = new PacketEncoder(device.getAddress(), this.gattCallback);
        this.callService = callService;
        this.currentPacket = null;
        this.dataCharEnabled = false;
        this.deviceProtocol = ProtocolType.valueOf(this.deviceInfo.getProtocolType());

        if ((ProtocolType.WECHAT_CALL_PEDOMETER == deviceProtocol || ProtocolType.WECHAT_PEDOMETER == deviceProtocol) && callService) {
            this.serviceType = GattServiceType.CALL_SERVICE;
        }
        super.connectDevice(device.getAddress(), characteristics, this.connectCallback, state);
    }

    /**
     * 连接手机绑定的蓝牙设备
     */
    @Override
    public void connectByAddress(String address, Queue characteristics, SessionState state) {
        // checkBluetoothAddress accepts only colon-separated, upper-case hex such as
        // "00:11:22:AA:BB:CC". Unlike connect, this path leaves serviceType and callService as
        // they were, and it records the address in DeviceInfoCache.
        if (SessionState.FREE != this.sessionState) {
            String warnMessage = "failed to send connect device request,status error=" + this.sessionState;
            super.printLogMessage(super.getGeneralLogInfo(this.deviceInfo.getMacAddress(), warnMessage, LogType.Warning_Message, null, false));
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(address) || characteristics == null) {
            String warning = "failed to send connect device request with address=" + address;
            super.printLogMessage(super.getGeneralLogInfo(this.deviceInfo.getMacAddress(), warning, LogType.Warning_Message, null, false));
            return;
        }
        packetCodec = new PacketEncoder(address, this.gattCallback);
        this.currentPacket = null;
        this.dataCharEnabled = false;
        this.deviceProtocol = ProtocolType.valueOf(this.deviceInfo.getProtocolType());
        DeviceInfoCache.getInstance().putAddress(address);
        super.connectDevice(address, characteristics, this.connectCallback, state);
    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        return null;
    }

    @Override
    protected void sendQueuedData(byte[] rawData, UUID serviceUuid, UUID charUuid, int writeType, PacketProfile commandBytes, ResponseType type) {
        synchronized (this) {
            //写入数据包辅助对象
            PendingWrite packet = new PendingWrite(rawData, serviceUuid, charUuid, writeType, commandBytes, type);
            //ACK特征值直接写入
            if (charUuid.equals(GattUuids.DEVICE_A6_WRITE_ACK_UUID)) {
                super.sendQueuedData(rawData, serviceUuid, charUuid, writeType, commandBytes, type);
                return;
            }

            //判断队列中是否有待处理的请求任务
            if (this.pendingCommands.size() == 0) {
                super.sendQueuedData(rawData, serviceUuid, charUuid, writeType, commandBytes, type);
            } else {
                super.printLogMessage(super.getGeneralLogInfo(deviceId, "Current command queue has task.Added command to cache queue", LogType.Warning_Message, null, false));
            }
            //添加到未完成指令列表中
            this.pendingCommands.add(packet);
        }
    }

    /**
     * 获取当前蓝牙连接的状态
     */
    @Override
    public DeviceConnectState getConnectState() {
        return this.connectState;
    }

    @Override
    protected void onReadCharacterTimeout(CharacteristicOperation operation) {
        String message = "failed to read character,times out....";
        super.printLogMessage(super.getSupperLogInfo(deviceId, message, LogType.Read_Character, null, false));
        if (!BleConnectionManager.getInstance().isBluetoothEnabled()) {
            String warningMessage = "unhandle read character request,bluetooth status error..";
            super.printLogMessage(super.getSupperLogInfo(this.deviceId, warningMessage, LogType.Warning_Message, null, false));
            return;
        }
        this.disconnectWith(DisconnectStatus.CANCEL);
    }

    @Override
    protected void onWriteDone(CharacteristicOperation operation) {

    }

    @Override
    protected void onNotifyReceived(CharacteristicOperation operation) {

    }

    @Override
    public int getReconnectCount() {
        return this.reconnectCount;
    }

    // A null listener is ignored without a callback. The read needs a connected link at the
    // WAITING_TO_RECEIVE_DATA step and a device that supports feature "A640"; any failure reports
    // (null, -1, -1). On success the listener is kept and flushQueue sends the request, whose
    // answer arrives in handleMessage.
    public void readDeviceVoltage(OnDeviceReadListener listener) {

        if (listener == null) {
            return;
        }
        if (this.getConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
            String message = "failed to read device voltage,status error >> " + this.getConnectState();
            super.printLogMessage(this.getGeneralLogInfo(this.deviceId, message, LogType.Read_Character, null, false));
            listener.onDeviceVoltageValue(null, -1, -1);
            return;
        }
        if (this.currentDirective != OperatingDirective.WAITING_TO_RECEIVE_DATA) { //判断当前使用状态
            String message = "failed to read device voltage,flow >> " + this.currentDirective;
            super.printLogMessage(super.getGeneralLogInfo(this.deviceId, message, LogType.Read_Character, null, false));
            listener.onDeviceVoltageValue(null, -1, -1);
            return;
        }

        List<String> dataChars = new ArrayList<>();
        dataChars.add("A640");
        if (!requestFeatures(dataChars)) {
            super.printLogMessage(this.getGeneralLogInfo(this.deviceId, "failed to read device voltage,unsupported...", LogType.Read_Character, null, false));
            listener.onDeviceVoltageValue(null, -1, -1);
            return;
        }
        this.voltageListener = listener;
        this.flushQueue();
    }

    @Override
    public void setCallback(ServiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPushCommand(BasePushMessage pushCommand) {
        if (pushCommand == null) {
            return;
        }
        if (pushCommand.getPushType() == null) {
            return;
        }

        super.printLogMessage(super.getPrintLogInfo("on push command notify with obj >>" + pushCommand.toString(), 3));
        if (DeviceConnectState.CONNECTED_SUCCESS == this.connectState) {
            this.pushCommand(pushCommand);
        } else {
            this.getPushHandler().onPushRejected(this.deviceId, pushCommand.getPushType(), 7);
        }
    }


    @Override
    protected void handleMessage(Message msg) {
        if (msg == null || msg.obj == null) {
            return;
        }
        if (3 == msg.arg1) { //电压数据
            byte[] rawData = (byte[]) msg.obj;
            int value = DataParser.parseVoltage(rawData); //获取电压值
            int stateFlag = 0;
            if (this.voltageListener != null) {
                String message = "call back voltage value >> " + value + ", flag=" + VoltageState.toString(stateFlag);
                LogManager.getInstance().record(this.deviceId, LogType.Data_Parse, true, message, null);
                this.voltageListener.onDeviceVoltageValue(rawData, stateFlag, value);
                this.voltageListener = null;
            }
        } else if (1 == msg.arg1) { //数据包回调
            this.dispatchPacket((DataPackage) msg.obj);
        } else if (4 == msg.arg1) { //设备属性
            DataPackage packet = (DataPackage) msg.obj;
            String profile = packet.getCommandHex();
            PacketProfile packetType = DataParser.profileOf(Integer.parseInt(profile, 16));
            BaseDeviceProperty property = DataParser.parseProperty(packetType, TextEncoder.decodeHex(packet.getPayloadHex()), this.deviceInfo);
            this.getListener().onProperty(this.deviceInfo, property, packetType);
        }
    }

}
