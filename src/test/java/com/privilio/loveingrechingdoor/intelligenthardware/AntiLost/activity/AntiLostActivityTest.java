package com.privilio.loveingrechingdoor.intelligenthardware.AntiLost.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.wellelio.nut.api.ble.BleService;
import com.wellelio.nut.api.ble.ZzzGattAttributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

/**
 * The tag is found by a scan, connected, given the GATT services its screen looks for, called,
 * signed in and unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiLostActivityTest extends DeviceTestSupport {
    /**
     * The device from the scan result is looked up by this address, so the GATT the screen opens
     * sits on this same device.
     */
    private static final String ADDRESS = "C0:11:22:33:44:27";
    // 广播数据：Flags，完整设备名 "nut-tag"
    private static final byte[] SCAN_RECORD = {0x02, 0x01, 0x06, 0x08, 0x09, 'n', 'u', 't', '-', 't', 'a', 'g'};

    /**
     * Held in a field, so the service stays reachable for the whole test.
     */
    private BleService service;

    private static BluetoothGattService service(UUID uuid, UUID... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID characteristic : characteristics) {
            service.addCharacteristic(new BluetoothGattCharacteristic(characteristic,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        }
        return service;
    }

    @Test
    public void tagIsFoundConnectedAndCalledThenSignedInAndUnbound() throws Exception {
        bindDevice("27", "N27");
        Application app = RuntimeEnvironment.getApplication();
        // Permission, the LE feature and an enabled adapter are all set before the screen opens,
        // ahead of the scan that btn_scan starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // 系统持有服务（服务的消息处理只弱引用它）
        service = Robolectric.buildService(BleService.class).create().get();
        // The screen's bindService gets this instance's binder, so the scan and GATT calls run on
        // the service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), service.onBind(new Intent()));
        final AntiLostActivity activity = openDevice("防丢器", AntiLostActivity.class);
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.btn_scan).performClick();
        ShadowLooper.idleMainLooper();
        BluetoothDevice tag = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        // getSingleLeScanCallback needs exactly one LE scan running, the one btn_scan started.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(tag, -70, SCAN_RECORD);
        ShadowLooper.idleMainLooper();
        assertEquals("连接中......", text(activity, R.id.disconent));

        // This is the first GATT opened on the tag, by the connect that follows the scan result.
        BluetoothGatt gatt = shadowOf(tag).getBluetoothGatts().get(0);
        // Services are added before the connection change, so the discovery that follows it finds
        // the OAUTH and battery services.
        shadowOf(gatt).addDiscoverableService(service(ZzzGattAttributes.SERVICE_OAUTH,
                ZzzGattAttributes.WRITE_COMMAND, ZzzGattAttributes.OAUTH_WRITE_PWD));
        shadowOf(gatt).addDiscoverableService(service(ZzzGattAttributes.SERVICE_BATTERY, ZzzGattAttributes.BATTERY));
        shadowOf(tag).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
        assertEquals("nut-tag已连接", text(activity, R.id.disconent));
        // 呼叫：防丢器收到响铃指令（0x04，停止为 0x03）
        activity.findViewById(R.id.lost_call).performClick();
        ShadowLooper.idleMainLooper();
        // Only the last write is compared, so any earlier setup writes do not matter.
        assertArrayEquals(new byte[]{0x04}, shadowOf(gatt).getLatestWrittenBytes());

        // The sign button is also its text view: the button itself turns to "已签到".
        signIn(activity, "27", R.id.btn_lost_sign, R.id.btn_lost_sign);
        unbind(activity, "27", R.id.btn_lost_unbind);
    }
}
