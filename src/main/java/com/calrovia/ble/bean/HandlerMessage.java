package com.calrovia.ble.bean;

import java.util.UUID;

/**
 * 特征值通知转交给会话线程的消息
 */
public class HandlerMessage {
	private UUID characteristicName;
	private byte[] data;

	public UUID getCharacteristicName() {
		return characteristicName;
	}

	public void setCharacteristicName(UUID characteristicName) {
		this.characteristicName = characteristicName;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "HandlerMessage [characteristicName=" + characteristicName + ", data=" + data + "]";
	}
}
