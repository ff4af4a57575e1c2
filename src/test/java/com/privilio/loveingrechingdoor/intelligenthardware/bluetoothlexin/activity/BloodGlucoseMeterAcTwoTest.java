package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothlexin.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.device;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.serviceForScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BloodGlucoseMeterAcTwoTest {

    @Test
    public void secondGenerationMeterIsSearchedByItsOwnName() {
        BluetoothAdapter adapter = serviceForScreens();
        Robolectric.buildActivity(BloodGlucoseMeterAcTwo.class,
                new Intent().putExtra("type", "29").putExtra("deviceid", "D1")).setup();
        ShadowLooper.idleMainLooper();

        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        BluetoothDevice first = device("AA:BB:CC:DD:EE:01", "JKBGM");
        scan.onLeScan(first, -40, new byte[0]);
        BluetoothDevice second = device("AA:BB:CC:DD:EE:02", "1LS_G_10");
        scan.onLeScan(second, -40, new byte[0]);

        assertTrue(shadowOf(first).getBluetoothGatts().isEmpty());
        assertEquals(1, shadowOf(second).getBluetoothGatts().size());
    }
}
