/*
 * Runs one BLE session for a scale that uses the wechat framed protocol: it connects through the
 * base session, enables indications, answers the handshake (0x2711), time-sync (0x2713) and data
 * (0x2712) frames, and passes decoded records to the SessionCallback. handleResponseData checks
 * each hex frame header, writes reply frames through sendPackets and advances currentDirective
 * through handleWorkingFlow. The flags indicateEnabled, dataReceived and wechatConfirmed, together
 * with currentDirective, track how far the handshake has gone; connectWithAddress or the
 * SET_INDICATE step resets them. A connection can only start from the FREE session state, which
 * prepareConnection sets.
 */
package com.calrovia.ble.connection.protocol;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BleStateManager;
import com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.command.packet.PacketEncoder;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.connection.flow.PacketQueueFactory;
import com.calrovia.ble.protocol.codec.PacketCodec;
import com.calrovia.ble.protocol.codec.PacketListener;
import com.calrovia.ble.protocol.session.BaseDeviceSession;
import com.calrovia.ble.protocol.session.DeviceConnection;
import com.calrovia.ble.core.SessionCallback;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.core.push.DeviceInfoCache;
import com.calrovia.ble.message.BasePushMessage;
import com.calrovia.ble.core.log.DeviceLogger;
import com.calrovia.ble.core.log.LogManager;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.core.registry.ConnectionRegistry;
import com.calrovia.ble.util.TextEncoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

@SuppressLint({"DefaultLocale", "InlinedApi" })
public class WeightScaleWorker extends BaseDeviceSession {

	// Starts with a zero reconnect count and no pending request or queue, and drops any
	// DeviceInfoCache entry held for this address.
	public WeightScaleWorker(String macAddress, LsDeviceInfo deviceInfo, Context context) {
		super(macAddress);
		super.initialize(macAddress, deviceInfo, context);
		this.reconnectCount = 0;
		this.pendingRequest = null;
		this.pendingQueue = null;
		DeviceInfoCache.getInstance().remove(macAddress);
	}

	// Both listeners are bound to this worker; connectWithAddress passes them to super.connect and
	// to each new PacketCodec.
	private DeviceConnection stateListener = new ConnectionListener(this);
	private PacketListener packetListener = new PacketListenerImpl(this);
	// Set after the handshake reply is sent and cleared again when indications are being set up.
	boolean dataReceived;
	PacketCodec connectRequest;
	// Becomes true once a time-sync reply is built and is cleared on every new connect.
	boolean wechatConfirmed;
	ProtocolType protocolType;

	// Does nothing on a null directive. READ_DEVICE_INFO does no work and recurses straight into
	// the directive that follows it.
	void handleWorkingFlow(OperatingDirective nextDirective) {
		if (nextDirective == null)
			return;
		switch (nextDirective) {

		case SET_INDICATE_FOR_CHARACTERISTICS: {
			this.currentPacket = null;
			dataReceived = false;
			this.indicateEnabled = false;
			// Hands the default queue to the base class after clearing packet and indication
			// state, so the handshake starts from scratch.
			Queue queue = DefaultServiceUtils.createDefaultQueue();
			this.sendQueue(null, queue);
		}

			break;
		case WRITE_INIT_RESPONSE_FOR_WECHAT:
			// 进行连接请求第一包协议回复确认
			this.processNextPacket();
			break;
		case WRITE_AUTH_RESPONSE_FOR_WECHAT:
			// 进行连接请求第二包协议回复确认
			this.processNextPacket();
			break;
		case READ_DEVICE_INFO:
			handleWorkingFlow(this.getNextDirective());
			break;
		case WAITING_TO_RECEIVE_DATA:
			DeviceLogger.log(this, "waiting to receive the measure data ...", 2);
			break;
		// Any directive with no case here, CONNECT_DEVICE included, ends the session with a CANCEL
		// disconnect.
		default:
			DeviceLogger.log(this, "Error,failed to handle next working flow..." + this.getStateName(), 3);
			// 发生错误时,取消连接
			handleDisconnect(DisconnectStatus.CANCEL);
			break;
		}
	}

