package com.calrovia.ble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.connection.protocol.A6DeviceSession;
import com.calrovia.ble.connection.protocol.A6ScaleDevice;
import com.calrovia.ble.core.ServiceCallback;
import com.calrovia.ble.core.SessionState;
import com.calrovia.ble.protocol.session.BaseDeviceSession;
import com.calrovia.ble.util.QueueFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * calrovia 蓝牙 SDK 的用法示例（README “Start”：mvn -q -B test -Dtest=BleSdkExample）：初始化 SDK，向一台 A6
 * 体重秤打开会话；秤由 Robolectric 的蓝牙影子扮演，登录后发来一次体重，打印 SDK 解析出的数据。
 * 应用本身不调用这个 SDK。不是测试，mvn test 不会运行它。
 */
@RunWith(RobolectricTestRunner.class)
public class BleSdkExample {
	private static final String SCALE_MAC = "C8:B2:1E:4A:5B:6C";

	@Test
	public void weighOnce() {
		Application app = RuntimeEnvironment.getApplication();
		// The shadow adapter is enabled before the SDK initializes.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		LsBleManager.getInstance().initialize(app);

		LsDeviceInfo scale = new LsDeviceInfo();
		scale.setMacAddress(SCALE_MAC);
		// The protocol type matches the A6 session class used below.
		scale.setProtocolType("A6");
		A6DeviceSession session = new A6DeviceSession(SCALE_MAC, scale, app);
		session.setCallback(new ServiceCallback() {
			@Override
			public void notifyConnection(String mac, DeviceConnectState state, BaseDeviceSession from) {
				System.out.println("连接 " + mac + ": " + state);
			}

			@Override
			public void notifyDataPackage(LsDeviceInfo device, String payload, PacketProfile profile) {
				System.out.println("测量数据 " + profile + " 内容 " + payload + "，设备 ID " + device.getDeviceId());
			}
		});
		// The session starts in SYNCING state, with a queue built for this scale.
		session.connectByAddress(SCALE_MAC, QueueFactory.createQueue(scale), SessionState.SYNCING);

		// Uses the same MAC as the session opened above.
		A6ScaleDevice device = new A6ScaleDevice(SCALE_MAC);
		device.sends(0x01, 1, "1001" + "123456789ABC", 0); // 登录请求：命令 1001 + 登录码
		device.sends(0x02, 1, "1002" + "0001" + "00", 0); // 认证命令的应答：成功
		// 0x00001C84 = 4096 + 3072 + 128 + 4 = 7300.
		device.sends(0x01, 2, "1007" + "00001C84", 0); // 体重数据：命令 1007，体重 7300
	}
}
