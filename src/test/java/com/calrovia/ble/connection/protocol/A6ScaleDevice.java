package com.calrovia.ble.connection.protocol;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.util.TextEncoder;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

/**
 * 以 Robolectric 的蓝牙影子扮演一台 A6 体重秤：会话按地址连接后，秤接受连接并提供 A6 的服务与特征值
 */
public class A6ScaleDevice {
	private final BluetoothGatt gatt;
	private final BluetoothGattCharacteristic indicate;

	public A6ScaleDevice(String mac) {
		// This is the first GATT opened for this address. A session must already have connected,
		// or get(0) throws.
		gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).getBluetoothGatts().get(0);
		BluetoothGattService service = new BluetoothGattService(GattUuids.DEVICE_SERVICE_UUID_A6, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		service.addCharacteristic(writable(GattUuids.DEVICE_A6_WRITE_DATA_UUID));
		service.addCharacteristic(writable(GattUuids.DEVICE_A6_WRITE_ACK_UUID));
		indicate = new BluetoothGattCharacteristic(GattUuids.DEVICE_A6_INDICATE_UUID, BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
		// The client-config descriptor lets the session enable indications, and
		// allowCharacteristicNotification lets setCharacteristicNotification succeed on the
		// shadow.
		indicate.addDescriptor(new BluetoothGattDescriptor(GattUuids.CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(indicate);
		ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
		shadowGatt.addDiscoverableService(service);
		shadowGatt.allowCharacteristicNotification(indicate);
		// Reporting the connection starts the session's service discovery. Idling then runs the
		// steps it posts.
		shadowGatt.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static BluetoothGattCharacteristic writable(UUID uuid) {
		return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
	}

	/** 秤发出一帧：[类型][序号][长度 2 字节][内容][校验]，checksumDelta 让校验和错开 */
	public void sends(int type, int index, String contentHex, int checksumDelta) {
		byte[] content = TextEncoder.hexToBytes(contentHex);
		// There are five framing bytes: type, index, two length bytes and checksum. frame[2] stays
		// 0, so content is at most 255 bytes.
		byte[] frame = new byte[content.length + 5];
		frame[0] = (byte) type;
		frame[1] = (byte) index;
		frame[3] = (byte) content.length;
		int sum = 0;
		for (int i = 0; i < content.length; i++) {
			frame[4 + i] = content[i];
			sum += content[i] & 0xff;
		}
		// The cast keeps the low byte of the sum. For example, "1007"+"00001D4C" sums to 0x80.
		frame[frame.length - 1] = (byte) (sum + checksumDelta);
		indicate.setValue(frame);
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, indicate);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 会话最近写给秤的字节（十六进制） */
	public String lastWritten() {
		// Only the latest write is kept; earlier writes cannot be seen here.
		return TextEncoder.toHexString(shadowOf(gatt).getLatestWrittenBytes());
	}
}
