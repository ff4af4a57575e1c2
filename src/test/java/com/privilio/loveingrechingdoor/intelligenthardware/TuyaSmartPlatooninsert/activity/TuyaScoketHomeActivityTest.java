package com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TimePicker;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.privilio.loveingrechingdoor.tool.SharedPreferencesHelper;
import com.tuya.smart.sdk.TuyaUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TuyaScoketHomeActivityTest extends DeviceTestSupport {
    /** the five sockets the strip reports */
    private static final String STRIP = "{\"1\":false,\"2\":true,\"3\":false,\"4\":false,\"5\":false}";

    private TuyaScoketHomeActivity open() {
        return Robolectric.buildActivity(TuyaScoketHomeActivity.class,
                new Intent().putExtra("type", "22").putExtra("deviceid", "T22")).setup().get();
    }

    @Test
    public void socketsAreSwitchedOnTheStripAndTheStripSignedInAndUnbound() throws Exception {
        bindDevice("22", "T22");
        pairedTuyaDevice("devid", "strip-1", STRIP);
        final TuyaScoketHomeActivity home = open();
        assertEquals("设备连接成功", text(home, R.id.Right_tv2));

        home.findViewById(R.id.k1_switch).performClick();
        home.findViewById(R.id.k2_switch).performClick();
        Map<String, Object> dps = TuyaUser.getDeviceInstance().getDps("strip-1");
        assertEquals(true, dps.get("1"));
        assertEquals(false, dps.get("2"));

        signIn(home, "22", R.id.Tuyasign, R.id.Tuyasign);
        unbind(home, "22", R.id.Tuyaunbid);
        assertNull(TuyaUser.getDeviceInstance().getDps("strip-1"));
        assertNull(SharedPreferencesHelper.getString("devid"));
    }

    @Test
    public void aSocketsCycleTimerIsAddedListedAndRemoved() throws Exception {
        bindDevice("22", "T22");
        pairedTuyaDevice("devid", "strip-2", STRIP);
        TuyaScoketHomeActivity home = open();
        home.findViewById(R.id.k3_timing).performClick();
        Intent timers = shadowOf(home).getNextStartedActivity();
        assertEquals("3", timers.getStringExtra("dps"));
        TuyaSckoetCycleTimeActivity list = Robolectric.buildActivity(TuyaSckoetCycleTimeActivity.class, timers).setup().get();

        list.findViewById(R.id.add_time).performClick();
        TuyaAddCycleTimeActivity add = Robolectric.buildActivity(TuyaAddCycleTimeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TimePicker time = (TimePicker) add.findViewById(R.id.tp_time);
        time.setCurrentHour(19);
        time.setCurrentMinute(30);
        ((RadioButton) add.findViewById(R.id.rb_off)).setChecked(true);
        ((CheckBox) add.findViewById(R.id.cb_mon)).setChecked(true);
        ((CheckBox) add.findViewById(R.id.cb_fri)).setChecked(true);
        add.findViewById(R.id.Right_tv2).performClick();
        assertTrue(add.isFinishing());
        ShadowLooper.idleMainLooper();

        ListView times = (ListView) list.findViewById(R.id.time_list);
        assertEquals(1, times.getAdapter().getCount());
        assertEquals("19:30", text(row(times, 0), R.id.time));
        assertEquals("K3关", text(row(times, 0), R.id.switchc));
        assertEquals("周：一五", text(row(times, 0), R.id.week));

        times.performItemClick(row(times, 0), 0, 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        TuyaSckoetCycleTimeActivity again = Robolectric.buildActivity(TuyaSckoetCycleTimeActivity.class, timers).setup().get();
        assertEquals(null, ((ListView) again.findViewById(R.id.time_list)).getAdapter());
    }

    /** pairing reaches the Tuya cloud, which can't be had: the pairing answers with an error and no device is saved */
    @Test
    public void pairingIsStartedFromTheStripAndTheCloudsErrorLeavesNoDevice() throws Exception {
        bindDevice("22", "T22");
        TuyaScoketHomeActivity home = open();
        home.findViewById(R.id.Right_tv2).performClick();
        Intent guide = shadowOf(home).getNextStartedActivity();
        assertEquals("spile", guide.getStringExtra("type"));
        MyTuyaSmartActivity smart = Robolectric.buildActivity(MyTuyaSmartActivity.class, guide).setup().get();
        smart.findViewById(R.id.btn_tuyacp_wificon).performClick();
        TuyaSocketWiFiConTwo wifi = Robolectric.buildActivity(TuyaSocketWiFiConTwo.class,
                shadowOf(smart).getNextStartedActivity()).setup().get();
        wifi.findViewById(R.id.bt_tuya_onestep).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(wifi, R.id.et_tuya_current_wifi, "secret88");
        wifi.findViewById(R.id.bt_tuya_onestep).performClick();
        Intent start = shadowOf(wifi).getNextStartedActivity();
        assertEquals("secret88", start.getStringExtra("password"));
        assertEquals("spile", start.getStringExtra("type"));

        TuyaScoketWiFiConThreeActivity pairing = Robolectric.buildActivity(TuyaScoketWiFiConThreeActivity.class, start).setup().get();
        assertNull(SharedPreferencesHelper.getString("devid"));
        // 没有设备报来：按钮还是“设备配置中”，点了不走，用户返回
        pairing.findViewById(R.id.bt_tuya_onestep3).performClick();
        assertEquals("设备配置中", text(pairing, R.id.bt_tuya_onestep3));
        assertFalse(pairing.isFinishing());
        pairing.findViewById(R.id.back_tv).performClick();
        assertTrue(pairing.isFinishing());
    }
}
