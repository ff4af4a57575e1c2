package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.device;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Intent;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;
import cn.pelsanor.backend.Devices;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.Service.BluetoothLeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToothWeightAcTest extends JobTestSupport {

    @Test
    public void weighingIsTurnedIntoBodyFatUploadedAndShownAndTheDaySignedIn() throws Exception {
        logIn("13800000001", "123456");
        post(R.string.smart_url, "BindBtDeviceid", BaseParserBean.class, "type", "9", "deviceid", "SCALE09");
        post(R.string.smart_url, "UpdateBtFateScaleInfo", BaseParserBean.class, "name", "张三", "gender", "1", "height", "175",
                "birthday", "1985-06-01");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothLeService.class), service.onBind(new Intent()));

        ToothWeightAc activity = Robolectric.buildActivity(ToothWeightAc.class).setup().get();
        waitUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertEquals("张三", text(activity, R.id.tv_name));
        BluetoothDevice scale = device("AA:BB:CC:DD:EE:09", "000FatScale01");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(scale, -40, new byte[0]);
        BluetoothGattCharacteristic notify = connectWithDataService(scale);
        BluetoothGatt gatt = shadowOf(scale).getBluetoothGatts().get(0);
        // 02 DD 开头；第3、4字节为体重×10（单位位 00 为 kg）：700；第9、10字节为阻抗：500 欧
        notify.setValue(new byte[]{0x02, (byte) 0xDD, 0x02, (byte) 0xBC, 0, 0, 0, 0, 0x01, (byte) 0xF4, 0, 0});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);

        Backend.User user = backend.userByPhone("13800000001");
        waitUntil(() -> backend.devices.records(user, "9").size() == 1);
        List<Devices.Record> records = backend.devices.records(user, "9");
        assertEquals(70.0, records.get(0).d("weight"), 0);
        assertEquals(22.9, records.get(0).d("bmi"), 0);
        assertEquals(500, records.get(0).d("resistance"), 0);
        waitUntil(() -> "22.9".equals(text(activity, R.id.tv_bmi)));
        assertEquals("标准", text(activity, R.id.tv_bodysize));

        activity.findViewById(R.id.ima_sign).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("签到"));
        assertEquals("签到成功，获得" + backend.devices.signPoints() + "积分", ShadowToast.getTextOfLatestToast());
    }
}
