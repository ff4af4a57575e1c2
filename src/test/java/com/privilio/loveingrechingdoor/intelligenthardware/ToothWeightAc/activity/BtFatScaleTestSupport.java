package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.connectWithDataService;
import static com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.BluetoothLeEwenJiServiceTest.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Intent;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.Service.BluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/** 蓝牙体脂秤（类型 9、10）的首页和资料页：还没有使用者时，首页先打开资料页（flag no） */
abstract class BtFatScaleTestSupport extends DeviceTestSupport {

    /** 绑定类型 type 的秤，秤的服务可绑，从我的智能打开它的首页 */
    protected <T extends Activity> T openHome(Class<T> home, String type) throws Exception {
        bindDevice(type, "SCALE" + type);
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothLeService.class), service.onBind(new Intent()));
        return openDevice("9".equals(type) ? "蓝牙体脂秤" : "蓝牙体脂秤二代", home);
    }

    /** 类型 type 的秤的首页，存下第一个使用者（李四，男，175cm）后连上秤，秤通知一次称量：体重 70.0 kg，阻抗 impedance 欧；等服务端存下它 */
    protected <T extends Activity> T weigh(Class<T> home, Class<? extends Activity> profileClass, String type, int impedance)
            throws Exception {
        // 第3、4字节为体重×10（单位位 00 为 kg）：700
        return weigh(home, profileClass, type, "男", new byte[]{0x02, (byte) 0xBC}, impedance);
    }

    /** 同上，使用者的性别为 gender，秤发来的体重字节为 weight */
    protected <T extends Activity> T weigh(Class<T> home, Class<? extends Activity> profileClass, String type, String gender,
            byte[] weight, int impedance) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        T activity = openHome(home, type);
        saveFirstUser(activity, profileClass, type, gender);
        waitUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        answersDelivered();
        BluetoothDevice scale = device("AA:BB:CC:DD:EE:09", "000FatScale01");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(scale, -40, new byte[0]);
        BluetoothGattCharacteristic notify = connectWithDataService(scale);
        BluetoothGatt gatt = shadowOf(scale).getBluetoothGatts().get(0);
        // 02 DD 开头；第3、4字节为体重；第9、10字节为阻抗
        notify.setValue(new byte[]{0x02, (byte) 0xDD, weight[0], weight[1], 0, 0, 0, 0, (byte) (impedance >> 8), (byte) impedance, 0, 0});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        waitUntil(() -> backend.devices.records(user, type).size() == 1);
        return activity;
    }

    /** 首页打开的资料页里填好姓名（李四）、性别（gender）、身高（175）和生日（1985 年），保存后回到首页：首页显示姓名，服务端存下资料 */
    protected void saveFirstUser(Activity home, Class<? extends Activity> profileClass, String type, String gender) throws Exception {
        Activity profile = firstProfile(home, profileClass);
        nameInDialog(profile, "李四");
        profile.findViewById(R.id.tv_gender).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton("男".equals(gender) ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
                .performClick();
        profile.findViewById(R.id.tv_height).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(175);
        profile.findViewById(R.id.tv_birthday).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.btn_save).performClick();
        waitUntil(profile::isFinishing);
        shadowOf(home).receiveResult(profile.getIntent(), shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        backToDevice();
        assertEquals("李四", text(home, R.id.tv_name));
        Map<String, Object> saved = backend.devices.profile(user, type, "1");
        assertEquals("李四", saved.get("name"));
        assertEquals("男".equals(gender) ? "1" : "0", saved.get("gender"));
        assertEquals("175", saved.get("height"));
        assertEquals("1985-", ((String) saved.get("birthday")).substring(0, 5));
    }

    /** 首页打开的资料页里解绑：两页都关闭，秤不再绑定 */
    protected void unbind(Activity home, Class<? extends Activity> profileClass, String type) throws Exception {
        Activity profile = firstProfile(home, profileClass);
        profile.findViewById(R.id.right).performClick();
        waitUntil(profile::isFinishing);
        assertTrue(home.isFinishing());
        assertFalse(bound(type));
    }
}
