package com.calrovia.ble.command.writer;

import com.calrovia.ble.command.packet.DataPacket;
import com.calrovia.ble.command.packet.PacketEncoder;
import com.calrovia.ble.util.TextEncoder;

/**
 * 计步器帧的编解码。A5 帧：[帧头 2 字节][目标地址 2 字节][内容长度 1 字节][内容][校验：内容各字节之和]；
 * 微信帧：[FE][01][总长度 2 字节][命令 2 字节][序号 2 字节][protobuf]。
 * 设备按 20 字节分段通知，收齐一帧后交给回调的 onDataReceived。
 */
public class PacketWriter {
	protected final String macAddress;
	protected final PacketCallback callback;
	private final StringBuilder buffer = new StringBuilder();

	public PacketWriter(String macAddress, PacketCallback callback) {
		this.macAddress = macAddress;
		this.callback = callback;
	}

	/** 封装一帧 A5 数据；未取得会话密钥时帧头为 0000 */
	public byte[] encode(String target, byte[] payload, String sessionKey) {
		String hex = (sessionKey == null ? "0000" : sessionKey) + target + TextEncoder.padLeft(Integer.toHexString(payload.length), 2)
				+ TextEncoder.toHexString(payload) + TextEncoder.padLeft(Integer.toHexString(TextEncoder.checkSum(payload)), 2);
		return TextEncoder.hexToBytes(hex);
	}

	/** 收到的一个分段 */
	public void decode(byte[] chunk) {
		buffer.append(TextEncoder.toHexString(chunk));
		if (buffer.length() < 10) {
			return;
		}
		boolean wechat = buffer.substring(0, 4).equalsIgnoreCase("FE01");
		int total = wechat ? Integer.parseInt(buffer.substring(4, 8), 16) * 2 : (5 + Integer.parseInt(buffer.substring(8, 10), 16) + 1) * 2;
		if (buffer.length() < total) {
			return;
		}
		String frame = buffer.substring(0, total);
		buffer.setLength(0);
		DataPacket packet;
		if (wechat) {
			String content = PacketEncoder.parseBytesToString(TextEncoder.hexToBytes(frame.substring(16)));
			packet = new DataPacket("FE01", frame.substring(12, 16), Integer.parseInt(frame.substring(8, 12), 16), content, true);
		} else {
			String content = frame.substring(10, total - 2);
			boolean valid = TextEncoder.checkSum(TextEncoder.hexToBytes(content)) == Integer.parseInt(frame.substring(total - 2), 16);
			packet = new DataPacket(frame.substring(0, 4), frame.substring(4, 8), 0, content, valid);
		}
		callback.onDataReceived(macAddress, packet);
	}
}
