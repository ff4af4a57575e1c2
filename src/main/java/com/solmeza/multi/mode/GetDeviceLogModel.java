/*
 * Sends one fixed 20-byte command through the shared BleManager to open device log mode.
 */
package com.solmeza.multi.mode;

import com.solmeza.multi.ble.BleManager;

public class GetDeviceLogModel {

	private BleManager bleManager = BleManager.getInstance();

	public void openLogModel() {
		// Only the first two bytes are set; the other 18 stay zero.
		byte[] bytes = new byte[20];
		bytes[0] = 0x21;
		bytes[1] = 11;
		bleManager.write(bytes);
	}
}
