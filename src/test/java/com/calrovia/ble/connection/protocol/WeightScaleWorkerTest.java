package com.calrovia.ble.connection.protocol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.command.packet.PacketEncoder;
import com.calrovia.ble.core.SessionCallback;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.util.QueueFactory;
import com.calrovia.ble.util.TextEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * 微信体重秤：登录、校时后，设备上传的测量数据包解析为数据类型与内容
 */
@RunWith(RobolectricTestRunner.class)
public class WeightScaleWorkerTest {
	private static final String MAC = "C8:B2:1E:00:33:44";

	private String payload;
	private PacketProfile profile;

	/** 微信帧 [FE01][总长度][命令][序号][protobuf]，按 20 字节分段通知 */
	private static void deviceSends(BluetoothGatt gatt, BluetoothGattCharacteristic indicate, int command, String sn, String protobufHex) {
		String body = protobufHex;
		// The length counts the 8 header bytes plus the body, so an empty body gives 0008.
		// Commands 10001 to 10003 are 0x2711 to 0x2713, four hex digits each.
		String frame = "FE01" + TextEncoder.padLeft(Integer.toHexString(8 + body.length() / 2), 4) + Integer.toHexString(command) + sn + body;
		// 40 hex digits are 20 bytes per notification. The data packet's 12-byte body makes a
		// 20-byte frame, which fits in one notification.
		for (int i = 0; i < frame.length(); i += 40) {
			indicate.setValue(TextEncoder.hexToBytes(frame.substring(i, Math.min(frame.length(), i + 40))));
			shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, indicate);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void measurementPacketIsParsedIntoProfileAndContent() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		LsDeviceInfo info = new LsDeviceInfo();
		info.setMacAddress(MAC);
		info.setProtocolType("WECHAT_WEIGHT_SCALE");
		WeightScaleWorker worker = new WeightScaleWorker(MAC, info, RuntimeEnvironment.getApplication());
		worker.setConfig(new SessionCallback() {
			@Override
			public void notifyDataPackage(LsDeviceInfo deviceInfo, String content, PacketProfile type) {
				payload = content;
				profile = type;
			}
		});
		worker.connectWithAddress(MAC, QueueFactory.createQueue(info), SessionState.SYNCING);

		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
		// This is the GATT the worker opened in connectWithAddress, so it must be read after that
		// call.
		BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
		BluetoothGattService service = new BluetoothGattService(GattUuids.PEDOMETER_SERVICE_UUID_WECHAT, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		service.addCharacteristic(new BluetoothGattCharacteristic(GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID,
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		// Indications come on FEC8. The descriptor and allowCharacteristicNotification let the
		// worker enable them.
		BluetoothGattCharacteristic indicate = new BluetoothGattCharacteristic(GattUuids.fromShort("FEC8"), BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
		indicate.addDescriptor(new BluetoothGattDescriptor(GattUuids.CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(indicate);
		shadowOf(gatt).addDiscoverableService(service);
		shadowOf(gatt).allowCharacteristicNotification(indicate);
		shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		shadowOf(Looper.getMainLooper()).idle();

		// Commands 10001 and 10003 with empty bodies are enough to reach CONNECTED_SUCCESS.
		deviceSends(gatt, indicate, 10001, "0001", "");
		deviceSends(gatt, indicate, 10003, "0002", "");
		assertEquals(DeviceConnectState.CONNECTED_SUCCESS, worker.getConnectState());

		// 数据包：protobuf 字段 2 为文本 "CC00001D4C"（数据类型 CC，体重 7500）
		deviceSends(gatt, indicate, 10002, "0003", "120A" + TextEncoder.toHexString("CC00001D4C".getBytes()));
		assertEquals(PacketProfile.WEIGHT_DATA_CC, profile);
		assertEquals("CC00001D4C", payload);
		// 回复设备：确认该数据类型
		List frames = PacketEncoder.buildToggleRequestFrames("0003", true, "CC");
		// The expected frame is upper-cased to match the hex of the written bytes.
		assertEquals(frames.get(frames.size() - 1).toString().toUpperCase(), TextEncoder.toHexString(shadowOf(gatt).getLatestWrittenBytes()));
	}
}
