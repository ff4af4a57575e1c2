package com.calrovia.ble.connection.protocol;

import android.os.Message;

import com.calrovia.ble.command.packet.DataPacket;
import com.calrovia.ble.command.writer.PacketCallback;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.packet.ReceivedPacket;

/**
 * 计步器会话收齐的帧：微信帧交给微信流程；A5 的首帧为登录请求，之后的数据帧回复确认并交给外层
 */
class PacketEventHandler extends PacketCallback {

	final PedometerSession session;

	PacketEventHandler(PedometerSession session) {
		this.session = session;
	}

	@Override
	public void onDataReceived(String macAddress, ReceivedPacket received) {
		DataPacket packet = (DataPacket) received;
		if (packet.getMessageType() != 0) {
			session.handleWechatPacket(packet);
			return;
		}
		if (!packet.isCrcValid()) {
			return;
		}
		if (session.notifyReady && OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS == session.currentStep) {
			session.currentPacket = packet;
			session.sessionKey = packet.getHeader();
			session.handleStep(session.nextDirective());
			return;
		}
		session.handleDataPackage(packet);
		Message msg = session.handler.obtainMessage();
		msg.arg1 = 1;
		msg.obj = packet;
		session.handler.sendMessage(msg);
	}
}
