package com.calrovia.ble.b.e.a;

import com.calrovia.ble.a.c.ProcessorCallback;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.protocol.OperatingDirective;

import java.util.ArrayList;
import java.util.List;

/**
 * 固件解析完成：保存数据帧；若已在等待镜像大小则继续升级
 */
class ProcessorCallbackImpl implements ProcessorCallback {
	/** 升级失败码：文件错误 */
	static final int ERROR_FILE = 2;

	final DeviceUpgrader upgrader;

	ProcessorCallbackImpl(DeviceUpgrader upgrader) {
		this.upgrader = upgrader;
	}

	@Override
	public void onFileLoaded(String deviceName, List<byte[]> frames, int imageSize) {
		upgrader.firmwareFrames = new ArrayList<byte[]>(frames);
		upgrader.frameCount = frames.size();
		upgrader.imageSize = imageSize;
		if (OperatingDirective.WRITE_IMAGE_SIZE_COMMAND == upgrader.currentDirective && imageSize > 0) {
			upgrader.processDirective(upgrader.currentDirective);
		}
	}

	@Override
	public void onFileError(String deviceName, String reason) {
		upgrader.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, ERROR_FILE);
		upgrader.resetAndDisconnect(DisconnectStatus.CANCEL);
	}
}
