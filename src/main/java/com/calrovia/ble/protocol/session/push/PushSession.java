/*
 * Pushes call and notification messages to a BLE device over one fixed ANCS write characteristic,
 * on top of the connection machinery inherited from BaseDeviceSession. A connect call, by
 * BluetoothDevice or by address, resets the per-connection flags and hands a step queue plus a
 * PushConnectionHandler to connectDevice. executeNextStep then runs the steps: reading device
 * info, enabling the call-service characteristics and waiting for data. handlePushMessage sends
 * only while connected, and sendPushCommand also needs protocol support and
 * characteristicPermitted. Connection failures go through reconnect, which makes at most two
 * attempts, and every failed path ends in notifyProcessResult.
 */
package com.calrovia.ble.protocol.session.push;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.core.SessionListener;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.core.log.DeviceLogger;
import com.calrovia.ble.core.log.model.LogType;
import com.calrovia.ble.message.BasePushMessage;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.command.UpgradeHelper;
import com.calrovia.ble.protocol.codec.PacketCodec;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.protocol.session.BaseDeviceSession;
import com.calrovia.ble.protocol.session.DeviceConnection;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.step.StepQueueFactory;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PhoneStateMessage;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PhoneState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BleConnectionManager;
import com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation;
import com.calrovia.ble.util.QueueFactory;
import com.calrovia.ble.util.TextEncoder;

import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Session state lives in the fields below. Both connect methods reset them, cleanupConnection
 * resets them, and reconnect reads them to rebuild the same kind of connection.
 */
@SuppressLint({ "DefaultLocale", "InlinedApi" })
public class PushSession extends BaseDeviceSession { 

	/**
	 * 设备连接管理器
	 */
	private DeviceConnection connectionHandler = new PushConnectionHandler(this); 
	// Set only by connect(BluetoothDevice, ...). It is kept so that reconnect can reuse the same
	// device object when connectByDevice is true.
	private BluetoothDevice bluetoothDevice;//连接的蓝牙设备实例 
	// Assigned from deviceInfo on each connect. sendPushCommand passes protocolType, not this
	// field, to UpgradeHelper.isSupported.
	ProtocolType deviceProtocolType;
	ProtocolType protocolType;
	// reconnect increments this and refuses once it reaches 2. The constructor and
	// cleanupConnection set it back to 0.
	private int reconnectCount;//重连次数
	// Recorded by connect(BluetoothDevice, ...) and passed back unchanged when reconnect takes the
	// device path.
	private boolean autoSyncEnabled;
	// Chooses the reconnect path. It is true after connect(BluetoothDevice, ...) and false after
	// connectByAddress or cleanupConnection.
	private boolean connectByDevice;
	/**
	 * 通道可写
	 */
	boolean characteristicPermitted ;	
	
	/**
	 * 初始化推送设备连接类
	 * @param appMac
	 * @param lsdeviceInfo
	 * @param ctx
	 */
	public PushSession(String appMac, LsDeviceInfo lsdeviceInfo,Context ctx) {
		// init runs right after the super constructor because both connect methods read
		// deviceInfo, which it supplies.
		super(appMac);
		super.init(appMac, lsdeviceInfo, ctx);
		this.reconnectCount  = 0;
		this.autoSyncEnabled  = false;
		this.connectByDevice  = false;
		// Inherited request and response slots start empty, so no stale command is matched to a
		// response.
		pendingCommand = null;
		pendingResponse  = null;
		this.characteristicPermitted  = false;
	} 
 
	// Messages delivered to this session are ignored; work is driven by the step and callback
	// methods instead.
	@Override
	protected void handleMessage(Message msg) {
		
	}
	