	// The state is always stored. Only success, disconnected and failed are passed on to
	// onConnectStateChanged.
	void notifyConnectState(DeviceConnectState state) {
		this.updateConnectState(state);

		if (DeviceConnectState.CONNECTED_FAILED == state || DeviceConnectState.DISCONNECTED == state) {
			if (this.getCallback() != null) {
				this.getCallback().onServiceStateChanged(this.macAddress, CallerServiceState.UNAVAILABLE);
			}
			// A link lost while syncing at the connect or indicate step reports UNAVAILABLE, but
			// the connect-state callback is skipped.
			if (this.sessionState == SessionState.SYNCING && (OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS == this.currentDirective || OperatingDirective.CONNECT_DEVICE == this.currentDirective)) { // 若为扫描广播包同步状态时,连接断开不回调状态
				return;
			}
		}
		if (DeviceConnectState.CONNECTED_SUCCESS == state || DeviceConnectState.DISCONNECTED == state || DeviceConnectState.CONNECTED_FAILED == state) {
			if (this.getCallback() != null) {
				this.getCallback().onConnectStateChanged(this.getDeviceKey(), state, WeightScaleWorker.this);
			}
		}
	}

	@SuppressLint("NewApi")
	void handleDisconnect(DisconnectStatus errorStatus) {
		super.clearConnection();
		// REQUEST marks a disconnect asked for by the caller, so only other statuses reach
		// notifyDisconnect.
		if (DisconnectStatus.REQUEST != errorStatus) {
			this.notifyDisconnect(errorStatus);
		}
	}

