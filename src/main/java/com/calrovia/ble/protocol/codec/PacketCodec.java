package com.calrovia.ble.protocol.codec;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.protocol.packet.DataPackage;
import com.calrovia.ble.protocol.packet.ReceivedPacket;
import com.calrovia.ble.util.DataParser;
import com.calrovia.ble.util.TextEncoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A6 链路层帧的编解码。帧格式：
 * [类型 1 字节：01 数据，02 应答][序号 1 字节][内容长度 2 字节][内容][校验：内容各字节之和的低 8 位]。
 * 数据帧内容以 2 字节命令开头；应答帧内容为 [被应答的命令 2 字节][00 序号][结果 1 字节：00 成功，01 失败]。
 */
public class PacketCodec {
	public static final int TYPE_DATA = 0x01;
	public static final int TYPE_ACK = 0x02;
	/** A5 配对帧的登录请求命令 */
	public static final String LOGIN_COMMAND = "B0";
	/** 来电号码帧：每帧最多携带的号码字节数 */
	private static final int CALL_FRAME_DIGITS = 16;

	private final String macAddress;
	private final PacketListener listener;
	private int sequence;
	private int lastReceivedIndex;
	private String lastReceivedCommand = "0000";
	private final StringBuilder wechatBuffer = new StringBuilder();

	public PacketCodec(String macAddress, PacketListener listener) {
		this.macAddress = macAddress;
		this.listener = listener;
	}

	/** 将一条命令封装为数据帧 */
	public synchronized byte[] encodeData(byte[] content) {
		sequence = (sequence + 1) & 0xff;
		return frame(TYPE_DATA, sequence, content);
	}

	/** 对最近收到的数据帧回复应答帧 */
	public synchronized byte[] encodeAck(boolean success) {
		byte[] command = TextEncoder.hexToBytes(lastReceivedCommand);
		byte[] content = new byte[] { command[0], command[1], 0, (byte) lastReceivedIndex, (byte) (success ? 0 : 1) };
		return frame(TYPE_ACK, lastReceivedIndex, content);
	}

	private static byte[] frame(int type, int index, byte[] content) {
		int length = content == null ? 0 : content.length;
		byte[] frame = new byte[4 + length + 1];
		frame[0] = (byte) type;
		frame[1] = (byte) index;
		frame[2] = (byte) (length >> 8);
		frame[3] = (byte) length;
		if (length > 0) {
			System.arraycopy(content, 0, frame, 4, length);
		}
		frame[4 + length] = (byte) TextEncoder.checkSum(content);
		return frame;
	}

	/** 解析设备发来的一帧并交给回调；长度不符的帧作为未处理帧回调 */
	public void decode(byte[] frame) {
		if (frame == null || frame.length < 5 || frame.length != 5 + (((frame[2] & 0xff) << 8) | (frame[3] & 0xff))) {
			listener.onUntreatedPacket(macAddress, Collections.singletonList(TextEncoder.toHexString(frame)));
			return;
		}
		int type = frame[0] & 0xff;
		int index = frame[1] & 0xff;
		byte[] content = Arrays.copyOfRange(frame, 4, frame.length - 1);
		boolean valid = TextEncoder.checkSum(content) == (frame[frame.length - 1] & 0xff);
		String prefix = TextEncoder.toHexString(new byte[] { frame[0], frame[1], frame[2], frame[3] });
		ReceivedPacket packet = new ReceivedPacket(type, index, prefix, TextEncoder.toHexString(content), valid);
		if (type == TYPE_ACK) {
			listener.onAckReceived(macAddress, packet);
			return;
		}
		if (type != TYPE_DATA) {
			listener.onUntreatedPacket(macAddress, Collections.singletonList(TextEncoder.toHexString(frame)));
			return;
		}
		synchronized (this) {
			lastReceivedIndex = index;
			lastReceivedCommand = packet.getCommandHex().length() == 4 ? packet.getCommandHex() : "0000";
		}
		PacketProfile profile = parseProfile(packet.getCommandHex());
		if (profile == PacketProfile.DEVICE_A6_RECEIVER_AUTH) {
			listener.onLoginRequest(macAddress, packet);
		} else if (profile == PacketProfile.DEVICE_A6_RECEIVER_INIT) {
			listener.onInitRequest(macAddress, packet);
		} else if (profile == PacketProfile.DEVICE_A6_SETTING_CALLBACK) {
			listener.onSettingRequest(macAddress, packet);
		} else if (profile == PacketProfile.PUSH_USER_INFO_TO_WEIGHT_FOR_A6) {
			listener.onUserInfoRequest(macAddress, packet);
		} else {
			listener.onDataReceived(macAddress, packet);
		}
	}

