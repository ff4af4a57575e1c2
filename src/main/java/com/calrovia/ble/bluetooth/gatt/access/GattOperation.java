package com.calrovia.ble.bluetooth.gatt.access;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bluetooth.gatt.operation.CharacteristicOperation;
import com.calrovia.ble.command.packet.CommandInfo;

import java.util.UUID;

/**
 * {@link CharacteristicOperation} 在计步器会话中的名字
 */
public class GattOperation extends CharacteristicOperation {

	public GattOperation(CharacteristicStatus status, UUID serviceUuid, UUID characteristicUuid, CommandInfo command, boolean indication) {
		super(status, serviceUuid, characteristicUuid, command, indication);
	}

	public CharacteristicStatus getOperation() {
		return getStatus();
	}
}
