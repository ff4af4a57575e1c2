package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothlexin.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.device;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.serviceForScreens;
import static com.privilio.loveingrechingdoor.intelligenthardware.Glucometer.activity.BloodGlucoseMeterAcTest.connectsAndMeasures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BloodGlucoseMeterAcTwoTest extends DeviceTestSupport {

    /** 只绑了二代血糖仪的用户：按它自己的名字找到它，测得的血糖上传、显示，并能签到 */
    @Test
    public void secondGenerationMeterIsFoundByItsOwnNameItsReadingUploadedAndShownAndItIsSignedIn() throws Exception {
        // The only bound device is type "29". The same type keys the uploaded records and the
        // sign-in check at the end.
        bindDevice("29", "BGM0029");
        BluetoothAdapter adapter = serviceForScreens();
        // Granted before the screen opens so the LE scan can start. getSingleLeScanCallback below
        // expects exactly one registered callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BloodGlucoseMeterAcTwo activity = openDevice("血糖仪二代", BloodGlucoseMeterAcTwo.class);
        ShadowLooper.idleMainLooper();

        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        BluetoothDevice first = device("AA:BB:CC:DD:EE:01", "JKBGM");
        // A device with a different name is reported first, and no GATT may be opened for it. This
        // proves the screen matches on the second-generation name, not on the first device seen.
        scan.onLeScan(first, -40, new byte[0]);
        BluetoothDevice meter = device("AA:BB:CC:DD:EE:29", "1LS_G_10");
        scan.onLeScan(meter, -40, new byte[0]);
        assertTrue(shadowOf(first).getBluetoothGatts().isEmpty());

        // The reading byte 0x6C (108) must come back as "6.0" in the first record stored under
        // type "29".
        connectsAndMeasures(activity, meter, 0x6C);
        assertEquals("6.0", backend.devices.records(user, "29").get(0).v("glucose"));

        activity.findViewById(R.id.btn_sign).performClick();
        // Signing in finishes asynchronously, so poll instead of asserting at once.
        waitUntil(() -> signedToday("29"));
    }
}