	/**
	 * 处理微信数据协议
	 * 
	 * @param value
	 */
	void handleResponseData(String value) {
		// Frames are hex text: chars 4–8 hold the total length in bytes, 8–12 the type and 12–16
		// the sequence number, so 16 chars make up the 8-byte header.
		value = value.replace(" ", "");
		if (value.length() < 16) {
			DeviceLogger.log(this, "Error,failed to parse wechat packet,length error..." + value, 1);
			return;
		}
		int packetType = Integer.valueOf(value.substring(8, 12), 16);// 包类型
		Log.i("WeightScaleWorker", "type=" + packetType);
		String sn = value.substring(12, 16);// sn
		int packetLength = Integer.valueOf(value.substring(4, 8), 16);// 包长度
		// The length includes the header. For example, length 0x000C (12) gives dataEnd = 16 + 4*2
		// = 24, which is 4 bytes of payload.
		int dataEnd = 16 + (packetLength - 8) * 2;
		// Rejects lengths below the header size and frames shorter than they claim, before
		// substring can run past the end.
		if (packetLength < 8 || dataEnd > value.length()) {
			DeviceLogger.log(this, "Error,failed to parse wechat packet,length error..." + value, 1);
			return;
		}
		String data = value.substring(16, dataEnd);// 包内容
		List<String> cdata = new ArrayList<String>();
		switch (packetType) {
		// Time sync counts as the point of a successful connection. The reply then lets a pending
		// WRITE_INIT step send its next packet.
		case 10003:// 0x2713 处理校时请求包
			notifyConnectState(DeviceConnectState.CONNECTED_SUCCESS);
			cdata = PacketEncoder.buildTimeSyncFrames(sn);
			if (cdata != null && cdata.size() > 0) {
				wechatConfirmed = true;
				sendPackets(cdata, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
				if (OperatingDirective.WRITE_INIT_RESPONSE_FOR_WECHAT == this.currentDirective) {
					handleWorkingFlow(this.currentDirective);
				}
			} else {
				handleDisconnect(DisconnectStatus.CANCEL);
			}
			break;
		case 10001:// 0x2711 处理握握协议
			cdata = PacketEncoder.buildRequestFrames(sn);
			if (cdata != null && cdata.size() > 0) {
				sendPackets(cdata, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
				dataReceived = true;
				// Moves on only when indications are on and the worker still sits at the indicate
				// step. The auth reply is sent only if the next directive is WRITE_AUTH.
				if (this.indicateEnabled && OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS == this.currentDirective) {
					this.currentDirective = this.getNextDirective();
					if (OperatingDirective.WRITE_AUTH_RESPONSE_FOR_WECHAT == this.currentDirective) {
						handleWorkingFlow(this.currentDirective);
					}
				}
			} else {
				handleDisconnect(DisconnectStatus.CANCEL);
			}
			break;
		// A data frame that arrives during WRITE_INIT steps past it. Data is accepted only while
		// waiting for data; in any other state it cancels the session. Unlisted packet types are
		// ignored.
		case 10002:// 0x2712 处理数据包
			if (OperatingDirective.WRITE_INIT_RESPONSE_FOR_WECHAT == this.currentDirective) {
				this.currentDirective = this.getNextDirective();
			}
			if (OperatingDirective.WAITING_TO_RECEIVE_DATA == this.currentDirective) {
				handleWechatPacket(data, sn);
				this.processNextPacket();
			} else {
				handleDisconnect(DisconnectStatus.CANCEL);
			}
			break;
		}
	}

	@Override
	public void cancelConnect() {
		// Unregisters and tears down first. The final REQUEST disconnect clears the connection
		// again but sends no disconnect notice.
		ConnectionRegistry.getInstance().remove(this.macAddress);
		super.clearConnection();
		this.resetState();
		super.closeSession();
		handleDisconnect(DisconnectStatus.REQUEST);
	}

	@Override
	protected void reconnectDevice() {
		if (BleStateManager.getInstance().isBluetoothEnabled() == false) {
			printLogMessage(getSupperLogInfo(this.macAddress, "failed to reconnect device,bluetooth status error..", LogType.Reconnect_Message, null, false));
			return;
		}

		// If no retry is allowed, the session is closed without a notice, reset, and handed back
		// through onReconnectRequested.
		boolean connectRetryPermission = isRetryAllowed(3, 2);
		if (connectRetryPermission == false) {
			String infomation = "resume scan device[" + macAddress + "] ;lastCacheTime:" + getLastCacheTime();
			printLogMessage(getGeneralLogInfo(macAddress, infomation, LogType.Cancel_Reconnect, null, true));
			handleDisconnect(DisconnectStatus.REQUEST);
			resetState();
			getCallback().onReconnectRequested(this.deviceInfo, this);
			return;
		}
		// Each retry increments reconnectCount and reconnects with a fresh queue built from
		// deviceInfo in the SYNCING state.
		prepareSync();
		this.reconnectCount++;

		String message = "reconnect syncing device=" + this.deviceInfo.getBroadcastID() + " ; count=" + this.reconnectCount;
		DeviceLogger.log(this, message, 1);
		LogManager.getInstance().record(this.macAddress, LogType.Reconnect_Message, true, message, null);
		Queue queue = PacketQueueFactory.createQueue(this.deviceInfo);
		this.connectWithAddress(this.macAddress, queue, SessionState.SYNCING);
	}

	@Override
	protected void prepareConnection() {
		// Refuses while connected or while Bluetooth is off. Otherwise it clears the session and
		// sets FREE so that connectWithAddress's state check passes.
		if (DeviceConnectState.CONNECTED_SUCCESS == this.connectState) {
			String infomation = "no permission to cancel device connection,state=" + connectState;
			printLogMessage(getAdvancedLogInfo(macAddress, infomation, LogType.Warning_Message, null, true));
			return;
		}
		if (BleStateManager.getInstance().isBluetoothEnabled() == false) {
			printLogMessage(getSupperLogInfo(this.macAddress, "unhandle connection request,bluetooth status error..", LogType.Reconnect_Message, null, false));
			return;
		}

		clearSession();
		resetPacketState();
		this.sessionState = SessionState.FREE;
		// Schedules timeoutTask 5000 ms later.
		handler.postDelayed(timeoutTask, 5000L);
	}

	@Override
	public String getMacAddress() {
		return macAddress;
	}

	@Override
	public void onScanResult(BluetoothDevice device, Queue sendingQueue, boolean connetState, SessionState sessionState) {
		// skip without impelmentation
	}

	@Override
	protected void handleMessage(Message msg) {
		// skip without impelmentation
	}

	@Override
	public void setConfig(SessionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSyncEvent(BasePushMessage message) {
		// skip without impelmentation
	}

	// Converts the hex payload to bytes and then to text. The first two characters of that text
	// pick the PacketProfile.
	protected void handleWechatPacket(String content, String sn) {
		String strVal = "";
		byte[] contentByte = TextEncoder.toBytes(content);
		String profileCode = "";
		if (contentByte != null) {
			strVal = PacketEncoder.parseBytesToString(contentByte);
			if (strVal != null && !strVal.equals(""))
				profileCode = strVal.substring(0, 2);
		}
		List<String> cData = new ArrayList<String>();
		PacketProfile codeProfile = PacketEncoder.fromProfileCode(profileCode);

		// The C7 reply carries the cached user record if one exists; height is scaled by 100, so
		// 1.75 becomes 175.0. Without user info the reply just echoes the profile code.
		if (PacketProfile.PEDOMETER_DATA_C7 == codeProfile) {
			PedometerUserInfo userInfo = DeviceInfoCache.getInstance().getUserInfo(macAddress);
			if (userInfo != null) {
				// send user info
				String userInfoString = PacketEncoder.buildRecordString("C7", userInfo.getWeight(), userInfo.getHeight() * 100.0F, userInfo.getWeekTargetSteps(), 0);
				cData = PacketEncoder.buildToggleRequestFrames(sn, true, userInfoString);
				DeviceLogger.log(this, "Response for C7 with user info>> " + cData, 3);
			} else {
				cData = PacketEncoder.buildToggleRequestFrames(sn, true, profileCode);
				DeviceLogger.log(this, "Response for C7 without user info>> " + cData, 3);
			}
			sendPackets(cData, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
			if (getCallback() != null) {
				this.getCallback().onDataReceived(this.deviceInfo, strVal, codeProfile);
			}
		} else if (PacketEncoder.isKnownProfile(codeProfile)) {
			cData = PacketEncoder.buildToggleRequestFrames(sn, true, profileCode);
			sendPackets(cData, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
			if (getCallback() != null) {
				this.getCallback().onDataReceived(this.deviceInfo, strVal, codeProfile);
			}
		} else {
			DeviceLogger.log(this, "Error,failed to parse wechat pedometer data..." + content, 1);
		}
	}

	@Override
	public void connectWithAddress(String macAddress, Queue sendingQueue, SessionState sessionState) {
		// Needs the FREE state, a valid Bluetooth address and a non-null queue; otherwise it only
		// logs.
		if (SessionState.FREE != this.sessionState) {
			String infomation = "failed to send connect device request,status error=" + this.sessionState;
			printLogMessage(getGeneralLogInfo(this.deviceInfo.getMacAddress(), infomation, LogType.Warning_Message, null, false));
			return;
		}
		if (BluetoothAdapter.checkBluetoothAddress(macAddress) == false || sendingQueue == null) {
			String infomation = "failed to send connect device request with address=" + macAddress;
			printLogMessage(getGeneralLogInfo(this.deviceInfo.getMacAddress(), infomation, LogType.Warning_Message, null, false));
			return;
		}
		// Each connect attempt gets a new codec, and the handshake flags are reset so they don't
		// carry over from an earlier attempt.
		this.connectRequest = new PacketCodec(macAddress, this.packetListener);
		this.currentPacket = null;
		this.indicateEnabled = false;
		this.wechatConfirmed = false;
		super.connect(macAddress, sendingQueue, this.stateListener, sessionState);
	}

	// Writes each frame, in list order, to the wechat write characteristic after removing list
	// brackets from its text. An empty or null list sends nothing.
	protected void sendPackets(List<String> cData, ResponseType type) {
		if (null == cData || cData.size() <= 0) {
			return;
		}
		UUID serviceUuid = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
		UUID characteristicUuid = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
		for (int i = 0; i < cData.size(); i++) {
			this.sendPacket(cData.get(i).toString().replace("[", "").replace("]", ""), serviceUuid, characteristicUuid, 2, PacketProfile.PACKET_RESPONSE_COMMAND, type);
		}

	}

	@Override
	public DeviceConnectState getConnectState() {
		return this.connectState;
	}

	// Write completions, acks and timeouts for single operations are not acted on in this class.
	@Override
	protected void onPacketSent(CharacteristicOperation value) {

	}

	@Override
	protected void onPacketAck(CharacteristicOperation value) {
	}

	@Override
	public int getReconnectCount() {
		return reconnectCount;
	}

	@Override
	protected void onPacketTimeout(CharacteristicOperation operation) {

	}

	// No upgrade status is tracked here, so callers get null.
	@Override
	public DeviceUpgradeStatus getUpgradeStatus() {
		return null;
	}

}
