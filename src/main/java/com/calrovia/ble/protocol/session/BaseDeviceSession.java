package com.calrovia.ble.protocol.session;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BleConnectionManager;
import com.calrovia.ble.bluetooth.gatt.access.GattOperation;
import com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.command.packet.CommandInfo;
import com.calrovia.ble.core.ServiceCallback;
import com.calrovia.ble.core.SessionListener;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.core.ConnectionCallback;
import com.calrovia.ble.core.gatt.base.ServiceList;
import com.calrovia.ble.gatt.BleConnection;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.core.push.DeviceInfoCache;
import com.calrovia.ble.message.BasePushMessage;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.ProtocolMessage;
import com.calrovia.ble.protocol.packet.DataPackage;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.util.QueueFactory;
import com.calrovia.ble.util.TextEncoder;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * 设备会话的基类：建立 GATT 连接，按顺序执行特征值操作（读、写、启用通知），
 * 保存本次同步的指令队列，并把 GATT 事件交给子类在 connect 时传入的 {@link DeviceConnection}。
 * 所有 GATT 回调都转到会话的 Handler（主线程）上处理。
 *
 * <p>各子类沿用各自的名字调用同一功能，这里的同名方法彼此转交；子类覆盖的钩子
 * （连接超时、重连、推送、超时）也按名字依次转交，子类覆盖其中任一个即可。</p>
 */
public abstract class BaseDeviceSession extends DeviceConnection {
	/** 连接超时 */
	static final long CONNECT_TIMEOUT_MS = 30000L;
	/** 单个特征值操作的超时 */
	static final long OPERATION_TIMEOUT_MS = 10000L;
	/** 单次写入的最大字节数 */
	static final int MAX_WRITE_LENGTH = 20;

	/**
	 * setAddress writes all five of these together, so they always hold the same MAC.
	 */
	public String macAddress;
	public String deviceAddress;
	public String deviceId;
	public String address;
	public String deviceName;
	public LsDeviceInfo deviceInfo;
	public Context context;
	public Handler handler;

	/**
	 * This class always writes sessionState and sessionStatus as a pair.
	 */
	public SessionState sessionState = SessionState.FREE;
	public SessionState sessionStatus = SessionState.FREE;
	/**
	 * This class writes these four only through setDirective, which keeps them equal.
	 */
	public OperatingDirective currentDirective = OperatingDirective.FREE;
	public OperatingDirective operatingDirective = OperatingDirective.FREE;
	public OperatingDirective currentStep = OperatingDirective.FREE;
	public OperatingDirective directive = OperatingDirective.FREE;
	public DeviceConnectState connectState = DeviceConnectState.DISCONNECTED;
	public GattServiceType serviceType = GattServiceType.ALL;
	public GattServiceType gattServiceType = GattServiceType.ALL;