	/**
	 * 提交处理结果
	 */
	void notifyProcessResult() { 
		// The queue and working state are cleared before the listener is called, so the listener
		// is told of completion (with false) only after the session has stopped its work. With no
		// listener, a warning is logged instead.
		clearMessageQueue();
		resetWorkingState();
		if( sessionListener == null ) {
			this.printLogMessage( getGeneralLogInfo( macAddress, "failed to callback message process result...",LogType.Warning_Message, null, true) );
		}else {
			sessionListener.onSessionComplete( this, false );
		} 
	}
	/**
	 * 执行下一个步骤
	 * @param operatingDirective
	 */
	void  executeNextStep( OperatingDirective operatingDirective ) {
		// A null directive is only logged; no cleanup or disconnect follows.
		if (null == operatingDirective) {
			this.printLogMessage( getGeneralLogInfo( null, "failed to execute next step,is null..",LogType.Warning_Message, null, true) );
			return;
		} 
		//匹配步骤
		switch (operatingDirective) {
		// Runs the inherited device-info queue, one operation after another.
		case READ_DEVICE_INFO:
			//读取设备信息
			executeQueue(getDeviceInfoQueue());  
			break;
		// Resets the received info and the permission flags before the characteristics are enabled
		// again, so no earlier connection's state leaks in. The queue enables only the
		// CALL_SERVICE characteristics, although gattServiceType is set to ALL.
		case SET_INDICATE_FOR_CHARACTERISTICS:
			//设置用特征接收
			 receivedDeviceInfo = null;//设备信息
			 characteristicPermitted  = false;
			 firstPacketReceived  = false;
			 gattServiceType = GattServiceType.ALL;
			//构造子命令分组,启用特征命令
			startSubQueue(null,QueueFactory.buildCharacteristicQueue(gattHandler.getGattServices(), GattServiceType.CALL_SERVICE)); 
			break;
		// Nothing is sent in this step; the session simply waits for the device.
		case  WAITING_TO_RECEIVE_DATA:
			DeviceLogger.log(this, "waiting to receive the measure data ...",2);
			break;
		// Any other directive counts as an error. cleanupConnection(CANCEL) is given a status
		// other than REQUEST, so listeners hear of the disconnect.
		default:
			String message = "undefine next step:"+getNextStep() ;
			this.printLogMessage( getGeneralLogInfo( macAddress, message ,LogType.Warning_Message, null, true) );
			this.cleanupConnection( DisconnectStatus.CANCEL );
			break;
		}
	} 
	
	/**
	 * 发送短信或来电数据包
	 * 
	 * @param phoneInfo
	 * @param eventID
	 */
	private void sendCallNotification(final String phoneInfo, final PhoneState eventID) {
		
		// Every call packet goes to the same ANCS service and write characteristic with write flag
		// 2, the same target writeCommand uses.
		byte[] dataSource = null;
		final UUID servUUID = GattUuids.PEDOMETER_ANCS_SERVICE_UUID;
		UUID charUUID = GattUuids.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
		final PacketProfile profile = PacketProfile.PUSH_CALL_MESSAGE;
		final ResponseType respType = ResponseType.RESPONSE_CALL_MESSAGE;
		//来电事件
		if( eventID == PhoneState.RINGING  ) {
			// For RINGING, splitMessage cuts the phone info into pieces. Each piece is encoded and
			// queued as its own write, and commitWrites runs once after all are queued. A split of
			// three pieces, for example, gives three writes and one commit. A null split is logged
			// and nothing is sent.
			List<String> dataList =  PacketCodec.splitMessage(phoneInfo);
			if( dataList != null ) {
				for( String text : dataList ) {
					dataSource = TextEncoder.encode(text.toCharArray());
					addWriteCommand(dataSource, servUUID, charUUID, 2, profile, respType);
				}
				commitWrites();	
			}else {
				DeviceLogger.log(this, "Warning,failed to send telephony call message to device..reason call message"+dataList, 1);
			} 
		}else {//其他电话状态
			// Any state other than RINGING sends this fixed six-byte packet, and phoneInfo is
			// ignored.
			dataSource = new byte[] { 0x01,0x04 ,0x01, 0x02, 0x00, 0x03   };
			addWriteCommand(dataSource, servUUID, charUUID, 2, profile, respType);
			commitWrites();	
		}
	} 
	
	@SuppressLint("InlinedApi")
	private void writeCommand(byte[] pushContent,boolean isByNotification,PacketProfile packetProfile,ResponseType responseType ) { 
		// Holding the session lock keeps the queue and commit of this single write from
		// interleaving with another push's writes.
		synchronized (this) { 
			byte[] dataSource = pushContent;
			UUID servUUID = GattUuids.PEDOMETER_ANCS_SERVICE_UUID;
			UUID charUUID = GattUuids.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID; 
			int writeFlag = 2;
			addWriteCommand(dataSource, servUUID, charUUID, writeFlag, packetProfile, responseType);
			//标识当前数据已经发送完毕 
			commitWrites();
		}
	}
	
