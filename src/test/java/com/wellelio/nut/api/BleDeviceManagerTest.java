package com.wellelio.nut.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.wellelio.nut.api.ble.BleService;
import com.wellelio.nut.api.callback.ConnectStateChangedCallback;
import com.wellelio.nut.api.callback.EventCallback;
import com.wellelio.nut.api.callback.ScanResultCallback;
import com.wellelio.nut.api.model.BleDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BleDeviceManagerTest {
    private static final String ADDRESS = "C0:11:22:33:44:66";
    // 广播数据：Flags，完整设备名 "nut-tag"
    private static final byte[] SCAN_RECORD = {0x02, 0x01, 0x06, 0x08, 0x09, 'n', 'u', 't', '-', 't', 'a', 'g'};

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private ServiceController<BleService> service;
    private BleDeviceManager manager;
    private BleDevice scanned;
    private Screen screen;

    /**
     * 像AntiLostActivity一样使用SDK的界面，记录收到的回调
     */
    private class Screen implements BleDeviceConsumer, ScanResultCallback, ConnectStateChangedCallback, EventCallback {
        /**
         * Records callbacks in order; empty callbacks leave nothing in the log, so only these show
         * in the expected list.
         */
        public void onServiceBound() {
            events.add("bound");
        }

        public void onBleDeviceScanned(BleDevice device) {
            scanned = device;
            events.add("scanned " + device.name + " " + device.rssi);
        }

        public void onConnect(BleDevice device) {
            events.add("connect " + device.name);
        }

        public void onDisconnect(BleDevice device, int reason) {
            events.add("disconnect " + device.name + " " + reason);
        }

        public void onClickEvent(BleDevice device, int eventType) {
        }

        public void onRssiChangedEvent(BleDevice device, int rssi) {
            events.add("rssi " + rssi);
        }

        public void onBatteryChangedEvent(BleDevice device, int battery) {
        }

        public void onDeviceRingStateChangedEvent(BleDevice device, int ringState, int ringIntensity) {
        }
    }

    @Before
    public void bindAndScan() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        service = Robolectric.buildService(BleService.class).create();
        // Robolectric does not bind real services: this hands the created service's binder to
        // bindService for the BleService component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                service.get().onBind(new Intent()));
        manager = BleDeviceManager.getInstance(app);
        screen = new Screen();
        // The callbacks are added before bind, so "bound" is the first event.
        manager.addScanResultCallback(screen);
        manager.addConnectStateChangedCallaback(screen);
        manager.addEventCallaback(screen);
        manager.bind(screen);
        // Runs posted work on the main looper, such as the service connection and the scan start.
        idle();
        manager.startScan();
        idle();
        BluetoothDevice tag = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        // Simulates the tag advertising at -70 dBm with the record above, giving "scanned nut-tag
        // -70".
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(tag, -70, SCAN_RECORD);
        idle();
    }

    @After
    public void unbind() {
        manager.removeScanResultCallback(screen);
        manager.removeConnectStateChangedCallback(screen);
        manager.removeEventCallback(screen);
        manager.unbind(screen);
        service.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BluetoothGatt connect() {
        // Connects to the device found by the scan; the gatt is then taken from the shadow device.
        manager.connect(app, scanned, true);
        idle();
        BluetoothDevice tag = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        return shadowOf(tag).getBluetoothGatts().get(0);
    }

    @Test
    public void failedConnectionRaisesTheDisconnectAlertOnce() {
        BluetoothGatt gatt = connect();
        // Status 133 with STATE_DISCONNECTED is a failed connection; it gives one "disconnect
        // nut-tag 133".
        shadowOf(gatt.getDevice()).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        // 再次连接仍然失败：提醒已发出，不再重复
        gatt = connect();
        shadowOf(gatt.getDevice()).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        idle();

        // No "connect" entry, as the tag never connected, and only one disconnect for the two
        // failures.
        assertEquals("[bound, scanned nut-tag -70, disconnect nut-tag 133]", events.toString());
    }
}
