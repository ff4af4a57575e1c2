package com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.device;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ToothXueYaAcTest extends DeviceTestSupport {
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    private static void notify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int... frame) {
        byte[] bytes = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) {
            bytes[i] = (byte) frame[i];
        }
        characteristic.setValue(bytes);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
        ShadowLooper.idleMainLooper();
    }

    /** 绑定血压计，从我的智能打开它的页面，扫到并连上它 */
    private ToothXueYaAc openConnected() throws Exception {
        bindDevice("8", "BP0008");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        ToothXueYaAc activity = openDevice("蓝牙血压计", ToothXueYaAc.class);
        BluetoothDevice meter = device("AA:BB:CC:DD:EE:08", "Bluetooth BP");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(meter, -40, new byte[0]);
        ShadowLooper.idleMainLooper();
        notify = connectWithDataService(meter);
        ShadowLooper.idleMainLooper();
        gatt = shadowOf(meter).getBluetoothGatts().get(0);
        return activity;
    }

    /** 测量中的压力，然后是结果：收缩压、舒张压、脉搏 */
    private void measure(int systolic, int diastolic, int pulse) {
        notify(gatt, notify, 0xFD, 0xFD, 0xFB, 0x00, 0x50, 0x0D, 0x0A);
        notify(gatt, notify, 0xFD, 0xFD, 0xFC, systolic, diastolic, pulse, 0x0D, 0x0A);
    }

    @Test
    public void measurementOfTheMeterIsUploadedShownAndInTheRecordsAndTheDaySignedIn() throws Exception {
        ToothXueYaAc activity = openConnected();
        assertEquals("已连接", text(activity, R.id.tv_statue));
        // 连上后让血压计开始测量
        assertArrayEquals(new byte[]{(byte) 0xFD, (byte) 0xFD, (byte) 0xFA, 0x05, 0x0D, 0x0A}, shadowOf(gatt).getLatestWrittenBytes());

        measure(128, 82, 75);

        waitUntil(() -> "128".equals(text(activity, R.id.tv_high_presure)));
        List<Devices.Record> saved = backend.devices.records(user, "8");
        assertEquals(1, saved.size());
        assertEquals("82", saved.get(0).v("diastolic_pressure"));
        assertEquals("75", saved.get(0).v("heart_rate"));
        assertEquals("82", text(activity, R.id.tv_low_presure));

        activity.findViewById(R.id.ima_sign).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("签到"));
        assertEquals("签到成功，获得" + backend.devices.signPoints() + "积分", ShadowToast.getTextOfLatestToast());

        // 测量记录里有这次测量，点开是它的详情和建议
        ToothXyyRecordDetailAc detail = newestRecord(activity, ToothXueYaRecordAc.class, ToothXyyRecordDetailAc.class);
        waitUntil(() -> "128".equals(text(detail, R.id.tv_sys_presure_value)));
        assertEquals("82", text(detail, R.id.tv_dia_presure_value));
        assertEquals("注意少盐少油，坚持运动", text(detail, R.id.tv_record_result3));
    }

    /** 一次打开里量两次：第二次的结果也上传并显示 */
    @Test
    public void secondMeasurementInTheSameVisitIsUploadedToo() throws Exception {
        ToothXueYaAc activity = openConnected();
        measure(128, 82, 75);
        waitUntil(() -> "128".equals(text(activity, R.id.tv_high_presure)));
        // 过一会儿用户再量一次
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        measure(135, 88, 70);

        waitUntil(() -> backend.devices.records(user, "8").size() == 2);
        waitUntil(() -> "135".equals(text(activity, R.id.tv_high_presure)));
        assertEquals("88", text(activity, R.id.tv_low_presure));
    }
}
