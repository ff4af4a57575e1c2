/*
 * Runs one Bluetooth LE session that writes Wi-Fi credentials to a device and reports whether
 * configuration succeeded. A caller starts it through connectDevice with a directive queue. When
 * connectCallback reports success, handleState walks the directives, writing queued SSID or
 * password packets to one characteristic and advancing with nextDirective. Failure paths end in
 * finishWithStatus, which releases resources, cancels pending handler tasks and resets the retry
 * count. notifyConfigResult reports each outcome, drops repeated failures and returns sessionState
 * to FREE, while retryConnect rebuilds the queue from the values given to setSsid and setPassword.
 */
package com.calrovia.ble.connect.pedometer;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.core.log.DeviceLogger;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.core.SessionCallback;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BleConnectionManager;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.session.BaseDeviceSession;
import com.calrovia.ble.protocol.session.DeviceConnection;
import com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation;
import com.calrovia.ble.message.BasePushMessage;
import com.calrovia.ble.command.directive.DirectiveQueueBuilder;
import com.calrovia.ble.protocol.OperatingDirective;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * @hide
 */
@SuppressLint({ "DefaultLocale", "InlinedApi" })
public class WifiConfigDevice extends com.calrovia.ble.command.session.BaseDeviceSession {
	// Last result passed to notifyConfigResult, compared there so that a repeated CONFIG_FAILURE
	// is not reported twice.
	private DeviceConfigState configState;

	// Starts with zero retries and with the state listener and packet queue cleared.
	public WifiConfigDevice(String peripheral, LsDeviceInfo info, Context context ) { 
		super(peripheral); 
		super.initialize(peripheral,info, context);
		
		// 初始化数据
		reconnectCount = 0;
		this.stateListener = null;
		this.packetQueue = null;
	}

	@Override
	public String getAddress() {
		return address;
	}

	@Override
	public DeviceConnectState getConnectState() {
		return this.connectState;
	}
	
	@Override
	public void disconnect() { 
		this.cancelReconnectCallbacks();
		resetSession();
		super.closeGatt();
		// REQUEST skips notifyDisconnectStatus, so a disconnect the caller asked for is not
		// reported back as a disconnect event, though finishWithStatus still reports failure 24 if
		// sessionState is CONFIG_WIFI_PASSWORD at that point.
		this.finishWithStatus(DisconnectStatus.REQUEST);
	}

