package com.calrovia.ble.command.packet;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.connection.protocol.DataPackage;
import com.calrovia.ble.protocol.packet.ResponseType;

import java.util.UUID;

/**
 * 排队写入设备的数据包（{@link DataPackage}），附命令类型
 */
public class CommandInfo extends DataPackage {

	public CommandInfo(byte[] command, UUID serviceUuid, UUID characteristicUuid, int writeMode, PacketProfile profile, ResponseType responseType) {
		super(command, serviceUuid, characteristicUuid, writeMode, profile, responseType);
	}

	public PacketProfile getProfile() {
		return getCmdCode();
	}
}
