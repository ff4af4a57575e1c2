package zalvotia.net.cn.toothbrushlibrary.toothbrush;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.lastBroadcast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zalvotia.net.cn.toothbrushlibrary.bleprofile.BleProfileService;
import zalvotia.net.cn.toothbrushlibrary.entity.WorkData;

@RunWith(RobolectricTestRunner.class)
public class ToothbrushServiceTest {
    private static final String ADDRESS = "C0:11:22:33:44:55";

    /**
     * 启动服务连接牙刷，返回设备的连接对象（已发现服务、打开通知）
     */
    private BluetoothGatt connect() {
        // Starting the service with the address extra opens one gatt on the shadow device.
        Robolectric.buildService(ToothbrushService.class,
                new Intent().putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, ADDRESS)).create().startCommand(0, 1);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Serves f9b0 with characteristics f9b1 and f9b2 and completes the connection.
        connectWithDataService(device, "f9b0", "f9b1", "f9b2");
        return gatt;
    }

    @Test
    public void workDataNotificationIsParsedAndBroadcast() {
        BluetoothGatt gatt = connect();
        // After connecting, the last state broadcast is indication success.
        assertEquals(BleProfileService.STATE_INDICATION_SUCCESS,
                lastBroadcast(BleProfileService.ACTION_DEVICE_STATE_CHANGED).getIntExtra(BleProfileService.EXTRA_DEVICE_STATE, -1));

        // 工作数据分两包：第一包 AC 00 13 10 ...，第二包以 0x11 开头
        byte[] first = new byte[20];
        byte[] second = new byte[20];
        first[0] = (byte) 0xAC;
        first[2] = 0x13;
        first[3] = 0x10;
        first[5] = 0x02;  // 模式：美白
        first[6] = 0x03;  // 频率档
        first[7] = 0x04;  // 占空比档
        first[8] = 0x07;  // 时长
        // Two-byte values are big-endian: 13 and 14 give 0x0078 = 120.
        first[13] = 0x00;
        first[14] = 0x78; // 工作时长 120
        first[15] = 0x02; // 压力过大次数
        first[17] = 0x05; // 压力过大时长
        // 18 and 19 give 0x003C = 60.
        first[18] = 0x00;
        first[19] = 0x3C; // 左侧 60
        second[0] = 0x11;
        // The right side continues in the second packet: 1 and 2 give 0x003B = 59.
        second[1] = 0x00;
        second[2] = 0x3B; // 右侧 59
        // f9b0 and f9b2 as 16-bit UUIDs on the Bluetooth base UUID.
        BluetoothGattCharacteristic notify = gatt.getService(UUID.fromString("0000f9b0-0000-1000-8000-00805f9b34fb"))
                .getCharacteristic(UUID.fromString("0000f9b2-0000-1000-8000-00805f9b34fb"));
        ToothbrushManager manager = ToothbrushManager.getToothbrushManager();
        // One characteristic object carries both packets, so each value is handed over before the
        // next overwrites it.
        notify.setValue(first);
        manager.onCharacteristicChanged(gatt, notify);
        notify.setValue(second);
        manager.onCharacteristicChanged(gatt, notify);

        // Checked only once both packets are in.
        Intent broadcast = lastBroadcast(ToothbrushService.ACTION_WORK_DATA_CHANGED);
        assertNotNull(broadcast);
        WorkData workData = (WorkData) broadcast.getSerializableExtra(ToothbrushService.EXTRA_WORK_DATA);
        assertEquals(2, workData.getMode());
        assertEquals(3, workData.getFreqLevel());
        assertEquals(4, workData.getDutyLevel());
        assertEquals(7, workData.getDuration());
        assertEquals(120, workData.getWorkTime());
        assertEquals(2, workData.getOverPowerCount());
        assertEquals(5, workData.getOverPowerTime());
        assertEquals(60, workData.getLeftBrushTime());
        assertEquals(59, workData.getRightBrushTime());
    }

    @Test
    public void gattErrorIsReportedAndTheServiceDisconnects() {
        connect();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        // Status 133 while disconnecting reports error 133, then the disconnected state.
        shadowOf(device).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);

        assertEquals(133, lastBroadcast(BleProfileService.ACTION_DEVICE_ERROR)
                .getIntExtra(BleProfileService.EXTRA_DEVICE_ERROR_CODE, -1));
        assertEquals(BleProfileService.STATE_DISCONNECTED,
                lastBroadcast(BleProfileService.ACTION_DEVICE_STATE_CHANGED).getIntExtra(BleProfileService.EXTRA_DEVICE_STATE, -1));
    }
}
