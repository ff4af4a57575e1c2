package com.privilio.loveingrechingdoor.intelligenthardware.JKBloodPressureMeter.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.device;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.serviceForScreens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.ToothXyyRecordDetailAcTwo;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ToothXueYaAcTwoTest extends DeviceTestSupport {

    @Test
    public void firstUserIsSavedThenTheArmMetersReadingIsUploadedShownAndInItsRecords() throws Exception {
        bindDevice("13", "JK0013");
        // The adapter the screens scan with is set up before the screen opens.
        BluetoothAdapter adapter = serviceForScreens();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ToothXueYaAcTwo activity = openDevice("臂式蓝牙血压计", ToothXueYaAcTwo.class);

        // 还没有使用者：首页先打开资料页；存下使用者回到首页，首页才连接血压计（名为 JKBP）
        LanYaPerInfoAcTwo profile = firstProfile(activity, LanYaPerInfoAcTwo.class);
        saveProfile(profile, "王五");
        // Only the year prefix of the saved birthday is checked.
        assertEquals("1985-", ((String) backend.devices.profile(user, "13", "1").get("birthday")).substring(0, 5));
        backToDevice();
        // Scanning starts only after returning from the profile, so the test waits for a scan
        // callback before it answers one.
        waitUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertEquals("王五", text(activity, R.id.tv_name));
        BluetoothDevice meter = device("AA:BB:CC:DD:EE:13", "JKBP");
        // The scan record is empty, so the meter can only be recognised by its name.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(meter, -40, new byte[0]);
        BluetoothGattCharacteristic notify = connectWithDataService(meter);
        BluetoothGatt gatt = shadowOf(meter).getBluetoothGatts().get(0);
        // 第10、11、12字节为收缩压 135、舒张压 88、心率 72
        notify.setValue(new byte[]{(byte) 0xFE, 0x6A, 0x72, 0x5A, 0x0C, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 135, 88, 72});
        // The notification goes straight into the GATT callback, as the meter's notification
        // would.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);

        waitUntil(() -> backend.devices.records(user, "13").size() == 1);
        Devices.Record saved = backend.devices.records(user, "13").get(0);
        assertEquals("135", saved.v("systolic_pressure"));
        assertEquals("88", saved.v("diastolic_pressure"));
        assertEquals("72", saved.v("heart_rate"));
        // 保存的回答到了两秒后重新读使用者的数据
        waitUntil(() -> {
            // Each poll moves the main looper two seconds forward so that the delayed reload can
            // run.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return "135".equals(text(activity, R.id.tv_high_presure));
        });
        assertEquals("88", text(activity, R.id.tv_low_presure));
        assertEquals("72", text(activity, R.id.tv_heart_rate));

        // 这台血压计的测量记录，点开是这次的详情和建议
        ToothXyyRecordDetailAcTwo detail = newestRecord(activity, ToothXueYaRecordAcTwo.class, ToothXyyRecordDetailAcTwo.class);
        // The detail is opened with the device type "13" passed as "type".
        assertEquals("13", detail.getIntent().getStringExtra("type"));
        waitUntil(() -> "135".equals(text(detail, R.id.tv_sys_presure_value)));
        assertEquals("72", text(detail, R.id.tv_heart_rate_value));
        // This is the advice the detail shows for this reading.
        assertEquals("注意少盐少油，坚持运动", text(detail, R.id.tv_record_result3));
    }
}
