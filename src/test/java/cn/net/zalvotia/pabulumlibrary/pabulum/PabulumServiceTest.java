package cn.net.zalvotia.pabulumlibrary.pabulum;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.lastBroadcast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.net.zalvotia.pabulumlibrary.bleprofile.BleProfileService;
import cn.net.zalvotia.pabulumlibrary.entity.FoodData;
import cn.net.zalvotia.pabulumlibrary.utils.PabulumBleConfig;

@RunWith(RobolectricTestRunner.class)
public class PabulumServiceTest {
    /**
     * The same address starts the service and looks up the shadow device; the two must match.
     */
    private static final String ADDRESS = "C0:AA:BB:CC:DD:EE";

    /**
     * 启动服务连接营养秤，由秤通知一包数据，返回最后一次称重广播（没有时为null）
     */
    private Intent notifyScaleData(byte[] packet) {
        Robolectric.buildService(PabulumService.class,
                new Intent().putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, ADDRESS)).create().startCommand(0, 1);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        // Takes the first GATT opened on this device by the time startCommand returns.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Service ffb0 with characteristics ffb1 and ffb2. The returned characteristic is the one
        // whose change the test fires.
        BluetoothGattCharacteristic notify = connectWithDataService(device, "ffb0", "ffb1", "ffb2");

        notify.setValue(packet);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        return lastBroadcast(PabulumService.ACTION_FOOD_DATA);
    }

    @Test
    public void weightPacketIsParsedWithItsUnit() {
        // 05型秤：重量 0x0004D2=1234；标志 0 011 001 0 = 单位oz、一位小数、正数；CE 稳态；校验和
        Intent broadcast = notifyScaleData(new byte[]{(byte) 0xAC, 0x05, 0x00, 0x04, (byte) 0xD2, 0x32, (byte) 0xCE, (byte) 0xD6});

        FoodData foodData = (FoodData) broadcast.getSerializableExtra(PabulumService.EXTRA_FOOD_DATA);
        assertEquals(PabulumBleConfig.UNIT_OZ, foodData.getUnit());
        assertEquals("123.4", foodData.getData());
        // 123.4 oz is about 3498.3 g (1 oz ≈ 28.35 g). The 1e-9 tolerance requires the value
        // already held at one decimal.
        assertEquals(3498.3, foodData.getWeight(), 1e-9);
    }

    @Test
    public void packetWithAWrongChecksumIsDropped() {
        // Same packet with the checksum byte set to 00; no food-data broadcast may follow.
        assertNull(notifyScaleData(new byte[]{(byte) 0xAC, 0x05, 0x00, 0x04, (byte) 0xD2, 0x32, (byte) 0xCE, 0x00}));
    }
}
