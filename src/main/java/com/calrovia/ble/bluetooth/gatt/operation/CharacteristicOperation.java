package com.calrovia.ble.bluetooth.gatt.operation;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.command.packet.CommandInfo;

import java.util.UUID;

/**
 * 一次排队执行的特征值操作：读、写、启用或关闭通知
 */
public class CharacteristicOperation {
	private final CharacteristicStatus status;
	private final UUID serviceUuid;
	private final UUID characteristicUuid;
	private final CommandInfo command;
	/** 启用时为指示（indicate）而非通知 */
	private final boolean indication;

	public CharacteristicOperation(CharacteristicStatus status, UUID serviceUuid, UUID characteristicUuid, CommandInfo command, boolean indication) {
		this.status = status;
		this.serviceUuid = serviceUuid;
		this.characteristicUuid = characteristicUuid;
		this.command = command;
		this.indication = indication;
	}

	public CharacteristicStatus getStatus() {
		return status;
	}

	public UUID getServiceUuid() {
		return serviceUuid;
	}

	public UUID getCharacteristicUuid() {
		return characteristicUuid;
	}

	/** 写操作的数据包，其他操作为 null */
	public CommandInfo getCommand() {
		return command;
	}

	public boolean isIndication() {
		return indication;
	}

	@Override
	public String toString() {
		return "CharacteristicOperation [status=" + status + ", service=" + serviceUuid + ", characteristic=" + characteristicUuid + "]";
	}
}
