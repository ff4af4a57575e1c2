package com.privilio.loveingrechingdoor.intelligenthardware.TuyaSmartPlatooninsert.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

    private TuyaScoketHomeActivity open() throws Exception {
        // Callers bind type 22 before opening the strip from the device list.
        return openDevice("智能排插", TuyaScoketHomeActivity.class);
    }

    @Test
    public void socketsAreSwitchedOnTheStripAndTheStripSignedInAndUnbound() throws Exception {
        bindDevice("22", "T22");
        pairedTuyaDevice("devid", "strip-1", STRIP);
        final TuyaScoketHomeActivity home = open();
        assertEquals("设备连接成功", text(home, R.id.Right_tv2));

        // Each click toggles its socket: socket 1 goes from false to true, socket 2 from true to
        // false.
        home.findViewById(R.id.k1_switch).performClick();
        home.findViewById(R.id.k2_switch).performClick();
        Map<String, Object> dps = TuyaUser.getDeviceInstance().getDps("strip-1");
        assertEquals(true, dps.get("1"));
        assertEquals(false, dps.get("2"));

        signIn(home, "22", R.id.Tuyasign, R.id.Tuyasign);
        unbind(home, "22", R.id.Tuyaunbid);
        // Unbinding removes the device's dps and the id saved under "devid".
        assertNull(TuyaUser.getDeviceInstance().getDps("strip-1"));
        assertNull(SharedPreferencesHelper.getString("devid"));
    }

    /** 在周期定时页添加一个定时：时间、开或关（rb_on、rb_off）、重复的星期 */
    private static void addTimer(TuyaSckoetCycleTimeActivity list, int hour, int minute, int onOrOff, int... days) {
        // The add page is built from the list page's started intent. Days are checkbox ids, and on
        // or off is a radio id.
        list.findViewById(R.id.add_time).performClick();
        TuyaAddCycleTimeActivity add = Robolectric.buildActivity(TuyaAddCycleTimeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TimePicker time = (TimePicker) add.findViewById(R.id.tp_time);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        ((RadioButton) add.findViewById(onOrOff)).setChecked(true);
        for (int day : days) {
            ((CheckBox) add.findViewById(day)).setChecked(true);
        }
        add.findViewById(R.id.Right_tv2).performClick();
        // Saving finishes the add page. The idle lets the list reload before the next add.
        assertTrue(add.isFinishing());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSocketsCycleTimersAreAddedListedOnceAndRemoved() throws Exception {
        bindDevice("22", "T22");
        pairedTuyaDevice("devid", "strip-2", STRIP);
        TuyaScoketHomeActivity home = open();
        home.findViewById(R.id.k3_timing).performClick();
        Intent timers = shadowOf(home).getNextStartedActivity();
        // The K3 timer button passes socket 3 as the dp, and its rows are labelled "K3".
        assertEquals("3", timers.getStringExtra("dps"));
        TuyaSckoetCycleTimeActivity list = Robolectric.buildActivity(TuyaSckoetCycleTimeActivity.class, timers).setup().get();

        addTimer(list, 19, 30, R.id.rb_off, R.id.cb_mon, R.id.cb_fri);
        addTimer(list, 7, 0, R.id.rb_on, R.id.cb_sun);
        // 每次添加后列表刷新：两个定时各一行，开的在前
        ListView times = (ListView) list.findViewById(R.id.time_list);
        assertEquals(2, times.getAdapter().getCount());
        assertEquals("K3开", text(row(times, 0), R.id.switchc));
        View off = row(times, 1);
        assertEquals("19:30", text(off, R.id.time));
        assertEquals("K3关", text(off, R.id.switchc));
        assertEquals("周：一五", text(off, R.id.week));

        // A single click on a row deletes it.
        times.performItemClick(off, 1, 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A new page from the same intent reloads the timers, so the removal must have been kept.
        TuyaSckoetCycleTimeActivity again = Robolectric.buildActivity(TuyaSckoetCycleTimeActivity.class, timers).setup().get();
        times = (ListView) again.findViewById(R.id.time_list);
        assertEquals(1, times.getAdapter().getCount());
        assertEquals("07:00", text(row(times, 0), R.id.time));
    }

    /** pairing reaches the Tuya cloud, which can't be had: the pairing answers with an error and no device is saved */
    @Test
    public void pairingIsStartedFromTheStripAndTheCloudsErrorLeavesNoDevice() throws Exception {
        bindDevice("22", "T22");
        TuyaScoketHomeActivity home = open();
        // With no paired device, the connect text opens the pairing guide with type "spile".
        home.findViewById(R.id.Right_tv2).performClick();
        Intent guide = shadowOf(home).getNextStartedActivity();
        assertEquals("spile", guide.getStringExtra("type"));
        MyTuyaSmartActivity smart = Robolectric.buildActivity(MyTuyaSmartActivity.class, guide).setup().get();
        smart.findViewById(R.id.btn_tuyacp_wificon).performClick();
        TuyaSocketWiFiConTwo wifi = Robolectric.buildActivity(TuyaSocketWiFiConTwo.class,
                shadowOf(smart).getNextStartedActivity()).setup().get();
        // An empty password is refused before any pairing starts.
        wifi.findViewById(R.id.bt_tuya_onestep).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(wifi, R.id.et_tuya_current_wifi, "secret88");
        wifi.findViewById(R.id.bt_tuya_onestep).performClick();
        Intent start = shadowOf(wifi).getNextStartedActivity();
        // The password and type reach the pairing page through the extras.
        assertEquals("secret88", start.getStringExtra("password"));
        assertEquals("spile", start.getStringExtra("type"));

        TuyaScoketWiFiConThreeActivity pairing = Robolectric.buildActivity(TuyaScoketWiFiConThreeActivity.class, start).setup().get();
        // 没有设备报来：按钮还是“设备配置中”，点了不走，用户返回
        pairing.findViewById(R.id.bt_tuya_onestep3).performClick();
        // No device ever reports, so the button stays "设备配置中" and pressing it does nothing.
        assertEquals("设备配置中", text(pairing, R.id.bt_tuya_onestep3));
        assertFalse(pairing.isFinishing());
        // Nothing is saved under "devid" while pairing is pending.
        assertNull(SharedPreferencesHelper.getString("devid"));
        pairing.findViewById(R.id.back_tv).performClick();
        assertTrue(pairing.isFinishing());
    }
}
