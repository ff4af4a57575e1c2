package com.calrovia.ble.protocol.codec;

import com.calrovia.ble.protocol.packet.DataPackage;
import com.calrovia.ble.protocol.packet.ReceivedPacket;

import java.util.Collection;

/**
 * 协议解码的回调。各处理器沿用各自的方法名，默认实现依次转交给同一事件的另一个名字，
 * 因此解码器只调用每个事件的第一个名字，子类覆盖其中任意一个即可。
 */
public abstract class PacketListener {

	/** 数据包 */
	public void onDataReceived(String macAddress, ReceivedPacket packet) {
		handleReceivedPacket(macAddress, packet);
	}

	public void handleReceivedPacket(String macAddress, DataPackage packet) {
		onPacketReceived(macAddress, packet);
	}

	public void onPacketReceived(String macAddress, DataPackage packet) {
	}

	/** 登录请求 */
	public void onLoginRequest(String macAddress, ReceivedPacket packet) {
		handleLoginRequest(macAddress, packet);
	}

	public void handleLoginRequest(String macAddress, DataPackage packet) {
		onLoginRequest(macAddress, packet);
	}

	public void onLoginRequest(String macAddress, DataPackage packet) {
	}

	/** 应答帧 */
	public void onAckReceived(String macAddress, ReceivedPacket packet) {
		handleAckPacket(macAddress, packet);
	}

	public void handleAckPacket(String macAddress, DataPackage packet) {
	}

	/** 初始化请求 */
	public void onInitRequest(String macAddress, ReceivedPacket packet) {
	}

	/** 设备的设置操作或查询请求 */
	public void onSettingRequest(String macAddress, ReceivedPacket packet) {
	}

	/** 设备上报的用户信息 */
	public void onUserInfoRequest(String macAddress, ReceivedPacket packet) {
	}

	/** 文本事件（微信协议的字符串数据） */
	public void onStringEvent(String macAddress, String text) {
	}

	/** 无法识别的帧 */
	public void onUntreatedPacket(String macAddress, Collection packets) {
		handleUntreatedPackets(macAddress, packets);
	}

	public void handleUntreatedPackets(String macAddress, Collection packets) {
	}
}