	@Override
	public void connectDevice(String peripheral, Queue protocolFrames, SessionState state) {
		// Only an idle session may start a connection; retryConnect sets FREE before calling here
		// for this reason.
		if(SessionState.FREE != this.sessionState ) {
			String message="failed to send connect device request,status error="+this.sessionState;
			this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(), message, LogType.Warning_Message, null, false));
			return;
		}
		// A malformed MAC address or a null directive queue is rejected without changing any
		// state.
		if(BluetoothAdapter.checkBluetoothAddress(peripheral)==false || protocolFrames==null){
			String message="failed to send connect device request with address="+peripheral;
			this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(), message, LogType.Warning_Message, null, false));
			return;
		}
		this.sending=false;
		// Connection events come back through connectCallback, which starts the directive chain on
		// success.
		super.startConnect(peripheral, protocolFrames,this.connectCallback, state);
	}

	// Write, notify, idle and read events are not acted on in this session.
	@Override
	protected void onWrite(CharacteristicOperation opeate) {
		
	}
	
	@Override
	protected void onNotify(CharacteristicOperation opeate) {
		
	}
	
	@Override
	protected void onIdle() {
		
	}

	@Override
	protected void onRead(final CharacteristicOperation characterOperate) { 
		
	}

	UUID uuid;
	ProtocolType protocolType; 
	private String ssid, password;
	// Routes connection events into this session: success starts the directive chain, CONNECTING
	// is passed on, and any other connection state ends the session with CANCEL.
	private DeviceConnection connectCallback = new DeviceConnection() {
		@Override
		public void onConnectSuccess(LsDeviceInfo deviceInfo, ProtocolType protocolType) {
			DeviceLogger.log(WifiConfigDevice.this,"call back connect result successfully...", 1);
	    	// writeWifiSsidPassword targets this service UUID, so it is set before the first
	    	// directive is handled.
	    	WifiConfigDevice.this.uuid=GattUuids.UUID_WIFI_CONNECT;
	    	WifiConfigDevice.this.protocolType=protocolType;
	    	OperatingDirective operateDirective=WifiConfigDevice.this.nextDirective();
	    	WifiConfigDevice.this.handleState(operateDirective);
		}
		@Override
		public void onConnectStateChanged(String address, DeviceConnectState connectState, BaseDeviceSession session) {
			DeviceLogger.log(WifiConfigDevice.this,"call back connect state:"+connectState.name(), 1);
			if(DeviceConnectState.CONNECTING==connectState){
				WifiConfigDevice.this.notifyConnectState(connectState);
			}else{ 
				WifiConfigDevice.this.finishWithStatus(DisconnectStatus.CANCEL);
			} 
		}
		@Override
		public void onConfigStateChanged(LsDeviceInfo deviceInfo, DeviceConfigState state, int errorCode) {
			WifiConfigDevice.this.notifyConfigResult(deviceInfo, state, errorCode);
		}
	};

	@Override
	public void setCallback(SessionCallback callback) {
		this.callback=callback;
	}


	@Override
	public void onPushMessage(BasePushMessage mesage) {
		
		
	}



	// Read only by retryConnect, which rebuilds the write queue from it.
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}


	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public DeviceUpgradeStatus getUpgradeStatus() {
		return null;
	}


	@Override
	public void onDeviceFound(BluetoothDevice device, Queue queue, boolean duplicated,SessionState state) {
		
	}

	@Override
	public int getReconnectCount() {
		return this.reconnectCount;
	}

	private void cancelReconnectCallbacks() { 
		// Does nothing when no handler exists; otherwise both pending tasks are removed.
		if(this.handler!=null){
			this.handler.removeCallbacks(reconnectTask);
			this.handler.removeCallbacks(timeoutTask);
		}
	}
	// Below five attempts, posts timeoutTask to run after 1000 ms; at five or more, ends with
	// CANCEL, marks the session FREE and reports DISCONNECTED. retryConnect raises the count and
	// finishWithStatus resets it.
	protected final void reconnect( ) { 
		if(this.reconnectCount<5){ 
			this.printLogMessage(this.getPrintLogInfo("reconnect device with count="+this.reconnectCount,1));
			this.handler.postDelayed(this.timeoutTask, 1000);
		}else{
			this.printLogMessage(this.getPrintLogInfo("failed to reconnect device with count="+this.reconnectCount,1));
			this.finishWithStatus(DisconnectStatus.CANCEL);
			this.sessionState=SessionState.FREE;
			if (this.getConnectCallback()!=null) {
				this.getConnectCallback().onConnectStateChanged(this.getMacAddress(), DeviceConnectState.DISCONNECTED, this);
			}
		}
	}
	// 重连设备
	Runnable reconnectTask=new Runnable() {
		@Override
		public void run() { 
			 // Posted on the handler; cancelReconnectCallbacks removes it while still pending.
			 retryConnect();
		}
	};

	// 处理 写数据回包
	protected final void sendNextWifiPacket() {
		// While the current write directive still has packets, the next one is written; an emptied
		// SSID queue moves straight to the next directive and handles it.
		if(this.directive==OperatingDirective.WRITE_WIFI_SSID){ 
			if(this.packetQueue.getPackets()!=null && this.packetQueue.getPackets().size()>0){
				byte[] buffer=(byte[]) this.packetQueue.getPackets().remove(0);
				this.writeWifiSsidPassword(buffer);
			}else{
				// 操作下一道服务
				this.handleState(this.nextDirective());
			}
		}else if(this.directive==OperatingDirective.WRITE_WIFI_PASSWORD){
			if(this.packetQueue.getPackets()!=null && this.packetQueue.getPackets().size()>0){
				byte[] buffer=(byte[]) this.packetQueue.getPackets().remove(0);
				this.writeWifiSsidPassword(buffer);
			}else{
				// An emptied password queue only records the next directive; it is not handled
				// here.
				this.directive = this.nextDirective();
			}
		}
	}
		
	// 当前指令
	private void handleState(final OperatingDirective directive){
		 // READ_DEVICE_INFO without a retry recurses into the next directive; the other cases
		 // start one operation or end the session and return.
		 switch (directive) {
			case READ_DEVICE_INFO:
				// needsRetry chooses between reading device info again and skipping ahead.
				if(this.needsRetry()){
					// 重新读取
					super.readDeviceInfo((List) null);
					return;
				}
				OperatingDirective nextDirective=this.nextDirective();
				this.handleState(nextDirective);
					break;
			case SET_INDICATE_FOR_CHARACTERISTICS:
				this.sending=false;
				super.enableIndicate(null, deviceProfile.getIndicateCharacteristics());
					break;
			case WRITE_WIFI_SSID:
				{
					ArrayList<?> packageList=this.packetQueue.getPackets();
					// A missing or empty packet list leaves nothing to send, so the session is
					// cancelled instead of waiting.
					if(packageList==null || packageList.size()<=0){
						String strMess="failed to write wifi ssid,is null...";
						this.printLogMessage(this.getGeneralLogInfo(this.address, strMess, LogType.Warning_Message, null, true));
						this.finishWithStatus(DisconnectStatus.CANCEL);
						return;
					} 
					// Packets are taken from the front; sendNextWifiPacket writes the rest.
					byte[] buffer=(byte[]) this.packetQueue.getPackets().remove(0);
					this.writeWifiSsidPassword(buffer);
				} 
					break;
			case WRITE_WIFI_PASSWORD:
				{
					ArrayList<?> packageList=this.packetQueue.getPackets();
					if(packageList==null || packageList.size()<=0){
						
						String strMess="failed to write wifi password,is null...";
						this.printLogMessage(this.getGeneralLogInfo(this.address, strMess, LogType.Warning_Message, null, true));
						this.finishWithStatus(DisconnectStatus.CANCEL);
						return;
					} 
					byte[] buffer=(byte[]) this.packetQueue.getPackets().remove(0);
					this.writeWifiSsidPassword(buffer);
				} 
					break;
			case  WAITING_FOR_DISCONNECT :
			{
				// Reaching this directive counts as a failed configuration: code 23 when Bluetooth
				// is off, otherwise 24, the same codes retryConnect and finishWithStatus use.
				DeviceLogger.log(this,"failed to config device's wifi password...", 1);
				// 配置wifi 密码失败
				int errorCode=(false==BleConnectionManager.getInstance().isBluetoothEnabled()?23
						:24);
				this.notifyConfigResult(deviceInfo,DeviceConfigState.CONFIG_FAILURE,errorCode);
				this.finishWithStatus(DisconnectStatus.CANCEL);
			}
				break;
			default:
				// Any directive not handled above ends the session.
				this.finishWithStatus(DisconnectStatus.CANCEL);
				break;
		}
	}
	// Retry attempts so far; reconnect stops at five and finishWithStatus resets it to zero.
	private int reconnectCount;

	// 通知 配置wifi 结果
	private void notifyConfigResult(LsDeviceInfo deviceInfo,DeviceConfigState deviceConfig,int errorCode){ 
		// Drops only a repeated CONFIG_FAILURE: after a failure with code 23 sets configState, a
		// later failure with code 24 is dropped, but a second CONFIG_SUCCESS is reported again.
		if(this.configState!=deviceConfig || DeviceConfigState.CONFIG_FAILURE != deviceConfig){
			this.configState=deviceConfig;
			boolean isSuccessful=false;
			String desc = "call back config results >> failure";
			if(DeviceConfigState.CONFIG_SUCCESS == deviceConfig){
				desc="call back config results >> success";
				isSuccessful=true;
			}
			this.printLogMessage(this.getGeneralLogInfo(this.address, desc, LogType.Pair_Results, null, isSuccessful));
			if (this.getConnectCallback()!=null) {
				this.getConnectCallback().onConfigStateChanged(this.deviceInfo, deviceConfig,errorCode);
			}
			// Reporting any result frees the session, which also keeps finishWithStatus from
			// reporting another failure afterwards.
			sessionState = SessionState.FREE;
		}
	}
	
	// 写    ssid  || password 
	@SuppressLint("InlinedApi")
	private void writeWifiSsidPassword( byte[] buffer){
		// Every SSID and password chunk goes to the same characteristic under the service stored
		// on connection success, and checkNextState runs right after the write is issued.
		this.writeCharacteristic(buffer, this.uuid, GattUuids.WRITE_WIFI_SSID_PASSWORD,2, PacketProfile.UNKNOWN,ResponseType.UNKNOWN);
		this.checkNextState(); 
	}

	// 通知 连接状态
	private void notifyConnectState(final DeviceConnectState state){ 
		this.updateConnectState(state);
		// The state is always stored, but the callback hears only final states; CONNECTING, the
		// only state connectCallback passes here, is stored without a callback.
		if(DeviceConnectState.CONNECTED_SUCCESS==state || DeviceConnectState.DISCONNECTED==state || 
				DeviceConnectState.CONNECTED_FAILED ==state){
			System.err.println("callback device connect state >>"+state);
			if(this.getConnectCallback()!=null){
				this.getConnectCallback().onConnectStateChanged(this.getMacAddress(), state,this);
			}
		}
	}


	@SuppressLint("NewApi")
	private void finishWithStatus(final DisconnectStatus disconnectStatus) { 
		// A session still in CONFIG_WIFI_PASSWORD has ended without a result, so it is reported as
		// failure 24; if retryConnect already reported 23, sessionState is FREE and this is
		// skipped.
		if(SessionState.CONFIG_WIFI_PASSWORD == this.sessionState){
			// 配置失败
			this.printLogMessage(this.getPrintLogInfo("failed to config device,status error >>"+this.getSessionStateName(), 1));
			this.notifyConfigResult(deviceInfo, DeviceConfigState.CONFIG_FAILURE, 24);
		}
		super.releaseResources();
		this.cancelReconnectCallbacks();
		this.reconnectCount=0;
		// REQUEST is the caller's own disconnect, so only other statuses are passed to
		// notifyDisconnectStatus.
		if (DisconnectStatus.REQUEST != disconnectStatus) {
			this.notifyDisconnectStatus(disconnectStatus);
		}
	} 

	@Override
	protected void retryConnect() {
		/// 判断蓝牙状态
		if(!BleConnectionManager.getInstance().isBluetoothEnabled()){ // 蓝牙开关未打开
			// With Bluetooth off a retry cannot connect, so the session fails with code 23 and
			// stops.
			String msg="failed to reconnect device,bluetooth status error..";
			printLogMessage(this.getSupperLogInfo(address, msg, LogType.Reconnect_Message, null, false));
			// 配置失败
			this.notifyConfigResult(deviceInfo, DeviceConfigState.CONFIG_FAILURE, 23);
			this.finishWithStatus(DisconnectStatus.CANCEL);
			return;
		}
		// 如果开关有打开，则，去扫描，去连接 
		this.sessionState=SessionState.FREE;
		// sessionState is set to FREE just above because connectDevice refuses any other state,
		// and the count rises before the attempt, so the first retry logs count=1.
		this.reconnectCount++;
		// 开始连接
		String message="reconnect device with count=" + reconnectCount;
		this.printLogMessage(this.getSupperLogInfo(address, message,LogType.Reconnect_Message, null ,true));
		// 写wifi ssid || password
		Queue queue=DirectiveQueueBuilder.buildWifiConfigQueue(this.password, this.ssid);
		// The new attempt runs under CONFIG_WIFI_PASSWORD, so if it ends without a result,
		// finishWithStatus reports failure 24.
		this.connectDevice(address, queue,SessionState.CONFIG_WIFI_PASSWORD);
	}

	@Override
	protected void onMessage(Message message) {
		
	} 
}
