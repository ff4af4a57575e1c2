package com.privilio.loveingrechingdoor.intelligenthardware.ToothBrush.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import zalvotia.net.cn.toothbrushlibrary.toothbrush.ToothbrushService;

/** 我的 → 智能牙刷: the brush is found, connected and given a mode */
@RunWith(RobolectricTestRunner.class)
public class ToothBrushMainActivityTest extends DeviceTestSupport {
    private static final String ADDRESS = "C0:11:22:33:44:AC";
    /** 广播：16 位服务 f9b0、fef5，厂商数据 AC 0E ... */
    private static final byte[] SCAN_RECORD = {0x05, 0x03, (byte) 0xb0, (byte) 0xf9, (byte) 0xf5, (byte) 0xfe,
            0x04, (byte) 0xFF, (byte) 0xAC, 0x0E, 0x01};

    @Test
    public void brushIsFoundConnectedAndGivenTheChosenMode() throws Exception {
        // Bluetooth is switched on before the activity is built, so the connect click below can
        // start a scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The service is bound before the activity opens, so the activity gets this instance when
        // it binds.
        ServiceController<ToothbrushService> service = boundService(ToothbrushService.class);
        logIn(PHONE, "123456");
        Intent open = mineEntry(13);
        assertEquals(ToothBrushMainActivity.class.getName(), open.getComponent().getClassName());
        ToothBrushMainActivity activity = Robolectric.buildActivity(ToothBrushMainActivity.class, open).setup().get();

        activity.findViewById(R.id.btn_connect).performClick();
        BluetoothDevice brush = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        // Expects exactly one registered scan callback. The advertised f9b0 service is the one
        // passed to connectWithDataService below.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(brush, -50, SCAN_RECORD);
        runStart(service);

        // The first GATT the brush opened. The list is empty if no connection was attempted.
        BluetoothGatt gatt = shadowOf(brush).getBluetoothGatts().get(0);
        connectWithDataService(brush, "f9b0", "f9b1", "f9b2");
        ShadowLooper.idleMainLooper();
        assertEquals("已连接", text(activity, R.id.btn_connect));

        // The mode is picked before set, so the write carries it. Only three byte positions of the
        // written frame are checked.
        activity.findViewById(R.id.btn_White).performClick();
        activity.findViewById(R.id.btn_set).performClick();
        byte[] written = shadowOf(gatt).getLatestWrittenBytes();
        assertEquals(3, written[2]);
        assertEquals(2, written[4]);
        assertEquals(7, written[7]);
    }
}
