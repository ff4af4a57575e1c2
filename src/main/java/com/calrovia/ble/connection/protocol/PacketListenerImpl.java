package com.calrovia.ble.connection.protocol;

import com.calrovia.ble.protocol.codec.PacketListener;

/**
 * 微信体重秤收齐的数据包交给会话解析
 */
class PacketListenerImpl extends PacketListener {

	final WeightScaleWorker worker;

	PacketListenerImpl(WeightScaleWorker worker) {
		this.worker = worker;
	}

	@Override
	public void onStringEvent(String macAddress, String packet) {
		worker.handleResponseData(packet);
	}
}
