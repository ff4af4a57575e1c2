package com.calrovia.ble.connect.pedometer;

import android.content.Context;

import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceRegisterState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PairedConfirmState;
import com.calrovia.ble.command.DeviceCommandBuilder;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.command.UpgradeHelper;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.device.connection.command.CommandPacket;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.codec.PacketCodec;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.session.BaseDeviceSession;
import com.calrovia.ble.protocol.session.DeviceConnection;
import com.calrovia.ble.util.TextEncoder;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * 配对连接：连接设备，读取设备信息，启用指示，应答登录请求后完成注册与绑定（A6），
 * 结果以 {@link com.calrovia.ble.core.ConnectionCallback#onPairResult} 回调，0 为成功。
 * 命令写入后等待设备应答，3 秒未应答则重发。
 */
public class GattConnection extends BaseDeviceSession {
	/** 配对的连接超时 */
	static final long PAIR_TIMEOUT_MS = 60000L;
	/** 无数据往来时结束配对 */
	static final long IDLE_TIMEOUT_MS = 180000L;

	/** 当前指令（配对流程的名字） */
	public OperatingDirective workflow = OperatingDirective.FREE;
	public OperatingDirective currentWorkingFlow = OperatingDirective.FREE;
	public boolean notificationsEnabled;
	public boolean loginReceived;
	public int idleCount;
	/** 当前连接（非 null 时连接未释放） */
	public Object session;
	public DeviceFeature featureInfo;
	/** 等待设备应答的命令 */
	public final Queue writeQueue = new LinkedList();
	public final Queue commandQueue = writeQueue;
	public final Runnable resendTask = new ResendWriteTask(this);
	public final Runnable idleTimeoutTask = new ConnectTimeoutTask(this);
	public PacketCodec dataHandler;
	/** 设备登录请求中的登录码 */
	public String loginIdentifier;
	/** 设备回复的注册、绑定、解绑结果（末 2 字节为结果码，0 成功），-1 表示未收到 */
	public int registerResult = -1;
	public int bindResult = -1;
	public int unbindResult = -1;
	ConnectResult result = ConnectResult.DEFAULT;
	private boolean cancelling;
	private DeviceConnection events;

	public GattConnection(String mac, LsDeviceInfo deviceInfo, Context context) {
		super(mac);
		init(mac, deviceInfo, context);
	}

	/** 配对流程：注册设备 ID，再通知绑定 */
	static Queue<OperatingDirective> createPairQueue() {
		return new LinkedList<OperatingDirective>(Arrays.asList(OperatingDirective.READ_DEVICE_INFO,
				OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS, OperatingDirective.RECEIVE_AUTH, OperatingDirective.WRITE_AUTH_RESPONSE,
				OperatingDirective.WRITE_REGISTER, OperatingDirective.RECEIVE_REGISTER_RESULT, OperatingDirective.WRITE_BIND_NOTICE,
				OperatingDirective.RECEIVE_BIND_RESULT, OperatingDirective.PROCESSING_PAIRED_RESULTS));
	}

	/** 开始配对 */
	public void pair() {
		cancelling = false;
		result = ConnectResult.DEFAULT;
		registerResult = -1;
		bindResult = -1;
		dataHandler = createCodec();
		if (events == null) {
			events = createEvents();
		}
		connectDevice(macAddress, createQueue(), events, SessionState.PAIRING);
		session = connection;
		handler.removeCallbacks(idleTimeoutTask);
		handler.postDelayed(idleTimeoutTask, PAIR_TIMEOUT_MS);
	}

	/** 连接事件的处理 */
	protected DeviceConnection createEvents() {
		return new GattEventHandler(this);
	}

	protected Queue<OperatingDirective> createQueue() {
		return createPairQueue();
	}

	PacketCodec createCodec() {
		return new PacketCodec(macAddress, createPacketListener());
	}

	/** 协议帧的处理器 */
	com.calrovia.ble.protocol.codec.PacketListener createPacketListener() {
		return new com.calrovia.ble.protocol.codec.PacketListener() {
		};
	}

	/** 取消配对 */
	public void cancelPair() {
		cancelling = true;
		releaseResources();
		finishConnection(this, DisconnectStatus.REQUEST, ConnectResult.FAILED_USER_CANCEL);
	}

	@Override
	protected void setDirective(OperatingDirective d) {
		super.setDirective(d);
		workflow = d;
		currentWorkingFlow = d;
	}

	public String getLogData() {
		return getStateDescription();
	}

	boolean isCancelling() {
		return cancelling;
	}

	/** 设置并执行当前指令 */
	protected static void setWorkflow(GattConnection connection, OperatingDirective directive) {
		connection.setDirective(directive);
		connection.processWorkflow(directive);
	}

	/** 执行当前指令 */
	void proceed() {
		flushQueue();
	}

	protected void processWorkflow(OperatingDirective directive) {
		switch (directive) {
		case READ_DEVICE_INFO:
			readCharacteristic(UpgradeHelper.READ_DEVICE_INFO_CHARACTERISTIC);
			break;
		case READ_FEATURE_INFO:
			readCharacteristic(java.util.Collections.singletonList("A641"));
			break;
		case SET_INDICATE_FOR_CHARACTERISTICS:
		case SET_NOTIFY_FOR_CHARACTERISTICS:
			notificationsEnabled = false;
			if (characteristicInfo == null || !enableCharacteristic(null, characteristicInfo.getUuid())) {
				finishConnection(this, DisconnectStatus.CANCEL, ConnectResult.FAIL);
			}
			break;
		case RECEIVE_AUTH:
			if (loginReceived) {
				sendAckPacket(true);
				setWorkflow(this, nextDirective());
			}
			break;
		case WRITE_AUTH_RESPONSE:
			sendCommand(DeviceCommandBuilder.buildAuthCommand(true, loginIdentifier, 0), PacketProfile.DEVICE_A6_AUTH);
			break;
		case WRITE_REGISTER:
			String deviceId = deviceInfo.getDeviceId() == null ? "000000000000" : deviceInfo.getDeviceId();
			sendCommand(DeviceCommandBuilder.buildRegisterCommand(deviceId, DeviceRegisterState.NORMAL_REGISTER), PacketProfile.DEVICE_REGISTE_DEVIEC_ID);
			break;
		case WRITE_BIND_NOTICE:
			sendCommand(DeviceCommandBuilder.buildPairedConfirmCommand(PairedConfirmState.PAIRING_SUCCESS, 1), PacketProfile.DEVICE_A6_BIND_NOTICE);
			break;
		case WRITE_UNBIND_NOTICE:
			sendCommand(DeviceCommandBuilder.buildBindUserStateCommand(com.calrovia.ble.bean.constant.BindUserState.USER1), PacketProfile.DEVICE_A6_UNBIND_NOTICE);
			break;
		case RECEIVE_REGISTER_RESULT:
		case RECEIVE_BIND_RESULT:
			checkResults();
			break;
		case PROCESSING_PAIRED_RESULTS:
		case WRITE_DISCONNECT:
			finishConnection(this, DisconnectStatus.REQUEST, ConnectResult.SUCCESS);
			break;
		default:
			// 等待设备的数据
			break;
		}
	}

	/** 封装为数据帧写入，并等待应答 */
	protected void sendCommand(byte[] command, PacketProfile profile) {
		byte[] frame = dataHandler.encodeData(command);
		CommandPacket packet = new CommandPacket(frame, GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID, 2, profile, ResponseType.RESPONSE_PUSH_COMMAND);
		writeQueue.add(packet);
		if (writeQueue.size() == 1) {
			resendWrite(this, packet);
		}
	}

	/** 应答设备最近的数据帧；应答的若是等待中的注册、绑定结果，随后推进流程 */
	public void sendAckPacket(boolean success) {
		sendQueuedData(dataHandler.encodeAck(success), GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_ACK_UUID, 2, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
		flushQueue();
		handler.post(new Runnable() {
			@Override
			public void run() {
				checkResults();
			}
		});
	}

	/** 等待注册或绑定结果时，结果已到则判定成败并推进 */
	void checkResults() {
		if (OperatingDirective.RECEIVE_REGISTER_RESULT == workflow && registerResult >= 0) {
			if ((registerResult & 0xffff) != 0) {
				finishConnection(this, DisconnectStatus.CANCEL, ConnectResult.REGISTER_FAIL);
			} else {
				setWorkflow(this, nextDirective());
			}
		} else if (OperatingDirective.RECEIVE_BIND_RESULT == workflow && bindResult >= 0) {
			if ((bindResult & 0xffff) != 0) {
				finishConnection(this, DisconnectStatus.CANCEL, ConnectResult.FAIL);
			} else {
				setWorkflow(this, nextDirective());
			}
		}
	}

	/** 写入（或重写）等待应答的命令 */
	static void resendWrite(GattConnection connection, CommandPacket packet) {
		if (packet == null) {
			return;
		}
		connection.sendQueuedData(packet.getContent(), packet.getServiceUuid(), packet.getCharacteristicUuid(), packet.getWriteMode(), packet.getCmdCode(), packet.getResponseType());
		connection.flushQueue();
	}

	void clearPendingWrite() {
		handler.removeCallbacks(resendTask);
	}

	protected void stopTimeoutTimers() {
		cancelTimeouts();
		handler.removeCallbacks(idleTimeoutTask);
		handler.removeCallbacks(resendTask);
	}

	void cleanup() {
		stopTimeoutTimers();
		releaseResources();
		session = null;
	}

	@Override
	protected void releaseSession() {
		super.releaseSession();
		session = null;
	}

	protected static void notifyConnectState(GattConnection connection, DeviceConnectState state) {
		connection.updateConnectState(state);
		if (connection.callback != null) {
			connection.callback.onConnectStateChanged(connection.macAddress, state, connection);
		}
	}

	/** 配对结果：0 成功，-1 失败，3 超时，4 用户取消，5 蓝牙已关闭，6 注册失败；只回调一次 */
	static void notifyResult(GattConnection connection, LsDeviceInfo deviceInfo, ConnectResult result) {
		if (connection.isResultNotified()) {
			return;
		}
		connection.result = result;
		int code;
		switch (result) {
		case SUCCESS:
			code = 0;
			break;
		case TIMEOUT:
			code = 3;
			break;
		case FAILED_USER_CANCEL:
			code = 4;
			break;
		case FAILED_BLUETOOTH_CLOSE:
			code = 5;
			break;
		case REGISTER_FAIL:
			code = 6;
			break;
		default:
			code = -1;
			break;
		}
		connection.notifyPairResult(deviceInfo, code);
	}

	protected boolean isResultNotified() {
		return result != ConnectResult.DEFAULT;
	}

	/** 已回调结果后不再回调 */
	protected void markResult(boolean success) {
		if (result == ConnectResult.DEFAULT) {
			result = success ? ConnectResult.SUCCESS : ConnectResult.FAIL;
		}
	}

	protected void notifyPairResult(LsDeviceInfo info, int code) {
		if (callback != null) {
			callback.onPairResult(info, code);
		}
	}

	/** 结束配对（成功或失败），回调结果并断开 */
	protected void finish(boolean success) {
		finishConnection(this, success ? DisconnectStatus.REQUEST : DisconnectStatus.CANCEL, success ? ConnectResult.SUCCESS : ConnectResult.FAIL);
	}

	/** 结束配对：回调结果并断开 */
	static void finishConnection(GattConnection connection, DisconnectStatus status, ConnectResult result) {
		notifyResult(connection, connection.deviceInfo, result);
		connection.stopTimeoutTimers();
		disconnect(connection, status);
	}

	static void disconnect(GattConnection connection, DisconnectStatus status) {
		connection.releaseResources();
		connection.session = null;
		if (DisconnectStatus.REQUEST != status) {
			connection.notifyDisconnect(status);
		}
	}

	/** 配对中断开后重连一次 */
	@Override
	protected void reconnect() {
		if (reconnectCount >= 1) {
			finishConnection(this, DisconnectStatus.CLOSE, ConnectResult.FAIL);
			return;
		}
		reconnectCount++;
		printLogMessage(getGeneralLogInfo(address, "reconnect pairing device,count=" + reconnectCount, LogType.Reconnect_Message, null, true));
		prepareReconnect();
		pair();
	}

	/** 设备信息服务的特征值写入设备信息 */
	protected void parseDeviceInfo(UUID service, UUID characteristic, byte[] value) {
		String shortUuid = com.calrovia.ble.util.QueueFactory.formatUuid(characteristic);
		String text = value == null ? null : new String(value).trim();
		if ("2A23".equals(shortUuid)) {
			deviceInfo.setDeviceId(TextEncoder.toHexString(value));
		} else if ("2A24".equals(shortUuid)) {
			deviceInfo.setModelNumber(text);
		} else if ("2A25".equals(shortUuid)) {
			deviceInfo.setDeviceSn(text);
		} else if ("2A26".equals(shortUuid)) {
			deviceInfo.setFirmwareVersion(text);
		} else if ("2A27".equals(shortUuid)) {
			deviceInfo.setHardwareVersion(text);
		} else if ("2A28".equals(shortUuid)) {
			deviceInfo.setSoftwareVersion(text);
		} else if ("2A29".equals(shortUuid)) {
			deviceInfo.setManufactureName(text);
		}
	}
}