	/**
	 * 发送推送数据
	 * @param pushMessage
	 */
	private void sendPushCommand( BasePushMessage pushMessage) {
		// The ANCS and call profiles both need characteristicPermitted. When it is false, only a
		// warning is logged and no onPushFailed is raised. A supported profile that is neither of
		// these two is not sent. An unsupported profile gets onPushFailed with code 8.
		synchronized (this) {
			
			PacketProfile profileType = pushMessage.getPushType(); 
		    boolean isStableProtocol = UpgradeHelper.isSupported(this.protocolType,this.gattServiceType,profileType);
		    if (isStableProtocol) {
		    	if( PacketProfile.PUSH_ANCS_MESSAGE == profileType) {
					if( ! characteristicPermitted ) {
						this.printLogMessage( getGeneralLogInfo( macAddress, "no permission to send ancs message to device,characteristic no enable...",LogType.Warning_Message, null, true) );
					}else {
						byte[] pushData = pushMessage.getPushData();
						writeCommand(pushData, true, profileType, ResponseType.RESPONSE_CALL_MESSAGE);
					} 
				}else if( PacketProfile.PUSH_CALL_MESSAGE == profileType) {
					if( ! characteristicPermitted ) {
						this.printLogMessage( getGeneralLogInfo( macAddress, "no permission to send call message to device,characteristic no enable...",LogType.Warning_Message, null, true) );
					}else {
						 // The number and the phone state both come from the message's
						 // PhoneStateMessage, and sendCallNotification branches on the state.
						 PhoneStateMessage phoneMessage = pushMessage.getPhoneStateMessage();
						  sendCallNotification(phoneMessage.getCallNumber(),phoneMessage.getPhoneState());
					}
				}
			}else {
				this.printLogMessage( getPrintLogInfo("no permission to write push command to device with protocol ="+protocolType, 1) );
				//拒绝原因
				getPushCallback().onPushFailed( macAddress, profileType, 8 );
			}
		} 
	}
	 
	
	/**
	 * 处理设备连接状态变化事件
	 * @param deviceConnectState
	 */
	void  onConnectStateChanged( DeviceConnectState deviceConnectState ) {
		// The new state is recorded before any callback runs. On failure or disconnect the caller
		// service is reported unavailable first.
		updateConnectState( deviceConnectState );
		//推送连接异常,通知界面不可用
		if(  DeviceConnectState.CONNECTED_FAILED  == deviceConnectState 
			|| DeviceConnectState.DISCONNECTED == deviceConnectState  ) {
			 
			if( getStateCallback() != null )
			{
				getStateCallback().onCallerServiceStateChanged( macAddress, CallerServiceState.UNAVAILABLE);
			}
			// While syncing in the CONNECT_DEVICE or SET_INDICATE_FOR_CHARACTERISTICS step, a
			// failure or disconnect returns here, so onDeviceConnectStateChanged is not called for
			// it.
			if( sessionStatus == SessionState.SYNCING ) { 
				if (currentStep == OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS
						|| currentStep == OperatingDirective.CONNECT_DEVICE) {
					return;
				}
			}
		}  
		// Only success, disconnect and connect failure are forwarded to the state callback; other
		// states are just recorded.
		if((  DeviceConnectState.CONNECTED_SUCCESS == deviceConnectState 
		    || DeviceConnectState.DISCONNECTED == deviceConnectState 
			|| DeviceConnectState.CONNECTED_FAILED  == deviceConnectState  )
			&& getStateCallback() != null ) {
			getStateCallback().onDeviceConnectStateChanged(  getTargetDevice(), deviceConnectState, this  );
		}
	}

	@SuppressLint("NewApi")
	void  cleanupConnection( DisconnectStatus disconnectStatus ) {
		// Clears the connect timeout and resets the reconnect mode and count, so the next
		// connection starts fresh with two retries.
		super.cancelConnectTimeout();
		//连接设备
		this.connectByDevice  = false;
		this.reconnectCount  = 0;
		// The unavailable notice goes out only if the characteristic had been permitted and a
		// state callback exists.
		if( characteristicPermitted == true && getStateCallback() != null ) {
			characteristicPermitted  = false;
			getStateCallback().onCallerServiceStateChanged( macAddress, CallerServiceState.UNAVAILABLE);
		} 
		// REQUEST marks a disconnect the caller asked for, so no disconnect status is sent. CANCEL
		// and other statuses are passed to notifyDisconnectStatus.
		if(  DisconnectStatus.REQUEST !=disconnectStatus ) {
			notifyDisconnectStatus( disconnectStatus );
		} 
	}


