package com.privilio.loveingrechingdoor.intelligenthardware.Glucometer.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.device;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.serviceForScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BloodGlucoseMeterAcTest extends DeviceTestSupport {

    /**
     * 血糖仪连上后测得各次血糖，页面每次都显示出来：第11、12字节为血糖 mg/dL，0x5A = 90，即 5.0mmol/L；0x6C = 108，即 6.0mmol/L
     */
    public static void connectsAndMeasures(Activity screen, BluetoothDevice meter, int... mgdls) throws Exception {
        BluetoothGattCharacteristic notify = connectWithDataService(meter);
        BluetoothGatt gatt = shadowOf(meter).getBluetoothGatts().get(0);
        for (int mgdl : mgdls) {
            // The reading sits at index 11. (byte) keeps values up to 255, and those above 127 go
            // out as negative bytes.
            notify.setValue(new byte[]{(byte) 0xFE, 0x6A, 0x72, 0x5A, 0x0C, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) mgdl, 0x00, 0x00});
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
            // mg/dL ÷ 18.0 with one decimal, e.g. 108 / 18.0 = 6.0, shown as "6.0mmol/L".
            String shown = String.format("%.1fmmol/L", mgdl / 18.0);
            waitUntil(() -> shown.equals(text(screen, R.id.tv_xuetang)));
        }
    }

    @Test
    public void readingNotifiedByTheMeterIsUploadedAndShownAndTheMeterIsSignedInAndUnbound() throws Exception {
        bindDevice("12", "BGM0012");
        // The adapter is where the screens' service scans.
        BluetoothAdapter adapter = serviceForScreens();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        // 我的智能里的血糖仪，它搜索名为 JKBGM 的血糖仪
        BloodGlucoseMeterAc activity = openDevice("蓝牙血糖仪", BloodGlucoseMeterAc.class);
        BluetoothDevice meter = device("AA:BB:CC:DD:EE:12", "JKBGM");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(meter, -40, new byte[0]);
        connectsAndMeasures(activity, meter, 0x5A, 0x6C);
        assertEquals(2, backend.devices.records(user, "12").size());
        // Records come newest first: the second reading, 108, is "6.0".
        assertEquals("6.0", backend.devices.records(user, "12").get(0).v("glucose"));
        // The change between readings: 6.0 − 5.0 = 1.0.
        assertEquals("1.0mmol/L", text(activity, R.id.tv_upordown_how));
        activity.findViewById(R.id.ll_xuetang_explain).performClick();
        assertEquals(BloodGlucoseMeterExplainAc.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_sign).performClick();
        waitUntil(() -> signedToday("12"));
        waitUntil(() -> ("签到成功，获得" + backend.devices.signPoints() + "积分").equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.btn_sign).performClick();
        // This screen's repeat text differs from the "已签到,请勿重复提交" other screens show.
        waitUntil(() -> "今天已经签到过了，明天再来哦".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(signedToday("12"));

        unbind(activity, "12", R.id.btn_unbind);
    }
}