	public int reconnectCount;
	public int upgradeProgress;
	/** 升级会话：重连次数、进度与其回调 */
	public int retryCount;
	public int progress;
	public ConnectionCallback progressListener;
	public ConnectionCallback statusListener;
	/** 升级会话的写入不期待设备回复 */
	public final CommandInfo responseMapper = new CommandInfo(new byte[0], null, null, 0, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
	public Object pendingPacket;
	public Object pendingCallback;
	public Object pendingCommand;
	public Object pendingResponse;
	public Object currentPacket;
	public Object receivedDeviceInfo;
	public boolean dataCharEnabled;
	public boolean readyToAdvance;
	public boolean firstPacketReceived;
	public boolean indicateEnabled;
	public Object pendingRequest;
	public Object pendingQueue;
	public int lastDataType;

	/** 当前连接（两个名字指向同一对象） */
	public BluetoothGatt connection;
	/**
	 * Set together in handleGattReady and cleared together in closeConnection.
	 */
	public BluetoothGatt gatt;
	/** 设备主服务中用于接收数据的特征值 */
	public BluetoothGattCharacteristic characteristicInfo;
	public ServiceList gattHandler;
	public ServiceList gattProfile;
	public ServiceList deviceProfile;
	/** 子类在 connect 时传入的事件处理 */
	public DeviceConnection gattCallback;
	public ConnectionCallback callback;
	public SessionListener sessionListener;

	/**
	 * Shared with the BleConnection, which receives it in its constructor. Every access here, and
	 * every change to currentOperation, happens under this list's lock.
	 */
	protected final LinkedList<CharacteristicOperation> operationQueue = new LinkedList<CharacteristicOperation>();
	/**
	 * Non-null from the moment the system accepts an operation until its callback or timeout.
	 * processNext starts nothing while it is set, so only one GATT request is in flight at a time.
	 */
	CharacteristicOperation currentOperation;
	/** 当前的 GATT 连接 */
	private BleConnection gattConnection;
	/** 本次同步的指令（{@link OperatingDirective}，或带数据的 {@link ProtocolMessage}） */
	private Queue<Object> directives = new LinkedList<Object>();
	/** 当前指令要写入的数据包 */
	public ProtocolMessage packetQueue;
	private boolean stopRequested;
	private long lastCacheTime;

	public final Runnable reconnectTask = new Runnable() {
		@Override
		public void run() {
			reconnectDevice();
		}
	};
	/**
	 * Both names point to the reconnectTask object, so removeCallbacks(reconnectTask) also cancels
	 * anything posted under these names.
	 */
	public final Runnable disconnectTask = reconnectTask;
	public final Runnable timeoutTask = reconnectTask;
	/**
	 * Posted by connectDevice. It is removed once service discovery reports back, and by
	 * cancelTimeouts.
	 */
	private final Runnable connectTimeoutTask = new Runnable() {
		@Override
		public void run() {
			handleConnectTimeout();
		}
	};
	private final Runnable operationTimeoutTask = new Runnable() {
		@Override
		public void run() {
			onOperationTimeout();
		}
	};

	/**
	 * handler stays null until init runs. Connecting, processNext and the GATT callbacks use it
	 * without a null check, so init must come first.
	 */
	public BaseDeviceSession(String macAddress) {
		setAddress(macAddress);
	}

	private void setAddress(String mac) {
		this.macAddress = mac;
		this.deviceAddress = mac;
		this.deviceId = mac;
		this.address = mac;
		this.deviceName = mac;
	}

	/** 会话初始化：设备信息与主线程 Handler */
	protected void init(String mac, LsDeviceInfo info, Context ctx) {
		setAddress(mac);
		this.deviceInfo = info;
		this.context = ctx;
		// Every posted callback runs on the main thread, in posting order.
		this.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				BaseDeviceSession.this.handleMessage(msg);
			}
		};
	}

	protected void initialize(String mac, LsDeviceInfo info, Context ctx) {
		init(mac, info, ctx);
	}

	/** 升级会话只有设备名（地址）与指令队列 */
	protected void prepareSession(Context ctx, String name, Queue queue) {
		init(name, null, ctx);
		// Copied so later changes to the caller's queue do not affect this session.
		this.directives = new LinkedList<Object>(queue);
	}

	// ------------------------------------------------------------------ 身份与状态

	public String getMacAddress() {
		return macAddress;
	}

	public String getAddress() {
		return macAddress;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getTargetDevice() {
		return macAddress;
	}

	public LsDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public DeviceConnectState getConnectState() {
		return connectState;
	}

	public int getReconnectCount() {
		return reconnectCount;
	}

	public DeviceUpgradeStatus getUpgradeStatus() {
		return DeviceUpgradeStatus.UNKNOWN;
	}

	/** 当前特征值操作的状态，空闲时为 READ_DONE */
	@Override
	public CharacteristicStatus getCharacteristicStatus() {
		CharacteristicOperation op = currentOperation;
		return op == null ? CharacteristicStatus.READ_DONE : op.getStatus();
	}

	protected void updateConnectState(DeviceConnectState state) {
		this.connectState = state;
	}

	protected void setConnectState(DeviceConnectState state) {
		updateConnectState(state);
	}

	/** 已建立连接且服务已发现 */
	protected boolean isReady() {
		return connection != null && gattProfile != null;
	}

	protected boolean canReadDeviceInfo() {
		return isReady() && gattProfile.find(GattUuids.DEVICEINFO_SERVICE_UUID, GattUuids.DEVICEINFO_SERVICE_SYSTEM_ID_CHARACTERISTIC_UUID) != null;
	}

	/** 主动结束后不再重连 */
	protected boolean isSessionActive() {
		return stopRequested;
	}

	protected String getStateDescription() {
		return "state=" + sessionState + "; directive=" + currentDirective + "; connect=" + connectState + "; queue=" + directives;
	}

	protected String describeFlow() {
		return getStateDescription();
	}

	protected String getStateName() {
		return getStateDescription();
	}

	protected String getSessionStateName() {
		return String.valueOf(sessionState);
	}

	protected String getOperatingPath() {
		return "operating/" + currentDirective + "/command";
	}

	protected long getLastCacheTime() {
		return lastCacheTime;
	}

	protected String getCurrentTime() {
		return String.valueOf(System.currentTimeMillis());
	}

	// ------------------------------------------------------------------ 指令队列

	/**
	 * 取出下一条指令并设为当前指令；队列为空时为 FREE。带数据的指令（{@link ProtocolMessage}）
	 * 同时成为当前要写入的数据包
	 */
	public OperatingDirective nextDirective() {
		Object item = directives.poll();
		OperatingDirective next;
		if (item instanceof ProtocolMessage) {
			packetQueue = (ProtocolMessage) item;
			next = packetQueue.getOperatingDirective();
		} else {
			// poll returns null on an empty queue, which gives FREE. A plain directive leaves
			// packetQueue holding the last ProtocolMessage.
			next = item == null ? OperatingDirective.FREE : (OperatingDirective) item;
		}
		setDirective(next);
		return next;
	}

	public OperatingDirective getNextDirective() {
		return nextDirective();
	}

	protected OperatingDirective nextStep() {
		return nextDirective();
	}

	/** 队列中的下一条指令（不取出） */
	protected Object getNextStep() {
		return directives.peek();
	}

	protected void setDirective(OperatingDirective d) {
		currentDirective = d;
		operatingDirective = d;
		currentStep = d;
		directive = d;
	}

	/** 重新执行本次同步：恢复连接时的指令队列 */
	protected void prepareReconnect() {
		// Drops queued operations and the connection. The directive queue is left as it is.
		resetState();
		closeConnection();
		sessionState = SessionState.FREE;
		sessionStatus = SessionState.FREE;
	}

	protected void prepareSync() {
		prepareReconnect();
	}

	protected void resetConnectionState() {
		prepareReconnect();
	}

	protected boolean checkReconnectLimit(int max, int interval) {
		// Allowed while reconnectCount is below max. For example, max 3 allows counts 0, 1 and 2.
		return reconnectCount < max;
	}

	protected boolean isRetryAllowed(int max, int interval) {
		return checkReconnectLimit(max, interval);
	}

	// ------------------------------------------------------------------ 连接

	/**
	 * 连接设备：保存指令队列与事件处理，当前指令为 CONNECT_DEVICE，超时后调用 {@link #handleConnectTimeout()}
	 */
	protected void connectDevice(String mac, Queue queue, DeviceConnection events, SessionState state) {
		// events is stored first so that the failure path below and all later GATT events can
		// reach it.
		this.gattCallback = events;
		this.directives = new LinkedList<Object>(queue);
		this.sessionState = state;
		this.sessionStatus = state;
		// Cleared so that a session released earlier can connect again.
		this.stopRequested = false;
		this.lastCacheTime = System.currentTimeMillis();
		setDirective(OperatingDirective.CONNECT_DEVICE);
		updateConnectState(DeviceConnectState.CONNECTING);
		BluetoothDevice device = BleConnectionManager.getInstance().getRemoteDevice(mac);
		// With no device, CONNECTED_FAILED is reported at once on the caller's thread, and no
		// timeout is posted.
		if (device == null) {
			printLogMessage(getGeneralLogInfo(mac, "failed to connect device,no remote device", LogType.Warning_Message, null, true));
			events.onConnectStateChanged(macAddress, DeviceConnectState.CONNECTED_FAILED);
			return;
		}
		// A new connection on every call. Callbacks from an older one are dropped by the g !=
		// connection checks.
		gattConnection = new SessionConnection(macAddress, operationQueue);
		gattConnection.connect(context, device);
		// Removing before posting leaves exactly one pending 30 s timeout, even when connect is
		// called again.
		handler.removeCallbacks(connectTimeoutTask);
		handler.postDelayed(connectTimeoutTask, CONNECT_TIMEOUT_MS);
	}

	protected void startConnect(String mac, Queue queue, DeviceConnection events, SessionState state) {
		connectDevice(mac, queue, events, state);
	}

	protected void connect(String mac, Queue queue, DeviceConnection events, SessionState state) {
		connectDevice(mac, queue, events, state);
	}

	/** 以设备对象连接（各会话的名字依次转交） */
	public void connect(BluetoothDevice device, Queue queue, boolean autoSync, SessionState state) {
		onScanResult(device, queue, autoSync, state);
	}

	public void onScanResult(BluetoothDevice device, Queue queue, boolean autoSync, SessionState state) {
		onDeviceFound(device, queue, autoSync, state);
	}

	public void onDeviceFound(BluetoothDevice device, Queue queue, boolean autoSync, SessionState state) {
		connectDevice(device, queue, autoSync, state);
	}

	public void connectDevice(BluetoothDevice device, Queue queue, boolean autoSync, SessionState state) {
		connectByAddress(device.getAddress(), queue, state);
	}

	/** 以地址连接（各会话的名字依次转交） */
	public void connectByAddress(String mac, Queue queue, SessionState state) {
		connect(mac, queue, state);
	}

	public void connect(String mac, Queue queue, SessionState state) {
		connectWithAddress(mac, queue, state);
	}

	public void connectWithAddress(String mac, Queue queue, SessionState state) {
		connectAddress(mac, queue, state);
	}

	public void connectAddress(String mac, Queue queue, SessionState state) {
		connectDevice(mac, queue, state);
	}

	/**
	 * Last link of both chains. It does nothing here, so connecting by device or address has an
	 * effect only when a subclass overrides one of the names.
	 */
	public void connectDevice(String mac, Queue queue, SessionState state) {
	}

	/** 关闭 GATT 连接并清空特征值队列 */
	protected void closeConnection() {
		// The fields are cleared before disconnecting, so callbacks that arrive afterwards fail
		// the g != connection checks.
		BluetoothGatt current = connection;
		connection = null;
		gatt = null;
		synchronized (operationQueue) {
			operationQueue.clear();
			currentOperation = null;
		}
		if (handler != null) {
			handler.removeCallbacks(operationTimeoutTask);
		}
		if (current != null) {
			// disconnect comes before close. After close the system delivers no further callbacks
			// for this gatt.
			current.disconnect();
			current.close();
		}
	}

	protected void closeGatt() {
		closeConnection();
	}

	protected void disconnectGatt() {
		closeConnection();
	}

	protected void releaseGatt() {
		closeConnection();
	}

	protected void stopSession() {
		closeConnection();
	}

	/** 主动结束：取消计时并关闭连接，之后不再重连 */
	protected void releaseResources() {
		// The flag is set first, and connectDevice resets it. isSessionActive and
		// isConnectionUpdated both read it.
		stopRequested = true;
		cancelTimeouts();
		closeConnection();
		directives.clear();
	}

	protected void releaseSession() {
		releaseResources();
	}

	protected void cancelConnectRequest() {
		releaseResources();
	}

	protected void clearConnection() {
		cancelTimeouts();
	}

	protected void resetState() {
		currentPacket = null;
		synchronized (operationQueue) {
			operationQueue.clear();
			currentOperation = null;
		}
	}

	protected void resetWorkingState() {
		resetState();
		sessionState = SessionState.FREE;
		sessionStatus = SessionState.FREE;
		setDirective(OperatingDirective.FREE);
	}

	protected void clearMessageQueue() {
		directives.clear();
	}

	protected void clearPendingRequests() {
		resetState();
	}

	protected void clearPendingOperations() {
		cancelTimeouts();
		resetState();
	}

	protected void clearCallbacks() {
		cancelTimeouts();
	}

	protected void resetCallbacks() {
		cancelTimeouts();
	}

	/** 连接是否已被新的连接请求取代 */
	protected boolean isConnectionUpdated() {
		return stopRequested;
	}

	protected void cancelTimeouts() {
		// handler is null before init, so this is a no-op then.
		if (handler != null) {
			handler.removeCallbacks(connectTimeoutTask);
			handler.removeCallbacks(operationTimeoutTask);
			handler.removeCallbacks(reconnectTask);
		}
	}

	protected void cancelConnectTimeout() {
		if (handler != null) {
			handler.removeCallbacks(connectTimeoutTask);
		}
	}

	protected void cancelTimeout() {
		cancelTimeouts();
	}

	/** 非主动请求的断开，告知外层 */
	protected void notifyDisconnect(DisconnectStatus status) {
		// Sets the same flag as releaseResources. Reports to callback, not to gattCallback.
		stopRequested = true;
		if (callback != null) {
			callback.onDisconnect(macAddress, status);
		}
	}

	protected void notifyDisconnectStatus(DisconnectStatus status) {
		notifyDisconnect(status);
	}

	/** 主动断开 */
	public void disconnect() {
		cancelConnect();
	}

	public void cancelConnect() {
		releaseResources();
	}

	/** 非主动的结束：告知外层并关闭连接 */
	protected void disconnect(DisconnectStatus status) {
		notifyDisconnect(status);
		closeConnection();
	}

	public void release() {
		releaseResources();
	}

	protected void disconnectDevice() {
		closeConnection();
	}

	/** 取消尚未执行的特征值操作 */
	protected void disableNotify() {
		resetState();
	}

	public void cancelUpgrade() {
		release();
	}

	public int getRetryCount() {
		return retryCount;
	}

	/** 当前命令的标识（日志用） */
	protected String getCommandTag() {
		return null;
	}

	protected void closeSession() {
		closeConnection();
	}

	protected void clearSession() {
		resetState();
		closeConnection();
	}

	protected void resetPacketState() {
		resetState();
	}

	public String getDeviceKey() {
		return macAddress;
	}

	// ------------------------------------------------------------------ 外层回调

	public void setCallback(ServiceCallback callback) {
		this.callback = callback;
	}

	public void setCallback(ConnectionCallback callback) {
		this.callback = callback;
	}

	public void setCallback(com.calrovia.ble.core.SessionCallback callback) {
		this.callback = callback;
	}

	public void setConfig(com.calrovia.ble.core.SessionCallback callback) {
		this.callback = callback;
	}

	public void setSessionListener(SessionListener listener) {
		this.sessionListener = listener;
	}

	public ConnectionCallback getListener() {
		return callback;
	}

	public ConnectionCallback getCallback() {
		return callback;
	}

	public ConnectionCallback getStateCallback() {
		return callback;
	}

	/** 设备端发起的设置请求交给外层 */
	public ConnectionCallback settings() {
		return callback;
	}

	/** 推送结果 */
	public DeviceInfoCache getPushHandler() {
		return DeviceInfoCache.getInstance();
	}

	public DeviceInfoCache getPushCallback() {
		return DeviceInfoCache.getInstance();
	}

	// ------------------------------------------------------------------ 推送（各会话的名字依次转交）

	/** 写入一条设置推送 */
	public void onPushCommand(BasePushMessage message) {
		handlePushMessage(message);
	}

	public void handlePushMessage(BasePushMessage message) {
		onPushCommandNotify(message);
	}

	public void onPushCommandNotify(BasePushMessage message) {
		onDeviceEvent(message);
	}

	public void onDeviceEvent(BasePushMessage message) {
		onSyncEvent(message);
	}

	public void onSyncEvent(BasePushMessage message) {
		onPushMessage(message);
	}

	public void onPushMessage(BasePushMessage message) {
		onDataReceived(message);
	}

	/** 不支持推送的会话拒绝（8 不支持） */
	public void onDataReceived(BasePushMessage message) {
		// message must be non-null.
		getPushHandler().onPushRejected(macAddress, message.getPushType(), 8);
	}

	/** 实时心率同步；只有计步器会话支持，其他会话回调失败（8 不支持） */
	public void syncRealtimeHeartRate(boolean enable, com.calrovia.ble.OnSettingListener listener) {
		// listener must be non-null. It is always told of failure here.
		listener.onFailure(8);
	}

	// ------------------------------------------------------------------ 钩子

	/** 会话 Handler 上的消息 */
	protected void handleMessage(Message msg) {
		onMessage(msg);
	}

	protected void onMessage(Message msg) {
		onHandleMessage(msg);
	}

	protected void onHandleMessage(Message msg) {
	}

	/** 连接超时 */
	protected void handleConnectTimeout() {
		cancelConnection();
	}

	protected void cancelConnection() {
		prepareConnection();
	}

	protected void prepareConnection() {
		onConnectTimeout();
	}

	protected void onConnectTimeout() {
		// Closing first makes callbacks racing in from this connection get dropped before
		// CONNECTED_FAILED is reported.
		closeConnection();
		if (gattCallback != null) {
			gattCallback.onConnectStateChanged(macAddress, DeviceConnectState.CONNECTED_FAILED);
		}
	}

	/** 重连 */
	protected void reconnectDevice() {
		retryConnect();
	}

	protected void retryConnect() {
		reconnect();
	}

	protected void reconnect() {
	}

	/** 操作超时 */
	protected void onReadCharacterTimeout(CharacteristicOperation operation) {
		onReadCharacteristicTimeout(operation);
	}

	protected void onReadCharacteristicTimeout(CharacteristicOperation operation) {
	}

	protected void onEnableCharacteristicTimeout(CharacteristicOperation operation) {
	}

	protected void onHeartRateNotifyTimeout(CharacteristicOperation operation) {
	}

	/** 写操作超时 */
	protected void onWriteDone(CharacteristicOperation operation) {
		onPacketTimeout(operation);
	}

	protected void onPacketTimeout(CharacteristicOperation operation) {
	}

	protected void onNotifyReceived(CharacteristicOperation operation) {
	}

	protected void onDataNotify(CharacteristicOperation operation) {
	}

	protected void onDeviceConnected(CharacteristicOperation operation) {
	}

	protected void onDeviceDisconnected(CharacteristicOperation operation) {
	}

	/** 写入完成或收到通知时是否交给子类的流程处理 */
	protected boolean shouldHandleNotify(UUID characteristic, int status, byte[] value) {
		return true;
	}

	protected void onPacketSent(CharacteristicOperation operation) {
	}

	protected void onPacketAck(CharacteristicOperation operation) {
	}

	protected void onEventStart(CharacteristicOperation operation) {
	}

	protected void onEventStop(CharacteristicOperation operation) {
	}

	protected void onEventAbort(CharacteristicOperation operation) {
	}

	// ------------------------------------------------------------------ 特征值操作

	/** 读取设备信息等特征值（4 位短 UUID）；无一存在时返回 false */
	protected boolean requestCharacteristic(List<String> shortUuids) {
		// Short UUIDs that the device lacks are skipped silently. The result is true once at least
		// one read is queued.
		boolean found = false;
		for (String shortUuid : shortUuids) {
			BluetoothGattCharacteristic c = findCharacteristic(null, GattUuids.fromShort(shortUuid));
			if (c != null) {
				enqueue(new GattOperation(CharacteristicStatus.READ_CHARACTERISTIC, c.getService().getUuid(), c.getUuid(), null, false));
				found = true;
			}
		}
		if (!found && gattCallback != null) {
			// 设备没有这些特征值：读取即告完成
			handler.post(new Runnable() {
				@Override
				public void run() {
					gattCallback.onCharacteristicStatus(CharacteristicStatus.READ_DONE, false, null, null);
				}
			});
		}
		// Starts the queue only when no operation is in flight.
		flushQueue();
		return found;
	}

	protected boolean readCharacteristic(List<String> shortUuids) {
		return requestCharacteristic(shortUuids);
	}

	protected boolean requestFeatures(List<String> shortUuids) {
		return requestCharacteristic(shortUuids);
	}

	protected void readDeviceInfo(List shortUuids) {
		// A null list means the default device info list.
		requestCharacteristic(shortUuids == null ? com.calrovia.ble.command.UpgradeHelper.READ_DEVICE_INFO_CHARACTERISTIC : shortUuids);
	}

	/** 启用一个特征值的指示（支持时）或通知；找不到时返回 false */
	protected boolean enableCharacteristic(UUID service, UUID characteristic) {
		BluetoothGattCharacteristic c = findCharacteristic(service, characteristic);
		if (c == null) {
			return false;
		}
		// Indication is chosen when the characteristic supports it, otherwise notification. The
		// choice is fixed when the operation is queued.
		boolean indicate = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
		enqueue(new GattOperation(CharacteristicStatus.ENABLE_CHARACTERISTIC, c.getService().getUuid(), c.getUuid(), null, indicate));
		flushQueue();
		return true;
	}

	/** 依次启用一组特征值（UUID、4 位短码或特征值对象）的通知 */
	protected boolean enableCharacteristics(UUID service, Collection characteristics) {
		boolean found = false;
		if (characteristics != null) {
			for (Object item : characteristics) {
				// Any other item is turned into a short code through String.valueOf.
				UUID uuid = item instanceof UUID ? (UUID) item
						: item instanceof BluetoothGattCharacteristic ? ((BluetoothGattCharacteristic) item).getUuid()
						: GattUuids.fromShort(String.valueOf(item));
				// |= makes every item get tried even after one is not found.
				found |= enableCharacteristic(service, uuid);
			}
		}
		return found;
	}

	protected boolean writeCharacteristic(UUID service, Collection characteristics) {
		return enableCharacteristics(service, characteristics);
	}

	protected boolean sendQueue(UUID service, Collection characteristics) {
		return enableCharacteristics(service, characteristics);
	}

	protected boolean startSubQueue(UUID service, Collection characteristics) {
		return enableCharacteristics(service, characteristics);
	}

	protected boolean executeQueue(Collection shortUuids) {
		return requestCharacteristic(new LinkedList<String>(shortUuids));
	}

	protected List<String> getDeviceInfoQueue() {
		return com.calrovia.ble.command.UpgradeHelper.READ_DEVICE_INFO_CHARACTERISTIC;
	}

	/** 排队写入一个数据包，按 20 字节分段写入 */
	protected void sendQueuedData(byte[] data, UUID service, UUID characteristic, int writeMode, PacketProfile profile, ResponseType responseType) {
		if (data == null) {
			return;
		}
		// Splits data into 20-byte writes. For example, 45 bytes give 20, 20 and 5, and 40 bytes
		// give 20 and 20. An empty array gives one 0-byte write. Writes are only queued; the
		// caller must call flushQueue.
		for (int offset = 0; offset < data.length || offset == 0; offset += MAX_WRITE_LENGTH) {
			byte[] chunk = new byte[Math.min(MAX_WRITE_LENGTH, data.length - offset)];
			System.arraycopy(data, offset, chunk, 0, chunk.length);
			CommandInfo command = new CommandInfo(chunk, service, characteristic, writeMode, profile, responseType);
			enqueue(new GattOperation(CharacteristicStatus.WRITE_CHARACTERISTIC, service, characteristic, command, false));
			if (data.length == 0) {
				break;
			}
		}
	}

	protected void writeCharacteristic(byte[] data, UUID service, UUID characteristic, int writeMode, PacketProfile profile, ResponseType responseType) {
		sendQueuedData(data, service, characteristic, writeMode, profile, responseType);
	}

	protected void sendPacket(byte[] data, UUID service, UUID characteristic, int writeMode, PacketProfile profile, ResponseType responseType) {
		sendQueuedData(data, service, characteristic, writeMode, profile, responseType);
	}

	protected void writePacket(byte[] data, UUID service, UUID characteristic, int writeMode, PacketProfile profile, ResponseType responseType) {
		sendQueuedData(data, service, characteristic, writeMode, profile, responseType);
	}

	protected void writePacket(String hex, UUID service, UUID characteristic, int writeMode, PacketProfile profile, ResponseType responseType) {
		sendPacket(hex, service, characteristic, writeMode, profile, responseType);
	}

	/** 启用一组特征值（4 位短码）的通知，null 时启用全部可通知的特征值 */
	protected boolean sendFrames(List shortUuids, ResponseType responseType) {
		// A null list means all indicate characteristics. With no services either, nothing is
		// queued and the result is false.
		return enableCharacteristics(null, shortUuids != null ? shortUuids : gattProfile == null ? null : gattProfile.getIndicateCharacteristics());
	}

	protected void addWriteCommand(byte[] data, UUID service, UUID characteristic, int writeMode, PacketProfile profile, ResponseType responseType) {
		sendQueuedData(data, service, characteristic, writeMode, profile, responseType);
	}

	/** 十六进制数据包 */
	protected void sendPacket(String hex, UUID service, UUID characteristic, int writeMode, PacketProfile profile, ResponseType responseType) {
		sendQueuedData(TextEncoder.hexToBytes(hex), service, characteristic, writeMode, profile, responseType);
	}

	/** 开始执行队列中的操作 */
	protected void flushQueue() {
		processNext();
	}

	protected void scheduleNext() {
		flushQueue();
	}

	protected void afterWrite() {
		flushQueue();
	}

	protected void processNextPacket() {
		flushQueue();
	}

	protected void commitWrites() {
		flushQueue();
	}

	/** 没有进行中或排队的特征值操作 */
	public boolean isOperationQueueEmpty() {
		synchronized (operationQueue) {
			return currentOperation == null && operationQueue.isEmpty();
		}
	}

	private void enqueue(CharacteristicOperation op) {
		synchronized (operationQueue) {
			operationQueue.add(op);
		}
	}

	protected BluetoothGattCharacteristic findCharacteristic(UUID service, UUID characteristic) {
		return gattProfile == null ? null : gattProfile.find(service, characteristic);
	}

	/** 空闲时执行下一个操作；系统拒绝的操作跳过 */
	void processNext() {
		CharacteristicOperation op;
		synchronized (operationQueue) {
			// Only one operation in flight. The next one starts from the completion or timeout
			// path.
			if (currentOperation != null || operationQueue.isEmpty()) {
				return;
			}
			op = operationQueue.poll();
			currentOperation = op;
			if (gattConnection != null) {
				gattConnection.mCurrentOperation = op;
			}
		}
		BluetoothGatt current = connection;
		BluetoothGattCharacteristic c = findCharacteristic(op.getServiceUuid(), op.getCharacteristicUuid());
		boolean started = false;
		// A missing connection or characteristic counts as a refused start.
		if (current != null && c != null) {
			if (op.getStatus() == CharacteristicStatus.READ_CHARACTERISTIC) {
				started = current.readCharacteristic(c);
			} else if (op.getStatus() == CharacteristicStatus.WRITE_CHARACTERISTIC) {
				c.setValue(op.getCommand().getContent());
				// writeMode 1 means no response. Any other value uses the default write with
				// response.
				c.setWriteType(op.getCommand().getWriteMode() == 1 ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
						: BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
				started = current.writeCharacteristic(c);
			} else {
				// Any status other than read or write becomes a descriptor write. Only
				// ENABLE_CHARACTERISTIC turns notifications on; every other status turns them off.
				boolean enable = op.getStatus() == CharacteristicStatus.ENABLE_CHARACTERISTIC;
				BluetoothGattDescriptor d = c.getDescriptor(GattUuids.CLIENT_CHARACTERISTIC_CONFIG);
				// The client configuration descriptor must exist. Without it the operation counts
				// as refused, even though the local notification setting was already changed.
				started = current.setCharacteristicNotification(c, enable) && d != null;
				if (started) {
					d.setValue(!enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
							: op.isIndication() ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					started = current.writeDescriptor(d);
				}
			}
		}
		// A refused operation is dropped without any timeout hook. Recursion moves on to the next
		// one, one stack frame per refused operation.
		if (!started) {
			printLogMessage(getGeneralLogInfo(macAddress, "failed to start " + op, LogType.Gatt_Message, null, true));
			synchronized (operationQueue) {
				currentOperation = null;
			}
			// Without this, a refused final read would never produce READ_DONE.
			reportReadDoneIfLast(op);
			processNext();
			return;
		}
		// The 10 s timeout is armed only after the system accepted the request.
		handler.removeCallbacks(operationTimeoutTask);
		handler.postDelayed(operationTimeoutTask, OPERATION_TIMEOUT_MS);
	}

	/** 当前操作完成，开始下一个 */
	private CharacteristicOperation completeOperation() {
		CharacteristicOperation op;
		synchronized (operationQueue) {
			op = currentOperation;
			currentOperation = null;
		}
		// Removed here so it cannot fire against the next operation.
		handler.removeCallbacks(operationTimeoutTask);
		return op;
	}

	/** 最后一个读取未能完成时，同样告知读取结束 */
	private void reportReadDoneIfLast(final CharacteristicOperation op) {
		final DeviceConnection events = gattCallback;
		// Only for a read with no other read still queued. Reported with success false.
		if (events == null || op.getStatus() != CharacteristicStatus.READ_CHARACTERISTIC
				|| hasPending(CharacteristicStatus.READ_CHARACTERISTIC)) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				events.onCharacteristicStatus(CharacteristicStatus.READ_DONE, false, op.getServiceUuid(), op.getCharacteristicUuid());
			}
		});
	}

	private boolean hasPending(CharacteristicStatus status) {
		synchronized (operationQueue) {
			for (CharacteristicOperation op : operationQueue) {
				if (op.getStatus() == status) {
					return true;
				}
			}
		}
		return false;
	}

	private void onOperationTimeout() {
		CharacteristicOperation op = completeOperation();
		// null when the result already arrived or closeConnection cleared the operation, so there
		// is nothing to report.
		if (op == null) {
			return;
		}
		printLogMessage(getGeneralLogInfo(macAddress, "operation timeout " + op, LogType.Gatt_Message, null, true));
		if (op.getStatus() == CharacteristicStatus.READ_CHARACTERISTIC) {
			onReadCharacterTimeout(op);
		} else if (op.getStatus() == CharacteristicStatus.ENABLE_CHARACTERISTIC) {
			onEnableCharacteristicTimeout(op);
			// Both hooks are called for an enable timeout.
			onHeartRateNotifyTimeout(op);
		} else {
			onWriteDone(op);
		}
		// The queue keeps going after a timeout.
		processNext();
	}

	// ------------------------------------------------------------------ GATT 回调

	/** 会话的 GATT 连接：系统回调（{@link com.calrovia.ble.gatt.GattCallback}）转到会话的 Handler 上处理 */
	private final class SessionConnection extends BleConnection {

		SessionConnection(String mac, LinkedList<CharacteristicOperation> queue) {
			super(mac, queue);
		}

		@Override
		public void handleGattReady(BluetoothGatt g) {
			// Assigned directly, not posted, so the posted handlers below can compare against it.
			connection = g;
			gatt = g;
		}

		@Override
		public void handleConnectSuccess(final BluetoothGatt g, int status, int newState) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Ignores a callback from a connection that has since been replaced or closed.
					if (g != connection) {
						return;
					}
					// A refused discovery ends the attempt with CONNECTED_FAILED. The connect
					// timeout is then still pending.
					if (!g.discoverServices()) {
						closeConnection();
						notifyEvents(DeviceConnectState.CONNECTED_FAILED);
					}
				}
			});
		}

		@Override
		public void handleConnectFaied(final BluetoothGatt g, int status, final int newState) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Only a disconnect of the current connection is reported.
					if (g == connection && newState == BluetoothProfile.STATE_DISCONNECTED) {
						closeConnection();
						notifyEvents(DeviceConnectState.DISCONNECTED);
					}
				}
			});
		}

		@Override
		public void handleServices(final BluetoothGatt g, final int status, final ServiceList found) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					onGattServices(g, status, found);
				}
			});
		}

		@Override
		public void finishCharacteristic(final UUID service, final UUID characteristic, final byte[] data) {
			// Notifications without a service or data are dropped.
			if (service == null || data == null) {
				return;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (gattCallback != null) {
						// The idle timer is reset before the data is delivered.
						gattCallback.resetIdleTimer(macAddress);
						gattCallback.onDataReceived(service, characteristic, data);
					}
				}
			});
		}

		@Override
		public void finishRead(final UUID service, final UUID characteristic, final byte[] data) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Cleared before the callback, so the processNext call below can start the
					// next operation. READ_DONE is sent only after the last queued read, with
					// success true.
					completeOperation();
					if (gattCallback != null && service != null) {
						gattCallback.onCharacteristicRead(service, characteristic, data);
						if (!hasPending(CharacteristicStatus.READ_CHARACTERISTIC)) {
							gattCallback.onCharacteristicStatus(CharacteristicStatus.READ_DONE, true, service, characteristic);
						}
					}
					BaseDeviceSession.this.processNext();
				}
			});
		}

		@Override
		public void finishWrite(final UUID service, final UUID characteristic, final byte[] data, final ResponseType responseType) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					completeOperation();
					if (gattCallback != null && service != null) {
						gattCallback.onCharacteristicWritten(service, characteristic, data, responseType);
					}
					BaseDeviceSession.this.processNext();
				}
			});
		}

		@Override
		public void handleWrite(final CharacteristicStatus operation, final UUID service, final UUID characteristic) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					completeOperation();
					// Every status except DISABLE_CHARACTERISTIC is reported as ENABLE_DONE.
					CharacteristicStatus done = operation == CharacteristicStatus.DISABLE_CHARACTERISTIC
							? CharacteristicStatus.DISABLE_DONE : CharacteristicStatus.ENABLE_DONE;
					if (gattCallback != null) {
						gattCallback.onCharacteristicStatus(done, true, service, characteristic);
					}
					BaseDeviceSession.this.processNext();
				}
			});
		}

		@Override
		public void processNext() {
			BaseDeviceSession.this.processNext();
		}
	}

	private void notifyEvents(DeviceConnectState state) {
		if (gattCallback != null) {
			gattCallback.onConnectStateChanged(macAddress, state);
		}
	}

	private void onGattServices(BluetoothGatt g, int status, ServiceList services) {
		if (g != connection) {
			return;
		}
		// Removed whether discovery succeeded or not, because either way the attempt has finished.
		handler.removeCallbacks(connectTimeoutTask);
		if (status != BluetoothGatt.GATT_SUCCESS || services == null) {
			closeConnection();
			notifyEvents(DeviceConnectState.CONNECTED_FAILED);
			return;
		}
		gattProfile = services;
		gattHandler = services;
		deviceProfile = services;
		List<BluetoothGattCharacteristic> indicate = services.getIndicateCharacteristics();
		// null when the device has no indicate or notify characteristic.
		characteristicInfo = indicate.isEmpty() ? null : indicate.get(0);
		updateConnectState(DeviceConnectState.CONNECTED_GATT);
		if (gattCallback != null) {
			gattCallback.onConnectStateChanged(macAddress, DeviceConnectState.CONNECTED_GATT);
			ProtocolType protocol = null;
			try {
				// A null deviceInfo or an unknown name is caught here, and protocol stays null.
				// Sessions made by prepareSession have no deviceInfo.
				protocol = ProtocolType.valueOf(deviceInfo.getProtocolType());
			} catch (RuntimeException e) {
				// 协议未知
			}
			gattCallback.onConnectSuccess(deviceInfo, protocol);
		}
	}

	/**
	 * 已缓存的设备信息（重连时不再读取），作为数据包回调；缓存代替了读取，读取即告完成
	 */
	protected DataPackage createCachedPacket() {
		if (gattCallback != null) {
			// Posted with success false, as when none of the requested characteristics exist.
			handler.post(new Runnable() {
				@Override
				public void run() {
					gattCallback.onCharacteristicStatus(CharacteristicStatus.READ_DONE, false, null, null);
				}
			});
		}
		// The device id bytes in hex, using the platform default charset. For example, "AB" gives
		// "4142". The part is empty when deviceInfo is null.
		String info = deviceInfo == null ? "" : TextEncoder.toHexString(String.valueOf(deviceInfo.getDeviceId()).getBytes());
		// Command value in hex, padded on the left to 4 characters. For example, a value of 80
		// gives "50" before padding.
		return new DataPackage(0, 0, "", TextEncoder.padLeft(Integer.toHexString(PacketProfile.PEDOMETER_DEVIE_INFO.getCommndValue()), 4) + info, true);
	}
}
