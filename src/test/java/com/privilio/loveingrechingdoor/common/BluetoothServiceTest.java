package com.privilio.loveingrechingdoor.common;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.device;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.lastBroadcast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BluetoothServiceTest {

    @Test
    public void skinReadingIsBroadcastAsTheValueTheScreenReads() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        service.initialize();
        service.scanLeDevice(true);
        assertNotNull(lastBroadcast(BluetoothService.HIDE_SCAN_BTN));

        BluetoothDevice detector = device("AA:BB:CC:DD:EE:01", "MLZFG-S1");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(detector, -60, new byte[0]);
        BluetoothGattCharacteristic notify = connectWithDataService(detector);
        BluetoothGatt gatt = shadowOf(detector).getBluetoothGatts().get(0);
        assertNotNull(lastBroadcast(BluetoothService.ACTION_GATT_SERVICES_DISCOVERED));

        // 检测值 0x9C40 = 40000，页面换算为 40.0
        notify.setValue(new byte[]{(byte) 0x9C, 0x40});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);

        assertEquals(40000, lastBroadcast(BluetoothService.ACTION_DATA_AVAILABLE)
                .getIntExtra(BluetoothService.EXTRA_DATA, 0));
    }
}
