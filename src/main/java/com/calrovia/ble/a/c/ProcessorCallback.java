package com.calrovia.ble.a.c;

import java.util.List;

/**
 * 固件文件解析的结果
 */
public interface ProcessorCallback {

	/** 固件镜像按 20 字节分成的数据帧与镜像大小 */
	void onFileLoaded(String deviceName, List<byte[]> frames, int imageSize);

	void onFileError(String deviceName, String reason);
}
