package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Intent;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.rule2ble.RuleService;
import com.privilio.loveingrechingdoor.toolblue.DeviceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BlueToothChiAcTest extends DeviceTestSupport {
    private static final String ADDRESS = "C0:11:22:33:44:55";
    private BluetoothDevice ruler;
    private BluetoothGattCharacteristic notify;

    /** the ruler chosen in the device list is connected through RuleService */
    private BlueToothChiAc openConnected() {
        BlueToothChiAc activity = Robolectric.buildActivity(BlueToothChiAc.class,
                new Intent().putExtra("type", "23").putExtra("deviceid", "D1")).setup().get();
        ShadowActivity shadowActivity = shadowOf(activity);
        Intent select = shadowActivity.getNextStartedActivityForResult().intent;
        assertEquals(DeviceListActivity.class.getName(), select.getComponent().getClassName());

        ServiceController<RuleService> controller = Robolectric.buildService(RuleService.class);
        RuleService service = controller.create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, RuleService.class), service.onBind(new Intent()));
        shadowActivity.receiveResult(select, Activity.RESULT_OK,
                new Intent().putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, ADDRESS));
        controller.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        ruler = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        notify = connectWithDataService(ruler);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** the ruler's measurement frame: length × 10, part (1 起) */
    private void measure(int tenths, int part) {
        byte[] frame = {(byte) 0xAC, 0x09, (byte) (tenths >> 8), (byte) tenths, (byte) part, 0x00, (byte) 0xCE, 0};
        int sum = 0;
        for (int i = 2; i < 7; i++) {
            sum += frame[i];
        }
        frame[7] = (byte) sum;
        BluetoothGatt gatt = shadowOf(ruler).getBluetoothGatts().get(0);
        notify.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chosenRulerIsConnectedAndItsMeasurementShown() {
        BlueToothChiAc activity = openConnected();
        assertEquals("已连接设备：" + ADDRESS, text(activity, R.id.tv_isonline));

        // 长度 85.0，部位 3
        measure(850, 3);
        assertEquals("85.0", text(activity, R.id.tv_length));
        assertEquals("测量你的胸部", text(activity, R.id.tv_part));
    }

    @Test
    public void sevenPartsAreMeasuredAndSavedTheHistoryShowsTheLatestAndTheRulerIsSignedIn() throws Exception {
        bindDevice("23", "D1");
        post(R.string.smart_url, "SetRulerRecord", BaseParserBean.class, "jianwei", "30", "shoubi", "20", "xiongwei", "80",
                "yaowei", "60", "tunwei", "85", "datui", "45", "xiaotui", "30");
        final BlueToothChiAc activity = openConnected();
        // 肩、手臂、胸、腰、臀、大腿、小腿：每个部位量好后点“下一步”，最后一个点“完成”
        int[] tenths = {385, 255, 880, 660, 905, 520, 345};
        for (int part = 1; part <= 7; part++) {
            measure(tenths[part - 1], part);
            activity.findViewById(R.id.btn_finish).performClick();
        }
        waitUntil(() -> backend.devices.records(user, "23").size() == 2);
        Devices.Record saved = backend.devices.records(user, "23").get(0);
        String[] keys = {"jianwei", "shoubi", "xiongwei", "yaowei", "tunwei", "datui", "xiaotui"};
        for (int part = 0; part < 7; part++) {
            assertEquals(keys[part], tenths[part] / 10.0, saved.d(keys[part]), 0.001);
        }

        signIn(activity, "23", R.id.btn_sign, R.id.btn_sign);
        activity.findViewById(R.id.iv_right).performClick();
        final BlueToothChiHistoryAc history = Robolectric.buildActivity(BlueToothChiHistoryAc.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitUntil(() -> "38.5".equals(text(history, R.id.tv_jian)));
        assertEquals("34.5", text(history, R.id.tv_xiaotui));
    }
}
