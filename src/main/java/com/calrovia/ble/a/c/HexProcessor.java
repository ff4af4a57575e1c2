package com.calrovia.ble.a.c;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Intel HEX 固件文件解析：取出数据记录拼成镜像，按 20 字节分帧
 */
public class HexProcessor {
	static final int FRAME_SIZE = 20;

	private ProcessorCallback callback;

	public HexProcessor(ProcessorCallback callback) {
		this.callback = callback;
	}

	/** 解析文件，结果交给回调 */
	public void load(File file, String deviceName) {
		ProcessorCallback target = callback;
		if (target == null) {
			return;
		}
		ByteArrayOutputStream image = new ByteArrayOutputStream();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "US-ASCII"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0) {
					continue;
				}
				byte[] record = parseRecord(line);
				int length = record[0] & 0xff;
				int type = record[3] & 0xff;
				if (type == 0x00) {
					image.write(record, 4, length);
				} else if (type == 0x01) {
					break;
				}
			}
		} catch (IOException e) {
			target.onFileError(deviceName, e.toString());
			return;
		} catch (IllegalArgumentException e) {
			target.onFileError(deviceName, e.getMessage());
			return;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// 已读完
				}
			}
		}
		byte[] bytes = image.toByteArray();
		List<byte[]> frames = new ArrayList<byte[]>();
		for (int offset = 0; offset < bytes.length; offset += FRAME_SIZE) {
			byte[] frame = new byte[Math.min(FRAME_SIZE, bytes.length - offset)];
			System.arraycopy(bytes, offset, frame, 0, frame.length);
			frames.add(frame);
		}
		target.onFileLoaded(deviceName, frames, bytes.length);
	}

	/** 一行记录 ":LLAAAATT...CC"，校验和不符时抛出 IllegalArgumentException */
	static byte[] parseRecord(String line) {
		if (!line.startsWith(":") || line.length() < 11 || line.length() % 2 == 0) {
			throw new IllegalArgumentException("bad hex record: " + line);
		}
		byte[] record = new byte[(line.length() - 1) / 2];
		int sum = 0;
		for (int i = 0; i < record.length; i++) {
			record[i] = (byte) Integer.parseInt(line.substring(1 + i * 2, 3 + i * 2), 16);
			sum += record[i] & 0xff;
		}
		if ((sum & 0xff) != 0 || (record[0] & 0xff) + 5 != record.length) {
			throw new IllegalArgumentException("bad hex record: " + line);
		}
		return record;
	}

	public void release() {
		callback = null;
	}
}
