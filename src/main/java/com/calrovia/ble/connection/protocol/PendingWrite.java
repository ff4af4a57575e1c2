package com.calrovia.ble.connection.protocol;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.protocol.packet.ResponseType;

import java.util.UUID;

/**
 * {@link DataPackage} 在 A6 会话中的名字：等待设备应答的写入
 */
class PendingWrite extends DataPackage {

	PendingWrite(byte[] command, UUID serviceUuid, UUID characteristicUuid, int writeMode, PacketProfile profile, ResponseType responseType) {
		super(command, serviceUuid, characteristicUuid, writeMode, profile, responseType);
	}
}
