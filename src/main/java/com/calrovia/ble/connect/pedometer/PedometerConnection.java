package com.calrovia.ble.connect.pedometer;

import android.content.Context;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.command.DeviceCommandBuilder;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.device.connection.command.CommandPacket;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.codec.PacketCodec;
import com.calrovia.ble.protocol.codec.PacketListener;
import com.calrovia.ble.protocol.packet.DataPackage;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.util.TextEncoder;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * 计步器的配对连接（{@link GattConnection}）：A6 协议注册并绑定；A5 协议交换配对随机数并确认，
 * 随机数与配对确认回调给应用，应用以 {@link #inputRandomNumber} 与 {@link #confirmPair} 回复。
 */
public class PedometerConnection extends GattConnection {
	/** A5 配对帧的帧头 */
	static final String A5_HEADER = "AA01";

	public int packetIndex;
	/** 计算设备 ID 所用的地址 */
	public String deviceIdSource;
	public DataPackage loginRequestPacket;
	public DataPackage loginPacket;
	/** A5 配对帧的帧头与设备的配对随机数 */
	public String prefix = A5_HEADER;
	public String randomNumber;
	public boolean randomReceived;
	public boolean confirmReceived;
	private String inputNumber;
	private boolean confirmSuccess;
	private float weight;
	private float height;

	public PedometerConnection(String mac, LsDeviceInfo deviceInfo, Context context) {
		super(mac, deviceInfo, context);
		this.deviceIdSource = mac;
	}

	protected boolean isA5() {
		return ProtocolType.A5.toString().equals(deviceInfo.getProtocolType());
	}

	/** A5 配对：交换随机数并确认 */
	static Queue<OperatingDirective> createA5PairQueue() {
		return new LinkedList<OperatingDirective>(Arrays.asList(OperatingDirective.READ_DEVICE_INFO,
				OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS, OperatingDirective.WRITE_AUTH_RESPONSE,
				OperatingDirective.RECEIVE_RANDOM_NUMBER, OperatingDirective.WRITE_RANDOM_NUMBER_CHECK_RESULT,
				OperatingDirective.RECEIVE_CONFIRM_PAIR, OperatingDirective.WRITE_PAIR_CONFIRM_RESULT,
				OperatingDirective.PROCESSING_PAIRED_RESULTS));
	}

	@Override
	protected Queue<OperatingDirective> createQueue() {
		return isA5() ? createA5PairQueue() : super.createQueue();
	}

	/** A5 的数据帧带帧头 */
	@Override
	PacketCodec createCodec() {
		if (!isA5()) {
			return super.createCodec();
		}
		return new PacketCodec(macAddress, createPacketListener()) {
			@Override
			public void handleData(UUID characteristic, byte[] frame) {
				handleData(characteristic, frame, A5_HEADER);
			}
		};
	}

	@Override
	PacketListener createPacketListener() {
		if (!isA5()) {
			return new PedometerProtocolHandler(this);
		}
		return new PedometerProtocolHandler2(this);
	}

	/** A5 的帧以帧头开头 */
	@Override
	protected void sendCommand(byte[] command, PacketProfile profile) {
		if (!isA5()) {
			super.sendCommand(command, profile);
			return;
		}
		byte[] frame = TextEncoder.hexToBytes(prefix + TextEncoder.toHexString(command) + TextEncoder.padLeft(Integer.toHexString(TextEncoder.checkSum(command)), 2));
		sendQueuedData(frame, GattUuids.PEDOMETER_SERVICE_UUID_A5, GattUuids.PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID, 2, profile, ResponseType.RESPONSE_A5_AUTH);
		flushQueue();
	}

	@Override
	protected void processWorkflow(OperatingDirective directive) {
		if (!isA5()) {
			super.processWorkflow(directive);
			return;
		}
		switch (directive) {
		case WRITE_AUTH_RESPONSE:
			sendCommand(DeviceCommandBuilder.buildStringPairCommand("01", "B0"), PacketProfile.PACKET_RESPONSE_COMMAND);
			setDirective(nextDirective());
			break;
		case RECEIVE_RANDOM_NUMBER:
			if (randomReceived && getCallback() != null) {
				setDirective(nextDirective());
				getCallback().notifyCommand(deviceInfo.getMacAddress(), com.calrovia.ble.bean.constant.OperationCommand.CMD_RANDOM_NUMBER);
			}
			break;
		case WRITE_RANDOM_NUMBER_CHECK_RESULT:
			if (inputNumber != null) {
				sendCommand(DeviceCommandBuilder.buildPairingRandomCommand(inputNumber, false), PacketProfile.PEDOMETER_PAIRING_RANDOM);
				setDirective(nextDirective());
			}
			break;
		case WRITE_PAIR_CONFIRM_RESULT:
			sendCommand(DeviceCommandBuilder.buildPairingConfirmCommand(confirmSuccess, weight, height), PacketProfile.PEDOMETER_PAIRING_CONFIRM);
			setWorkflow(this, nextDirective());
			break;
		default:
			super.processWorkflow(directive);
			break;
		}
	}

	/** A5：应用输入设备显示的随机数 */
	public void inputRandomNumber(String number) {
		inputNumber = number;
		if (OperatingDirective.WRITE_RANDOM_NUMBER_CHECK_RESULT == workflow) {
			processWorkflow(workflow);
		}
	}

	/** A5：应用确认配对，附用户的体重（千克）与身高（米） */
	public void confirmPair(boolean success, float weight, float height) {
		this.confirmSuccess = success;
		this.weight = weight;
		this.height = height;
		if (OperatingDirective.RECEIVE_CONFIRM_PAIR == workflow) {
			setWorkflow(this, nextDirective());
		}
	}

	/** 收到设备数据，重新计算空闲时间 */
	void onPacketReceived() {
		handler.removeCallbacks(idleTimeoutTask);
		handler.postDelayed(idleTimeoutTask, IDLE_TIMEOUT_MS);
	}

	OperatingDirective getNextWorkingFlow() {
		return nextDirective();
	}

	/** 执行指令 */
	void sendCommandPacket(OperatingDirective directive) {
		setWorkflow(this, directive);
	}

	static void sendOperation(PedometerConnection connection, OperatingDirective directive) {
		connection.sendCommandPacket(directive);
	}

	/** 写入下一个等待应答的命令 */
	void sendCommandPackage(CommandPacket packet) {
		resendWrite(this, packet);
	}

	/** 登录码与地址逐字节异或得到设备 ID */
	String getDeviceId(String identifier, String source) {
		byte[] code = TextEncoder.hexToBytes(identifier);
		byte[] mac = TextEncoder.hexToBytes(source.replace(":", ""));
		byte[] id = new byte[Math.min(code.length, mac.length)];
		for (int i = 0; i < id.length; i++) {
			id[i] = (byte) (code[i] ^ mac[i]);
		}
		return TextEncoder.toHexString(id);
	}

	void disconnect(DisconnectStatus status, ConnectResult result) {
		finishConnection(this, status, result);
	}

	static void disconnectWithStatus(PedometerConnection connection, DisconnectStatus status, int code) {
		connection.notifyPairResult(connection.deviceInfo, code);
		connection.result = ConnectResult.FAIL;
		connection.stopTimeoutTimers();
		disconnect(connection, status);
	}

}
