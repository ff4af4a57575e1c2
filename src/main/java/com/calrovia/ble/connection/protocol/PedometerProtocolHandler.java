/*
 * Handles each parsed packet from the device and drives the session's command flow. Most callbacks
 * check the checksum and write a positive or negative ack, then update state shared on the
 * session: the last data type, login key, device id, init config, the pending command queue and
 * the current directive. Data packets and user-info requests go to the session's handler as
 * messages tagged by arg1. A success ack drops the head of the pending queue and dispatches the
 * next command, while a fail ack sends the head again. Ack, setting and init packets cancel the
 * pending resend first.
 */
package com.calrovia.ble.connection.protocol;

import android.os.Message;

import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.core.log.DeviceLogger;
import com.calrovia.ble.protocol.packet.ReceivedPacket;
import com.calrovia.ble.protocol.parser.AckStatus;
import com.calrovia.ble.protocol.codec.PacketListener;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.util.DataParser;
import com.calrovia.ble.util.TextEncoder;

import java.util.Collection;

class PedometerProtocolHandler extends PacketListener {
	
	/**
	 * Session whose fields and queue every callback reads and writes; this handler keeps no state
	 * of its own.
	 */
	final A6DeviceSession connection;
	
	PedometerProtocolHandler(A6DeviceSession connection) {
		this.connection = connection;
	}
	

	@Override
	public void onDataReceived(String deviceMac, ReceivedPacket dataPackage) {
		if (dataPackage != null) {
			DeviceLogger.log(this, "receive data package=" + dataPackage.toString(), 3);
			// Recorded before the checksum test, so a corrupt packet still updates the last data
			// type.
			connection.lastDataType = dataPackage.getDataType();
			if (dataPackage.isChecksumValid()) {
				// While measuring, the next directive is sent before the ack for this packet is
				// written.
				if (connection.operatingDirective == OperatingDirective.START_MEASURE_DATA) {
					connection.sendNextCommand(connection.nextDirective());
				}
				connection.writeAck(true);
				Message msg = connection.handler.obtainMessage();
				// arg1 tells the handler what msg.obj holds: 1 for a data packet, 4 for a
				// user-info request.
				msg.arg1 = 1;
				msg.obj = dataPackage;
				connection.handler.sendMessage(msg);
			} else {
				DeviceLogger.log(this, "Error! failed to receive data packet...reason crc error.", 1);
				connection.writeAck(false);
			}
		}
	}

	@Override
	public void onUntreatedPacket(String deviceMac, Collection unTreatedPacket) {
		if (unTreatedPacket != null) {
			DeviceLogger.log(this, "PedometerProtocolHandler Warning....receive untreated packet" + unTreatedPacket.toString(), 3);
		}
	}

	@Override
	public void onLoginRequest(String deviceMac, ReceivedPacket dataPkg) {
		if (dataPkg == null) {
			DeviceLogger.log(this, "Error ,failed to parse login request package=" + dataPkg, 3);
			connection.disconnectWith(DisconnectStatus.CANCEL);
			return;
		}
		connection.packetHelper = dataPkg;
		connection.lastDataType = connection.packetHelper.getDataType();
		if (dataPkg.isChecksumValid()) {
			DeviceLogger.log(this, "receive login request package=" + dataPkg.toString(), 3);
			// Characters 4 to 16 are 12 hex characters, bytes 2 to 7 of the content; shorter
			// content makes substring throw.
			connection.loginKey = dataPkg.getHexContent().substring(4, 16);
			String deviceId = connection.xorHex(connection.loginKey, connection.deviceAddress);
			connection.deviceInfo.setDeviceId(deviceId);
			// ackReady is set in every directive, but the ack is written now only while in
			// RECEIVE_AUTH.
			connection.ackReady = true;
			if (connection.operatingDirective == OperatingDirective.RECEIVE_AUTH) {
				connection.writeAck(true);
			}
		} else {
			DeviceLogger.log(this, "Error,failed to receive auth request packet...reason crc error", 1);
			connection.writeAck(false);
		}

	}

