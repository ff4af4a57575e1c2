package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLeEwenJiServiceTest {
    private BluetoothLeEwenJiService service;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Enabled before the service is created, because setUp then requires initialize() to
        // return true.
        shadowOf(adapter).setEnabled(true);
        service = Robolectric.setupService(BluetoothLeEwenJiService.class);
        assertTrue(service.initialize());
    }

    /** 页面绑定的蓝牙服务，运行在打开的蓝牙上；返回蓝牙适配器 */
    public static BluetoothAdapter serviceForScreens() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothLeEwenJiService service = Robolectric.setupService(BluetoothLeEwenJiService.class);
        // Any bindService to this component in the app now gets this instance's binder, so screens
        // under test share one service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothLeEwenJiService.class), service.onBind(new Intent()));
        return adapter;
    }

    public static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** 设备的数据服务：一个可写、一个可通知的特征 */
    public static BluetoothGattCharacteristic connectWithDataService(BluetoothDevice device) {
        // Defaults: service fff0, writable characteristic fff2, notifying characteristic fff1.
        return connectWithDataService(device, "fff0", "fff2", "fff1");
    }

    /** 设备连上并提供数据服务（16 位 uuid）：可写特征 write、可通知特征 notify */
    public static BluetoothGattCharacteristic connectWithDataService(BluetoothDevice device, String service, String write, String notify) {
        // Takes the first GATT on the device. The code under test must already have called
        // connectGatt, or get(0) throws IndexOutOfBoundsException.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Puts the 16-bit id onto the Bluetooth base UUID: "fff0" becomes
        // 0000fff0-0000-1000-8000-00805f9b34fb.
        BluetoothGattService data = new BluetoothGattService(
                UUID.fromString("0000" + service + "-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000" + write + "-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notifying = new BluetoothGattCharacteristic(UUID.fromString("0000" + notify + "-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the Client Characteristic Configuration descriptor, which a client writes to
        // turn on notifications.
        notifying.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        data.addCharacteristic(notifying);
        // The service is added before the connection is reported, so a discovery started on
        // connect can find it.
        shadowOf(gatt).addDiscoverableService(data);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return notifying;
    }

    /**
     * Returns the latest broadcast with this action, or null if there is none. The loop keeps
     * overwriting, so the last match wins.
     */
    public static Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void searchFailsWhenTheDeviceIsNotFoundInTime() {
        service.setName("000FatScale01");
        assertNull(lastBroadcast(BluetoothLeEwenJiService.ACTION_SEARCHFAIL));

        // Eleven seconds of main-looper time must be past the service's search timeout. No real
        // time passes.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);

        // 体重秤页面以此文字判断可以点击重新搜索
        assertEquals("附近暂无该设备", lastBroadcast(BluetoothLeEwenJiService.ACTION_SEARCHFAIL)
                .getStringExtra(BluetoothLeEwenJiService.ACTION_SEARCHFAIL));
        // After a failed search the LE scan must have been stopped.
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }
}
