package com.calrovia.ble.command.wechat;

import com.calrovia.ble.command.packet.PacketEncoder;

/**
 * {@link PacketEncoder} 在计步器会话中的名字
 */
public final class WechatPacketBuilder extends PacketEncoder {
	private WechatPacketBuilder() {
	}
}