	@Override
	public void onAckReceived(String deviceMac, ReceivedPacket dataPkg) {
		connection.cancelResend();
		switch (connection.operatingDirective) {
		// No ack is expected during RECEIVE_INIT, so it is only logged and the queue is left
		// untouched.
		case RECEIVE_INIT:
			DeviceLogger.log(this, "Error,receive flow , can not receive ack..." + connection.operatingDirective, 1);
			break;
		default:
			DeviceLogger.log(this, "receive ack request package=" + dataPkg.toString(), 3);
			// the ack result code follows the first 8 hex characters
			String ch = TextEncoder.subString(dataPkg.getHexContent(), 8);
			byte[] subContents = TextEncoder.hexToBytes(ch);
			int resultCode = TextEncoder.toInt(subContents);
			if (AckStatus.SUCCESS.getValue() == resultCode) {
				switch (connection.operatingDirective) {
				case WRITE_AUTH_RESPONSE:
					// The ack to the auth response is what marks the connection as connected.
					connection.onConnectStateChanged(DeviceConnectState.CONNECTED_SUCCESS);
					break;
				default:
					break;
				}
				// poll removes the acknowledged command; peek sends the next one but leaves it at
				// the head until its own ack arrives, and passes null if the queue is empty.
				connection.pendingCommands.poll();
				connection.dispatchCommand((DataPackage) connection.pendingCommands.peek());
				// While waiting to receive data the directive is not advanced.
				if (connection.operatingDirective != OperatingDirective.WAITING_TO_RECEIVE_DATA) {
					connection.sendNextCommand(connection.nextDirective());
				}
			} else if (AckStatus.FAIL.getValue() == resultCode) {
				// On FAIL the head stays queued and is sent again; this code sets no retry limit.
				connection.dispatchCommand((DataPackage) connection.pendingCommands.peek());
				DeviceLogger.log(this, "Error,failed to ack packet...", 1);
			} else {
				// Any other code is only logged and the queue is left as it is.
				DeviceLogger.log(this, "Error,ack packet state ..." + resultCode, 1);
			}
			break;
		}

	}

	@Override
	public void onSettingRequest(String deviceMac, ReceivedPacket dataPackage) {
		if (dataPackage == null) {
			DeviceLogger.log(this, "Error ,failed to parse login request package=" + dataPackage, 3);
			connection.disconnectWith(DisconnectStatus.CANCEL);
			return;
		}
		connection.cancelResend();
		if (dataPackage.isChecksumValid()) {
			DeviceLogger.log(this, "receive setting request package=" + dataPackage.toString(), 3);
			String data = dataPackage.getHexContent();
			// Example: if characters 4 to 10 are "000301", the profile code is 0x0003 = 3 and ops
			// is 0x01 = 1, so onSettingQuery runs.
			int profieCode = Integer.parseInt(data.substring(4, 8), 16);
			// The ack goes out before the profile is mapped and the operation is dispatched.
			connection.writeAck(true);
			PacketProfile profile = DataParser.toPacketProfile(profieCode);
			String opsValue = data.substring(8, 10);
			int ops = Integer.parseInt(opsValue, 16);
			switch (ops) {
			case 0:
				connection.settings().onSettingOperation(deviceMac, profile, 9);
				break;
			case 1:
				connection.settings().onSettingQuery(deviceMac, profile);
				break;
			// Operation codes other than 0 and 1 are acked but otherwise ignored.
			default:
				break;
			}
		} else {
			DeviceLogger.log(this, "Error,failed to receive auth request packet...reason crc error", 1);
			connection.writeAck(false);
		}

	}

	@Override
	public void onUserInfoRequest(String deviceMac, ReceivedPacket dataPackage) {
		if (dataPackage == null) {
			DeviceLogger.log(this, "Error ,failed to parse login request package=" + dataPackage, 3);
			connection.disconnectWith(DisconnectStatus.CANCEL);
			return;
		}
		if (dataPackage.isChecksumValid()) {
			DeviceLogger.log(this, "receive user info request package=" + dataPackage.toString(), 3);
			connection.writeAck(true);
			Message msg = connection.handler.obtainMessage();
			msg.arg1 = 4;
			msg.obj = dataPackage;
			connection.handler.sendMessage(msg);
		} else {
			DeviceLogger.log(this, "Error,failed to receive user info or settings packet...reason crc error", 1);
			connection.writeAck(false);
		}
	}

	@Override
	public void onInitRequest(String deviceMac, ReceivedPacket dataPackage) {
		if (dataPackage == null) {
			DeviceLogger.log(this, "Error ,failed to parse login request package=" + dataPackage, 3);
			connection.disconnectWith(DisconnectStatus.CANCEL);
			return;
		}
		connection.packetHelper = dataPackage;
		connection.lastDataType = connection.packetHelper.getDataType();
		connection.cancelResend();
		if (dataPackage.isChecksumValid()) {
			DeviceLogger.log(this, "receive init request package=" + dataPackage.toString(), 3);
			String value = dataPackage.getHexContent();
			// The whole hex content is decoded to bytes and parsed into the session's init config.
			connection.initConfig = DataParser.parseInitConfig(TextEncoder.hexToBytes(value));
			// An init request that arrives after the auth response acts as its ack: the auth
			// command is popped, the next one is sent, and the directive is advanced directly
			// rather than through sendNextCommand.
			if (connection.operatingDirective == OperatingDirective.WRITE_AUTH_RESPONSE) {
				connection.pendingCommands.poll();
				connection.dispatchCommand((DataPackage) connection.pendingCommands.peek());
				connection.operatingDirective = connection.nextDirective();
			}
			connection.writeAck(true);
		} else {
			DeviceLogger.log(this, "Error,failed to receive auth request packet...reason crc error", 1);
			connection.writeAck(false);
		}
	}
}
