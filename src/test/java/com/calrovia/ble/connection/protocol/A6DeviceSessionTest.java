package com.calrovia.ble.connection.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calrovia.ble.LSDeviceSettingProfiles;
import com.calrovia.ble.OnSettingListener;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.UnitType;
import com.calrovia.ble.core.device.CallServiceRegistry;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.command.GattUuids;
import com.calrovia.ble.core.ServiceCallback;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.util.QueueFactory;
import com.calrovia.ble.util.TextEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A6 体重秤会话：以 Robolectric 的蓝牙影子代替设备，按设备的帧推进同步流程
 */
@RunWith(RobolectricTestRunner.class)
public class A6DeviceSessionTest {
	private static final String MAC = "C8:B2:1E:00:11:22";

	private A6DeviceSession session;
	private BluetoothGatt gatt;
	private BluetoothGattCharacteristic indicate;
	private String dataPayload;
	private PacketProfile dataProfile;

	@Before
	public void connect() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		LsDeviceInfo info = new LsDeviceInfo();
		info.setMacAddress(MAC);
		info.setProtocolType("A6");
		session = new A6DeviceSession(MAC, info, RuntimeEnvironment.getApplication());
		session.setCallback(new ServiceCallback() {
			@Override
			public void notifyDataPackage(LsDeviceInfo deviceInfo, String payload, PacketProfile profile) {
				dataPayload = payload;
				dataProfile = profile;
			}
		});
		session.connectByAddress(MAC, QueueFactory.createQueue(info), SessionState.SYNCING);
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
		gatt = shadowOf(device).getBluetoothGatts().get(0);

		BluetoothGattService service = new BluetoothGattService(GattUuids.DEVICE_SERVICE_UUID_A6, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		service.addCharacteristic(writable(GattUuids.DEVICE_A6_WRITE_DATA_UUID));
		service.addCharacteristic(writable(GattUuids.DEVICE_A6_WRITE_ACK_UUID));
		indicate = new BluetoothGattCharacteristic(GattUuids.DEVICE_A6_INDICATE_UUID, BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
		indicate.addDescriptor(new BluetoothGattDescriptor(GattUuids.CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(indicate);
		ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
		shadowGatt.addDiscoverableService(service);
		shadowGatt.allowCharacteristicNotification(indicate);
		shadowGatt.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static BluetoothGattCharacteristic writable(java.util.UUID uuid) {
		return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
	}

	/** 设备发出一帧：[类型][序号][长度 2 字节][内容][校验] */
	private void deviceSends(int type, int index, String contentHex, int checksumDelta) {
		byte[] content = TextEncoder.hexToBytes(contentHex);
		byte[] frame = new byte[content.length + 5];
		frame[0] = (byte) type;
		frame[1] = (byte) index;
		frame[3] = (byte) content.length;
		int sum = 0;
		for (int i = 0; i < content.length; i++) {
			frame[4 + i] = content[i];
			sum += content[i] & 0xff;
		}
		frame[frame.length - 1] = (byte) (sum + checksumDelta);
		indicate.setValue(frame);
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, indicate);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String lastWritten() {
		return TextEncoder.toHexString(shadowOf(gatt).getLatestWrittenBytes());
	}

	@Test
	public void directiveQueueAdvancesOnTheDeviceAnswers() {
		// 服务发现后读取设备信息、特性（设备无这些特征值），再启用指示，等待登录请求
		assertEquals(OperatingDirective.RECEIVE_AUTH, session.currentDirective);

		// 登录请求：命令 1001 + 6 字节登录码；手机先应答，再写认证命令 1002（登录码 + 应用类型 00 + 平台 02）
		deviceSends(0x01, 1, "1001" + "0A0B0C0D0E0F", 0);
		assertEquals(OperatingDirective.WRITE_AUTH_RESPONSE, session.currentDirective);
		assertEquals("010100" + "0B" + "1002" + "01" + "0A0B0C0D0E0F" + "00" + "02" + "60", lastWritten());
		// 登录码与地址异或得到设备 ID
		assertEquals("c2b9120d1f2d", session.deviceInfo.getDeviceId());

		// 设备应答认证命令：连接成功，转入等待初始化请求
		deviceSends(0x02, 1, "1002" + "0001" + "00", 0);
		assertEquals(DeviceConnectState.CONNECTED_SUCCESS, session.getConnectState());
		assertEquals(OperatingDirective.RECEIVE_INIT, session.currentDirective);

		// 体重数据：应答后把数据交给外层
		deviceSends(0x01, 2, "1007" + "00001D4C", 0);
		assertEquals("020200051007000200" + "19", lastWritten());
		assertEquals(PacketProfile.DEVICE_A6_WEIGHT_DATA, dataProfile);
		assertEquals("00001D4C", dataPayload);
	}

	@Test
	public void weightScaleSettingIsPushedToTheConnectedDevice() {
		deviceSends(0x01, 1, "1001" + "0A0B0C0D0E0F", 0);
		deviceSends(0x02, 1, "1002" + "0001" + "00", 0);
		CallServiceRegistry.getInstance().register(session);
		LSDeviceSettingProfiles profiles = new LSDeviceSettingProfiles() {
			{
				initFlag = true;
			}
		};
		profiles.updateWeightScaleSetting(MAC, DeviceConfigInfoType.A6_WEIGHT_SCALE_UNIT, UnitType.UNIT_LB, new OnSettingListener() {
		});
		shadowOf(Looper.getMainLooper()).idle();
		// 单位命令 1013 + 单位 01，封装为第 2 个数据帧
		assertEquals("01020003" + "101301" + "24", lastWritten());
	}

	@Test
	public void badChecksumIsNackedAndDropped() {
		deviceSends(0x01, 1, "1001" + "0A0B0C0D0E0F", 0);
		deviceSends(0x02, 1, "1002" + "0001" + "00", 0);

		deviceSends(0x01, 3, "1007" + "00001D4C", 1);
		// 应答结果 01：失败，数据不回调
		assertEquals("02030005" + "1007000301" + "1B", lastWritten());
		assertNull(dataProfile);
	}
}
