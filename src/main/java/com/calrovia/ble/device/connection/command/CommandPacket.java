package com.calrovia.ble.device.connection.command;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.connection.protocol.DataPackage;
import com.calrovia.ble.protocol.packet.ResponseType;

import java.util.UUID;

/**
 * {@link DataPackage} 在配对连接中的名字：等待设备应答的命令
 */
public class CommandPacket extends DataPackage {

	public CommandPacket(byte[] command, UUID serviceUuid, UUID characteristicUuid, int writeMode, PacketProfile profile, ResponseType responseType) {
		super(command, serviceUuid, characteristicUuid, writeMode, profile, responseType);
	}
}
