package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToothWeightAcTwoTest extends BtFatScaleTestSupport {

    /** 二代秤的首页连上秤，秤通知一次称量：体重 70.0 kg，阻抗 impedance 欧 */
    private ToothWeightAcTwo weigh(int impedance) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        ToothWeightAcTwo activity = openHome(ToothWeightAcTwo.class, "10", "张三", "175");
        waitUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertEquals("张三", text(activity, R.id.tv_name));
        BluetoothDevice scale = device("AA:BB:CC:DD:EE:10", "000FatScale01");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(scale, -40, new byte[0]);
        BluetoothGattCharacteristic notify = connectWithDataService(scale);
        BluetoothGatt gatt = shadowOf(scale).getBluetoothGatts().get(0);
        notify.setValue(new byte[]{0x02, (byte) 0xDD, 0x02, (byte) 0xBC, 0, 0, 0, 0, (byte) (impedance >> 8), (byte) impedance, 0, 0});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        waitUntil(() -> backend.devices.records(user, "10").size() == 1);
        return activity;
    }

    @Test
    public void weighingIsTurnedIntoBodyFatByTheLibraryUploadedAndShownAndTheDaySignedIn() throws Exception {
        ToothWeightAcTwo activity = weigh(500);
        Devices.Record record = backend.devices.records(user, "10").get(0);
        assertEquals(70.0, record.d("weight"), 0);
        assertEquals(22.9, record.d("bmi"), 0);
        assertEquals(500, record.d("resistance"), 0);
        assertTrue(record.d("pbf") > 0 && record.d("muscle") > 0 && record.d("bone") > 0 && record.d("water") > 0);
        waitUntil(() -> "22.9".equals(text(activity, R.id.tv_bmi)));
        assertEquals("标准", text(activity, R.id.tv_bodysize));

        activity.findViewById(R.id.ima_sign).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("签到"));
        assertEquals("签到成功，获得" + backend.devices.signPoints() + "积分", ShadowToast.getTextOfLatestToast());
        assertTrue(signedToday("10"));
    }

    @Test
    public void weighingInShoesStillUploadsWeightAndBmiAndAsksForBareFeet() throws Exception {
        weigh(0);
        assertEquals("请赤脚以便提交测量记录", ShadowToast.getTextOfLatestToast());
        Devices.Record record = backend.devices.records(user, "10").get(0);
        assertEquals(22.9, record.d("bmi"), 0);
        assertEquals(0, record.d("pbf"), 0);
    }
}