	/**
	 * 微信协议的分包：设备按 20 字节分段发送 [FE][版本][总长度 2 字节][命令 2 字节][序号 2 字节][内容]，
	 * 收齐一个包后以十六进制交给 {@link PacketListener#onStringEvent}
	 */
	public void decodeWechat(byte[] chunk) {
		String hex = TextEncoder.toHexString(chunk);
		if (hex.startsWith("FE") && wechatBuffer.length() == 0 || wechatBuffer.length() > 0) {
			wechatBuffer.append(hex);
		} else {
			listener.onUntreatedPacket(macAddress, Collections.singletonList(hex));
			return;
		}
		if (wechatBuffer.length() >= 8) {
			int total = Integer.parseInt(wechatBuffer.substring(4, 8), 16) * 2;
			if (wechatBuffer.length() >= total) {
				String packet = wechatBuffer.substring(0, total);
				wechatBuffer.setLength(0);
				listener.onStringEvent(macAddress, packet);
			}
		}
	}

	/** A6 帧 */
	public void handleData(UUID characteristic, byte[] frame) {
		decode(frame);
	}

	/**
	 * A5 配对帧：[帧头 2 字节][命令 1 字节][数据][校验：命令与数据之和]；命令 B0 为登录请求，其余交给 onPacketReceived
	 */
	public void handleData(UUID characteristic, byte[] frame, String header) {
		String hex = TextEncoder.toHexString(frame);
		if (frame == null || frame.length < 4 || !hex.regionMatches(true, 0, header, 0, header.length())) {
			listener.onUntreatedPacket(macAddress, Collections.singletonList(hex));
			return;
		}
		boolean valid = TextEncoder.checkSum(Arrays.copyOfRange(frame, header.length() / 2, frame.length - 1)) == (frame[frame.length - 1] & 0xff);
		String content = hex.substring(header.length(), hex.length() - 2);
		DataPackage packet = new DataPackage(TYPE_DATA, 0, hex.substring(0, header.length()), content, valid);
		if (content.regionMatches(true, 0, LOGIN_COMMAND, 0, 2)) {
			listener.onLoginRequest(macAddress, packet);
		} else {
			listener.onPacketReceived(macAddress, packet);
		}
	}

	/** 2 字节命令的十六进制对应的数据类型 */
	public static PacketProfile parseProfile(String commandHex) {
		try {
			return DataParser.profileOf(Integer.parseInt(commandHex, 16));
		} catch (RuntimeException e) {
			return PacketProfile.EXCEPTION;
		}
	}

	/**
	 * 来电号码拆成多个 ANCS 帧：[01][帧长][序号][总帧数][号码 ASCII]，以十六进制返回；号码为空时返回 null
	 */
	public static List<String> splitMessage(String callNumber) {
		if (callNumber == null || callNumber.length() == 0) {
			return null;
		}
		byte[] digits = callNumber.getBytes();
		int total = (digits.length + CALL_FRAME_DIGITS - 1) / CALL_FRAME_DIGITS;
		List<String> frames = new ArrayList<String>();
		for (int i = 0; i < total; i++) {
			int count = Math.min(CALL_FRAME_DIGITS, digits.length - i * CALL_FRAME_DIGITS);
			byte[] frame = new byte[4 + count];
			frame[0] = 0x01;
			frame[1] = (byte) (2 + count);
			frame[2] = (byte) (i + 1);
			frame[3] = (byte) total;
			System.arraycopy(digits, i * CALL_FRAME_DIGITS, frame, 4, count);
			frames.add(TextEncoder.toHexString(frame));
		}
		return frames;
	}
}
