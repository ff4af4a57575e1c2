package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import static com.privilio.loveingrechingdoor.JobTestSupport.waitUntil;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.device;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Intent;

import com.privilio.loveingrechingdoor.common.BluetoothService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The skin detector as the screens meet it: found by the Bluetooth service they bind, then sending its measurement. */
final class SkinDetectorDevice {
    /**
     * Scan records are empty, so the screen must recognise the detector by this name.
     */
    private final BluetoothDevice detector = device("AA:BB:CC:DD:EE:21", "MLZFG-S1");
    private BluetoothGattCharacteristic notify;

    /** the service the screen built next binds to */
    SkinDetectorDevice() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        Application app = RuntimeEnvironment.getApplication();
        // Every bind to BluetoothService returns this service's binder. For that reason the object
        // must be built before the screen opens.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class),
                service.onBind(new Intent()));
    }

    /** the screen starts searching a second after it opens; the detector is found and connected */
    void connect() throws Exception {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The test waits until the screen has started scanning before it answers the scan.
        waitUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(detector, -60, new byte[0]);
        notify = connectWithDataService(detector);
        ShadowLooper.idleMainLooper();
    }

    /** one measurement: the detector sends 2 when it starts, then the value (moisture × 1000) */
    void measure(int value) {
        send(new byte[]{0x02});
        // The value is sent as two big-endian bytes: 25300 = 0x62D4 goes as 0x62, 0xD4. Values
        // above 65535 lose their high bits.
        send(new byte[]{(byte) (value >> 8), (byte) value});
    }

    private void send(byte[] data) {
        // The first GATT opened for the detector is the one the screen connected in connect().
        BluetoothGatt gatt = shadowOf(detector).getBluetoothGatts().get(0);
        notify.setValue(data);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        ShadowLooper.idleMainLooper();
    }
}
