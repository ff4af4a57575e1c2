package com.privilio.loveingrechingdoor.intelligenthardware.NutritiveScale.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.pm.PackageManager;

import cn.net.zalvotia.pabulumlibrary.pabulum.PabulumService;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NutritiveScaleActivityTest extends DeviceTestSupport {
    /**
     * The scan result is delivered for this address, and the GATT is later taken from the same
     * device.
     */
    private static final String ADDRESS = "C0:AA:BB:CC:DD:26";
    /** 广播：16 位服务 ffb0，厂商数据 AC 05（05 型秤） */
    private static final byte[] SCAN_RECORD = {0x03, 0x03, (byte) 0xb0, (byte) 0xff, 0x03, (byte) 0xFF, (byte) 0xAC, 0x05};

    @Test
    public void scaleIsFoundConnectedAndItsWeighingShown() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // BLE support and an enabled adapter are set up before the service starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The scale service is bound before the screen opens, so the screen uses this instance.
        ServiceController<PabulumService> service = boundService(PabulumService.class);
        bindDevice("26", "FS26");
        NutritiveScaleActivity activity = openDevice("营养秤", NutritiveScaleActivity.class);
        assertEquals("搜索中...", text(activity, R.id.tv_state));

        BluetoothDevice scale = adapter.getRemoteDevice(ADDRESS);
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(scale, -50, SCAN_RECORD);
        // The service is started only after the scan result, and only then does the scale have a
        // GATT to fetch.
        runStart(service);
        BluetoothGatt gatt = shadowOf(scale).getBluetoothGatts().get(0);
        // The data service is ffb0, matching the advertised service, with characteristics ffb1 and
        // ffb2.
        BluetoothGattCharacteristic notify = connectWithDataService(scale, "ffb0", "ffb1", "ffb2");
        ShadowLooper.idleMainLooper();
        assertEquals("请放上食物", text(activity, R.id.tv_state));

        // 重量 0x0004D2=1234；标志 0 011 001 0 = 单位oz、一位小数；CE 稳态；校验和
        notify.setValue(new byte[]{(byte) 0xAC, 0x05, 0x00, 0x04, (byte) 0xD2, 0x32, (byte) 0xCE, (byte) 0xD6});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        ShadowLooper.idleMainLooper();
        // 1234 with one decimal place shows as 123.4.
        assertEquals("123.4", text(activity, R.id.tv_weight));
        assertEquals("oz", text(activity, R.id.tv_unit));
    }
}