	@Override
	public void disconnect() {
		// Order matters here: the timeout is stopped first so it cannot fire during teardown, then
		// the GATT is closed and released. Cleanup uses REQUEST, so the disconnect stays silent.
		super.cancelConnectTimeout();
		//关闭连接
		closeGatt();
		super.releaseGatt();
		cleanupConnection( DisconnectStatus.REQUEST );
	}
	
	/**
	 * 重连
	 */
	@Override
	protected void reconnect() { 
		// With Bluetooth off, retrying is pointless, so the session finishes at once.
		if(  !BleConnectionManager.getInstance().isBluetoothEnabled() ) {//蓝牙未打开 
			String message = "failed to reconnect message worker,bluetooth unavailiable:"+LsBleManager.currentBluetoothState ;
			this.printLogMessage( getSupperLogInfo( macAddress, message ,LogType.Reconnect_Message, null, false) );
			notifyProcessResult();
			return;
		} 
		// An updated connection replaces this one. It is torn down silently, with REQUEST, and the
		// session finishes.
		if( isConnectionUpdated() ) { //连接更新 
			cleanupConnection( DisconnectStatus.REQUEST );
			closeGatt();
			notifyProcessResult();
			return;
		} 
		//是否可以执行重连操作
		if( this.reconnectCount >= 2 ) {//已超过最大重连次数
			String message = "no permission to reconnect message worker >>"+reconnectCount ;
			this.printLogMessage( getGeneralLogInfo( macAddress, message ,LogType.Reconnect_Message, null, true) );
			notifyProcessResult();
			return;
		}
		// Queued requests from the failed attempt are dropped before a fresh step queue is built
		// from deviceInfo.
		clearPendingRequests();//取消队列中排序的请求
		//更新重连次数
		this.reconnectCount++;
		String message = "reconnect message worker["+macAddress+"]; count="+reconnectCount ;
		this.printLogMessage( getGeneralLogInfo( macAddress, message ,LogType.Reconnect_Message, null, true) );
		Queue queue   =StepQueueFactory.createQueue( this.deviceInfo );
		// The device path reuses the stored autoSync value and the current sessionStatus; the
		// address path always passes SYNCING. Both connect methods log and return unless
		// sessionStatus is FREE.
		if( this.connectByDevice ) { 
			connect(this.bluetoothDevice, queue,  this.autoSyncEnabled,this.sessionStatus); 
		}else {
			connectByAddress( macAddress, queue,  SessionState.SYNCING);
		}
	}

	/**
	 * 处理连接超时
	 */
	@Override
	protected void handleConnectTimeout() { 
		// With Bluetooth off, the session only finishes. Otherwise the pending connect request is
		// cancelled first, so it cannot complete after the session has already reported its
		// result.
		if(  !BleConnectionManager.getInstance().isBluetoothEnabled() ) {
			String message = "connection timeout["+macAddress+"]; bluetooth unavailiable:"+LsBleManager.currentBluetoothState ;
			this.printLogMessage( getSupperLogInfo( macAddress, message ,LogType.Reconnect_Message, null, false) );
			notifyProcessResult();
		}else {
			//不能创建连接,取消连接请求
			this.printLogMessage( getGeneralLogInfo( macAddress, "failed to create message worker,connection timeout"   ,LogType.Connect_Timeout, null, true) );
			cancelConnectRequest();
			notifyProcessResult();
		}
	}
  
	/**
	 * 返回当前操作的MAC地址
	 */
	@Override
	public String getAddress() { 
		return macAddress;
	} 
	
	@Override
	public void setSessionListener(SessionListener listener) {
		this.sessionListener = listener; 
	} 
	
