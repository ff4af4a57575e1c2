package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.rule2ble;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.lastBroadcast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import com.privilio.loveingrechingdoor.intelligenthardware.bluetoothchi.bleprofile.BleProfileService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class RuleServiceTest {
    private static final String ADDRESS = "C0:11:22:33:44:55";
    private RuleService.RuleBinder binder;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    @Before
    public void connectRuler() {
        // The address is passed in the start intent, so the service connects to this ruler.
        ServiceController<RuleService> controller = Robolectric.buildService(RuleService.class,
                new Intent().putExtra(BleProfileService.EXTRA_DEVICE_ADDRESS, ADDRESS)).create().startCommand(0, 1);
        binder = (RuleService.RuleBinder) controller.get().onBind(new Intent());
        BluetoothDevice ruler = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        notify = connectWithDataService(ruler);
        gatt = shadowOf(ruler).getBluetoothGatts().get(0);
    }

    private void rulerSends(int... frame) {
        // Ints are narrowed to bytes so values such as 0xAC can be written without casts.
        byte[] bytes = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) {
            bytes[i] = (byte) frame[i];
        }
        notify.setValue(bytes);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }

    @Test
    public void frameWithAWrongChecksumIsDropped() {
        // Bytes 2 to 6 add up to 0x126, so a valid checksum would be 0x26. With 0x27 no result is
        // broadcast.
        rulerSends(0xAC, 0x09, 0x03, 0x52, 0x03, 0x00, 0xCE, 0x27);

        assertNull(lastBroadcast(RuleService.TEST_RESULT));
    }

    @Test
    public void afterTheBatteryReportSettingsAreSentWithTheRulersTypeAndAnswered() {
        // Byte 2, 0x50, arrives as a battery level of 80.
        rulerSends(0xAC, 0x09, 0x50, 0x00, 0x00, 0x00, 0xA0, 0xF0);
        assertEquals(80, lastBroadcast(RuleService.BATTERY_LEVEL).getIntExtra(RuleService.EXTRA_BATTERY_LEVEL, 0));

        // The position set here shows up as byte 4 of the written frame. 0xD3 is the low byte of
        // 0xFE + 0x07 + 0x02 + 0x00 + 0xCC = 467.
        binder.setTestPosition((byte) 2);
        assertArrayEquals(new byte[]{(byte) 0xAC, 0x09, (byte) 0xFE, 0x07, 0x02, 0x00, (byte) 0xCC, (byte) 0xD3},
                shadowOf(gatt).getLatestWrittenBytes());

        // This answer carries a valid checksum (0xD1) and must be broadcast as the unit state
        // "失败".
        rulerSends(0xAC, 0x09, 0xFE, 0x06, 0x01, 0x00, 0xCC, 0xD1);
        assertEquals("失败", lastBroadcast(RuleService.UNIT_STATE).getStringExtra(RuleService.EXTRA_UNIT_STATE));
    }
}
