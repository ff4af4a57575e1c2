package com.calrovia.ble.connection.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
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
import com.calrovia.ble.core.ServiceCallback;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.protocol.OperatingDirective;
import com.calrovia.ble.util.QueueFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A6 体重秤会话：以 Robolectric 的蓝牙影子代替设备，按设备的帧推进同步流程
 */
@RunWith(RobolectricTestRunner.class)
public class A6DeviceSessionTest {
	private static final String MAC = "C8:B2:1E:00:11:22";

	private A6DeviceSession session;
	private A6ScaleDevice scale;
	/**
	 * Hold the last notifyDataPackage arguments; they stay null while no data frame has been
	 * handed on.
	 */
	private String dataPayload;
	private PacketProfile dataProfile;

	@Before
	public void connect() {
		// The default adapter is switched on before the session connects through it.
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
		// Built only after connectByAddress, since the scale takes the first GATT the session
		// opened.
		scale = new A6ScaleDevice(MAC);
	}

	@Test
	public void directiveQueueAdvancesOnTheDeviceAnswers() {
		// 服务发现后读取设备信息、特性（设备无这些特征值），再启用指示，等待登录请求
		assertEquals(OperatingDirective.RECEIVE_AUTH, session.currentDirective);

		// 登录请求：命令 1001 + 6 字节登录码；手机先应答，再写认证命令 1002（登录码 + 应用类型 00 + 平台 02）
		scale.sends(0x01, 1, "1001" + "0A0B0C0D0E0F", 0);
		assertEquals(OperatingDirective.WRITE_AUTH_RESPONSE, session.currentDirective);
		// The checksum is the byte sum of the content: 10+02+01+0A+0B+0C+0D+0E+0F+00+02 = 0x60.
		// The length is 11 content bytes, 000B.
		assertEquals("010100" + "0B" + "1002" + "01" + "0A0B0C0D0E0F" + "00" + "02" + "60", scale.lastWritten());
		// 登录码与地址异或得到设备 ID
		assertEquals("c2b9120d1f2d", session.deviceInfo.getDeviceId());

		// 设备应答认证命令：连接成功，转入等待初始化请求
		scale.sends(0x02, 1, "1002" + "0001" + "00", 0);
		assertEquals(DeviceConnectState.CONNECTED_SUCCESS, session.getConnectState());
		assertEquals(OperatingDirective.RECEIVE_INIT, session.currentDirective);

		// 体重数据：应答后把数据交给外层
		scale.sends(0x01, 2, "1007" + "00001D4C", 0);
		// The ack frame has type 02 and repeats index 2. Its content is command 1007, index 0002
		// and result 00, and its checksum is 0x10+0x07+0x02 = 0x19.
		assertEquals("020200051007000200" + "19", scale.lastWritten());
		assertEquals(PacketProfile.DEVICE_A6_WEIGHT_DATA, dataProfile);
		assertEquals("00001D4C", dataPayload);
	}

	@Test
	public void weightScaleSettingIsPushedToTheConnectedDevice() {
		scale.sends(0x01, 1, "1001" + "0A0B0C0D0E0F", 0);
		scale.sends(0x02, 1, "1002" + "0001" + "00", 0);
		// updateWeightScaleSetting reaches the session through this registry, by MAC.
		CallServiceRegistry.getInstance().register(session);
		LSDeviceSettingProfiles profiles = new LSDeviceSettingProfiles() {
			{
				initFlag = true;
			}
		};
		profiles.updateWeightScaleSetting(MAC, DeviceConfigInfoType.A6_WEIGHT_SCALE_UNIT, UnitType.UNIT_LB, new OnSettingListener() {
		});
		// The setting is written only once the work posted to the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		// 单位命令 1013 + 单位 01，封装为第 2 个数据帧
		assertEquals("01020003" + "101301" + "24", scale.lastWritten());
	}

	@Test
	public void badChecksumIsNackedAndDropped() {
		scale.sends(0x01, 1, "1001" + "0A0B0C0D0E0F", 0);
		scale.sends(0x02, 1, "1002" + "0001" + "00", 0);

		// A checksumDelta of 1 makes the checksum 0x81 instead of the byte sum 0x80.
		scale.sends(0x01, 3, "1007" + "00001D4C", 1);
		// 应答结果 01：失败，数据不回调
		assertEquals("02030005" + "1007000301" + "1B", scale.lastWritten());
		// JUnit builds a new test instance for each test, so null here means no data callback came
		// in this test.
		assertNull(dataProfile);
	}
}
