package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.device;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.widget.ListView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.rule2ble.RuleService;
import com.privilio.loveingrechingdoor.toolblue.DeviceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BlueToothChiAcTest extends DeviceTestSupport {
    private static final String ADDRESS = "C0:11:22:33:44:55";
    private BluetoothDevice ruler;
    private BluetoothGattCharacteristic notify;

    /** the ruler's measurement frame: length × 10, part (1 起) */
    private void measure(int tenths, int part) {
        // The length goes in as two bytes, high then low: 385 becomes 0x01, 0x81. Values above
        // 0xFFFF lose their upper bits.
        byte[] frame = {(byte) 0xAC, 0x09, (byte) (tenths >> 8), (byte) tenths, (byte) part, 0x00, (byte) 0xCE, 0};
        // The checksum covers bytes 2 to 6 only. Signed byte values give the same low byte as
        // unsigned ones.
        int sum = 0;
        for (int i = 2; i < 7; i++) {
            sum += frame[i];
        }
        // For 385 and part 1: 0x01 + 0x81 + 0x01 + 0x00 + 0xCE = 337, so the checksum byte is
        // 0x51.
        frame[7] = (byte) sum;
        BluetoothGatt gatt = shadowOf(ruler).getBluetoothGatts().get(0);
        notify.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        // The notify callback posts its work to the main looper; running it here updates the page
        // before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rulerChosenInTheListMeasuresSevenPartsThatAreSavedShownInTheHistoryAndTheRulerIsSignedIn() throws Exception {
        bindDevice("23", "D1");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        ServiceController<RuleService> service = boundService(RuleService.class);
        BlueToothChiAc activity = openDevice("智能软尺", BlueToothChiAc.class);
        // 页面先打开设备列表：搜到尺子，用户点它
        Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
        DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class, select).setup().get();
        ruler = device(ADDRESS, "RULE");
        // The ruler is reported by a scan with signal −50 and an empty scan record, which is
        // enough for it to be listed.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(ruler, -50, new byte[0]);
        ShadowLooper.idleMainLooper();
        ListView found = (ListView) devices.findViewById(R.id.lv_devices);
        found.performItemClick(row(found, 0), 0, 0);
        // Robolectric does not run the started list page, so its result is passed back to the page
        // by hand.
        shadowOf(activity).receiveResult(select, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        // The service is started only after the ruler has been chosen; the connection is then made
        // through it.
        runStart(service);
        notify = connectWithDataService(ruler);
        ShadowLooper.idleMainLooper();
        assertEquals("已连接设备：" + ADDRESS, text(activity, R.id.tv_isonline));

        // 肩、手臂、胸、腰、臀、大腿、小腿：每个部位量好后点“下一步”，最后一个点“完成”
        int[] tenths = {385, 255, 880, 660, 905, 520, 345};
        String[] parts = activity.getResources().getStringArray(R.array.test_position);
        for (int part = 1; part <= 7; part++) {
            measure(tenths[part - 1], part);
            // The length is shown as tenths / 10.0 in Java's default form, e.g. 880 shows as
            // "88.0".
            assertEquals(String.valueOf(tenths[part - 1] / 10.0), text(activity, R.id.tv_length));
            assertEquals("测量你的" + parts[part - 1], text(activity, R.id.tv_part));
            activity.findViewById(R.id.btn_finish).performClick();
        }
        waitUntil(() -> backend.devices.records(user, "23").size() == 1);
        Devices.Record saved = backend.devices.records(user, "23").get(0);
        // These keys follow the same order as the parts measured above and the tenths array.
        String[] keys = {"jianwei", "shoubi", "xiongwei", "yaowei", "tunwei", "datui", "xiaotui"};
        for (int part = 0; part < 7; part++) {
            // Each saved part must equal its length in tenths divided by 10, within 0.001.
            assertEquals(keys[part], tenths[part] / 10.0, saved.d(keys[part]), 0.001);
        }

        signIn(activity, "23", R.id.btn_sign, R.id.btn_sign);
        activity.findViewById(R.id.iv_right).performClick();
        BlueToothChiHistoryAc history = next(activity, BlueToothChiHistoryAc.class);
        waitUntil(() -> "38.5".equals(text(history, R.id.tv_jian)));
        assertEquals("34.5", text(history, R.id.tv_xiaotui));
    }
}
