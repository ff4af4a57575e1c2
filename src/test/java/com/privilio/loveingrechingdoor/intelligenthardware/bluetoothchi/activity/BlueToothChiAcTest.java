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
import android.widget.TextView;

import cn.pelsanor.asm.R;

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
public class BlueToothChiAcTest {

    @Test
    public void chosenRulerIsConnectedAndItsMeasurementShown() {
        String address = "C0:11:22:33:44:55";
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
                new Intent().putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, address));
        controller.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        BluetoothDevice ruler = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        BluetoothGattCharacteristic notify = connectWithDataService(ruler);
        ShadowLooper.idleMainLooper();
        assertEquals("已连接设备：" + address, ((TextView) activity.findViewById(R.id.tv_isonline)).getText().toString());

        BluetoothGatt gatt = shadowOf(ruler).getBluetoothGatts().get(0);
        // 长度 85.0，部位 3
        notify.setValue(new byte[]{(byte) 0xAC, 0x09, 0x03, 0x52, 0x03, 0x00, (byte) 0xCE, 0x26});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        ShadowLooper.idleMainLooper();

        assertEquals("85.0", ((TextView) activity.findViewById(R.id.tv_length)).getText().toString());
        assertEquals("测量你的胸部", ((TextView) activity.findViewById(R.id.tv_part)).getText().toString());
    }
}