	@Override
	public void handlePushMessage(BasePushMessage pushMessage) {
		// A null message or one without a push type is ignored without any callback. When the
		// device is not connected, onPushFailed is called with code 7.
		if( pushMessage != null && pushMessage.getPushType() != null ) {
			this.printLogMessage( getPrintLogInfo("on push command notify with obj >>"+pushMessage.toString(), 3) );
			if( DeviceConnectState.CONNECTED_SUCCESS == connectState ) {
				sendPushCommand(pushMessage);
			}else {
				getPushCallback().onPushFailed( macAddress, pushMessage.getPushType(), 7 );
			}
		}
	}
	
	/**
	 * 按设备连接
	 * @param bluetoothDevice
	 * @param queue
	 */
	@Override
	public void connect(BluetoothDevice bluetoothDevice, Queue queue,boolean autoSync,SessionState sessionState) {
		// The session must be FREE, and the device, its address and the queue must all be
		// non-null. Otherwise the request is only logged.
		if(  SessionState.FREE  != this.sessionStatus ) {
			String message = "failed to send connect device request,status error="+this.sessionStatus ;
			this.printLogMessage( getGeneralLogInfo( deviceInfo.getMacAddress(), message ,LogType.Warning_Message, null, false) );
			return;
		}else if( bluetoothDevice==null || bluetoothDevice.getAddress()==null || queue==null ) { 
			String message = "failed to send connect device request with BluetoothDevice="+bluetoothDevice ;
			this.printLogMessage( getGeneralLogInfo( deviceInfo.getMacAddress(), message ,LogType.Warning_Message, null, false) );
			return;
		}
		this.gattServiceType = GattServiceType.CALL_SERVICE;
		
		this.autoSyncEnabled  = autoSync;
		this.receivedDeviceInfo = null;//该设备信息为空
		this.firstPacketReceived = false;
		this.bluetoothDevice = bluetoothDevice;
		// Enum.valueOf throws if the stored protocol name matches no ProtocolType constant, and it
		// throws on null.
		this.deviceProtocolType = ProtocolType.valueOf( deviceInfo.getProtocolType() );
		this.connectByDevice  = true;
		this.characteristicPermitted  = false;
		// Passing connectionHandler routes this connection's GATT events back to this session.
		super.connectDevice( bluetoothDevice.getAddress(), queue, this.connectionHandler,sessionState );
		
	}
	
	/**
	 * 按地址连接
	 */
	@Override
	public void connectByAddress(String appMac, Queue queue, SessionState sessionState) {
		if(  SessionState.FREE  != this.sessionStatus ) {
			String message = "failed to send connect device request,status error="+this.sessionStatus ;
			this.printLogMessage( getGeneralLogInfo( deviceInfo.getMacAddress(), message ,LogType.Warning_Message, null, false) );
			return;
		}else if( (!BluetoothAdapter.checkBluetoothAddress(appMac)) || queue==null ) { 
			String message = "failed to send connect device request with address="+appMac ;
			this.printLogMessage( getGeneralLogInfo( deviceInfo.getMacAddress(), message ,LogType.Warning_Message, null, false) );
			return;
		}
		this.gattServiceType = GattServiceType.CALL_SERVICE;
		this.receivedDeviceInfo = null;//该设备信息为空
		this.firstPacketReceived = false;
		// Clearing this makes reconnect use the address path. autoSyncEnabled keeps its earlier
		// value.
		this.connectByDevice  = false;//重置
		this.characteristicPermitted  = false;
		this.deviceProtocolType = ProtocolType.valueOf( deviceInfo.getProtocolType() );
		super.connectDevice( appMac, queue, this.connectionHandler,sessionState );
		
	}

	// Read timeouts are ignored in push sessions.
	@Override
	protected void onReadCharacteristicTimeout(CharacteristicOperation readOperation) {
	}

	@Override
	public DeviceConnectState getConnectState() {
		return connectState;
	}

	// Enable timeouts are likewise ignored.
	@Override
	protected void onEnableCharacteristicTimeout(CharacteristicOperation enableOperation) {
		
	}

	@Override
	public int getReconnectCount() {
		// Reports how many retries have run since the last cleanupConnection.
		return this.reconnectCount;
	}

	@Override
	public DeviceUpgradeStatus getUpgradeStatus() {
		// No upgrade state is kept, so callers receive null.
		return null;
	}

	// Heart-rate notify timeouts have no effect here.
	@Override
	protected void onHeartRateNotifyTimeout(CharacteristicOperation operation) {
		
	}

}
