package com.privilio.loveingrechingdoor.intelligenthardware.Thermometer.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.device;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.serviceForScreens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ThermometerAcTest extends DeviceTestSupport {

    /** 绑定耳温枪，从我的智能打开它的页面，连上后它发来一个读数 */
    private ThermometerAc measure(byte[] packet) throws Exception {
        bindDevice("11", "D1");
        // The scanning adapter is prepared before the screen opens.
        BluetoothAdapter adapter = serviceForScreens();
        ThermometerAc activity = openDevice("耳温枪", ThermometerAc.class);
        // Idling lets the screen start scanning before the scan callback is fetched.
        ShadowLooper.idleMainLooper();

        BluetoothDevice thermometer = device("AA:BB:CC:DD:EE:11", "JKFR");
        // The scan record is empty, so the thermometer is recognised by its name.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(thermometer, -40, new byte[0]);
        BluetoothGattCharacteristic notify = connectWithDataService(thermometer);
        BluetoothGatt gatt = shadowOf(thermometer).getBluetoothGatts().get(0);
        notify.setValue(packet);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void foreheadThermometerReadingIsShown() throws Exception {
        // 第5、6字节为温度×100（0x0E74 = 3700），第7字节首位 0 为摄氏度
        ThermometerAc activity = measure(new byte[]{(byte) 0xFE, 0x6A, 0x72, 0x5A, 0x0E, 0x74, 0x00, 0x00});

        assertEquals("37.0℃", ((TextView) activity.findViewById(R.id.tv_wendu)).getText().toString());
        // The trailing spaces are part of the expected text.
        assertEquals("人体温度    ", ((TextView) activity.findViewById(R.id.tv_wendu_where)).getText().toString());
    }

    /** 华氏度的读数（第7字节首位 1）换算成摄氏度显示和上传 */
    @Test
    public void fahrenheitReadingIsShownAndUploadedInCelsius() throws Exception {
        // 0x2684 = 9860：98.6℉，即 37℃
        ThermometerAc activity = measure(new byte[]{(byte) 0xFE, 0x6A, 0x72, 0x5A, 0x26, (byte) 0x84, (byte) 0x80, 0x00});

        assertEquals("37.0℃", text(activity, R.id.tv_wendu));
        waitUntil(() -> backend.devices.records(user, "11").size() == 1);
        // The upload holds the Celsius value, not the Fahrenheit reading.
        assertEquals("37.0", backend.devices.records(user, "11").get(0).v("temperature"));
    }
}
