package com.privilio.loveingrechingdoor.intelligenthardware.TuyaLightBulb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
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
public class LightBulbHomeActivityTest extends DeviceTestSupport {

    @Test
    public void bulbIsSwitchedOnAndDimmedThenSignedInAndUnbound() throws Exception {
        bindDevice("28", "L28");
        // Starts switched off (dp 1 false), so touching on must write true.
        pairedTuyaDevice("bulbdevid", "bulb-1", "{\"1\":false}");
        final LightBulbHomeActivity home = openDevice("智能灯泡", LightBulbHomeActivity.class);
        assertEquals("连接成功", text(home, R.id.Right_tv2));

        home.findViewById(R.id.im_touch_on).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.im_touch_off).getVisibility());
        ((SeekBar) home.findViewById(R.id.sk_position1)).setProgress(100);
        // Read after both the switch and the slider, so the map reflects both writes.
        Map<String, Object> dps = TuyaUser.getDeviceInstance().getDps("bulb-1");
        assertEquals(true, dps.get("1"));
        assertEquals("white", dps.get("2"));
        assertEquals(125, dps.get("3"));

        signIn(home, "28", R.id.tv_sign, R.id.tv_sign);
        unbind(home, "28", R.id.tv_unbin);
        // Unbinding also clears the device id saved under "bulbdevid".
        assertNull(SharedPreferencesHelper.getString("bulbdevid"));
    }

    @Test
    public void stripThatNeverReportedCannotBeSwitchedOn() throws Exception {
        bindDevice("44", "L44");
        // The same activity serves the strip, and the title follows the entry opened. No device is
        // paired, so no dps exist.
        LightBulbHomeActivity home = openDevice("智能灯带", LightBulbHomeActivity.class);
        assertEquals("智能灯带", text(home, R.id.toolbar_title));
        home.findViewById(R.id.im_touch_on).performClick();
        // A device that never reported refuses to switch on.
        assertEquals("请连接设备", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.Right_tv2).performClick();
        // The strip pairs with type "buda".
        assertEquals("buda", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void bulbTimersAreAddedAndEachListedOnce() throws Exception {
        bindDevice("28", "L28");
        pairedTuyaDevice("bulbdevid", "bulb-2", "{\"1\":false}");
        LightBulbHomeActivity home = openDevice("智能灯泡", LightBulbHomeActivity.class);
        home.findViewById(R.id.dinshi).performClick();
        LightTimeActivity timers = Robolectric.buildActivity(LightTimeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        timers.findViewById(R.id.add).performClick();
        LightAddTimeActivity add = Robolectric.buildActivity(LightAddTimeActivity.class,
                shadowOf(timers).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.ll_repeat).performClick();
        LightCycleActivity days = Robolectric.buildActivity(LightCycleActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        days.findViewById(R.id.mon).performClick();
        days.findViewById(R.id.wed).performClick();
        // Backing out of the day picker starts a fresh add page that carries the days. The earlier
        // add page is not used again.
        days.findViewById(R.id.back_tv).performClick();
        // 选好重复周期后重新打开添加页
        add = Robolectric.buildActivity(LightAddTimeActivity.class, shadowOf(days).getNextStartedActivity()).setup().get();
        // Monday and Wednesday give "周：一三".
        assertEquals("周：一三", text(add, R.id.tv_repeat));
        TimePicker time = (TimePicker) add.findViewById(R.id.tp_time);
        time.setCurrentHour(7);
        time.setCurrentMinute(15);
        add.findViewById(R.id.Right_tv2).performClick();
        assertTrue(add.isFinishing());
        // Lets the timer page refresh its list.
        ShadowLooper.idleMainLooper();

        // 再加一个仅限一次的关灯定时：每次添加后列表刷新，两个定时各一行
        timers.findViewById(R.id.add).performClick();
        add = Robolectric.buildActivity(LightAddTimeActivity.class, shadowOf(timers).getNextStartedActivity()).setup().get();
        ((RadioButton) add.findViewById(R.id.rb_off)).setChecked(true);
        // No repeat and the default time are chosen, so this off timer runs once.
        add.findViewById(R.id.Right_tv2).performClick();
        ShadowLooper.idleMainLooper();

        ListView list = (ListView) timers.findViewById(R.id.time_list);
        // Two adds give two rows, so each refresh must replace the list, not append to it.
        assertEquals(2, list.getAdapter().getCount());
        View timer = row(list, 0);
        assertEquals("07:15", text(timer, R.id.time));
        assertEquals("开", text(timer, R.id.switchc));
        assertEquals("周：一三", text(timer, R.id.cycle));
        assertEquals("关", text(row(list, 1), R.id.switchc));
    }
}
