package com.calrovia.ble.command.directive;

import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.protocol.ProtocolMessage;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Wi-Fi 配置的指令队列：SSID 与密码各为一条带数据包的指令
 */
public final class DirectiveQueueBuilder {
	/** 每包最多携带的数据字节数 */
	static final int PACKET_DATA = 17;

	private DirectiveQueueBuilder() {
	}

	public static Queue<Object> buildWifiConfigQueue(String password, String ssid) {
		Queue<Object> queue = new LinkedList<Object>();
		queue.add(OperatingDirective.READ_DEVICE_INFO);
		queue.add(OperatingDirective.SET_INDICATE_FOR_CHARACTERISTICS);
		queue.add(message(OperatingDirective.WRITE_WIFI_SSID, 0x01, ssid));
		queue.add(message(OperatingDirective.WRITE_WIFI_PASSWORD, 0x02, password));
		queue.add(OperatingDirective.WAITING_FOR_DISCONNECT);
		return queue;
	}

	/** 数据包：[类型 01 SSID / 02 密码][序号][总包数][数据，最多 17 字节] */
	static ProtocolMessage message(OperatingDirective directive, int type, String text) {
		byte[] data = text == null ? new byte[0] : text.getBytes(Charset.forName("UTF-8"));
		ProtocolMessage message = new ProtocolMessage(directive, data);
		int total = Math.max(1, (data.length + PACKET_DATA - 1) / PACKET_DATA);
		ArrayList<byte[]> packets = new ArrayList<byte[]>();
		for (int i = 0; i < total; i++) {
			int length = Math.min(PACKET_DATA, data.length - i * PACKET_DATA);
			byte[] packet = new byte[3 + Math.max(0, length)];
			packet[0] = (byte) type;
			packet[1] = (byte) (i + 1);
			packet[2] = (byte) total;
			if (length > 0) {
				System.arraycopy(data, i * PACKET_DATA, packet, 3, length);
			}
			packets.add(packet);
		}
		message.setPackets(packets);
		return message;
	}
}
