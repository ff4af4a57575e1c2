package com.privilio.loveingrechingdoor.intelligenthardware.IntelligentBracelet.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativeprotocol.Protocol;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartSportHandRingAcTest extends DeviceTestSupport {

    private static HealthSport sport(Calendar day, int steps, int meters) {
        HealthSport sport = new HealthSport();
        sport.year = day.get(Calendar.YEAR);
        sport.month = day.get(Calendar.MONTH) + 1;
        sport.day = day.get(Calendar.DAY_OF_MONTH);
        sport.totalStepCount = steps;
        sport.totalDistance = meters;
        sport.totalActiveTime = 600;
        sport.totalCalory = 120;
        return sport;
    }

    @Test
    public void unboundWatchOffersBindingAndTodaysSyncedSportIsShown() {
        ProtocolUtils.getInstance().init(RuntimeEnvironment.getApplication());
        SmartSportHandRingAc activity = Robolectric.buildActivity(SmartSportHandRingAc.class,
                new Intent().putExtra("type", "17").putExtra("deviceid", "D1")).setup().get();
        assertEquals("绑定", ((Button) activity.findViewById(R.id.btn_bind_or_unbind)).getText().toString());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        activity.onHealthSport(sport(yesterday, 9000, 7000), null);
        TextView distance = (TextView) activity.findViewById(R.id.tv_lu);
        assertEquals("", distance.getText().toString());

        activity.onHealthSport(sport(Calendar.getInstance(), 4321, 3210), null);
        assertEquals("3.21", distance.getText().toString());
    }

    @Test
    public void syncedHeartRateIsUploadedAndTheWeekShownAndTheWatchSignedIn() throws Exception {
        bindDevice("18", "W1");
        Protocol.getInstance().getProtocalCallBack().clear();
        final SmartSportHandRingAc activity = Robolectric.buildActivity(SmartSportHandRingAc.class,
                new Intent().putExtra("type", "18").putExtra("deviceid", "W1")).setup().get();

        // 手表同步来今天的心率
        Calendar today = Calendar.getInstance();
        String json = "{\"year\":" + today.get(Calendar.YEAR) + ",\"month\":" + (today.get(Calendar.MONTH) + 1)
                + ",\"day\":" + today.get(Calendar.DAY_OF_MONTH) + ",\"silentHeart\":62}";
        Protocol.getInstance().CallBackJsonData(json.getBytes("UTF-8"), ProtocolEvt.TRAN_JSON_HEALTH_HR.toIndex(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals("62bpm", text(activity, R.id.tv_jingxi_heart));

        final View week = activity.findViewById(R.id.line_chart_week);
        waitUntil(() -> points(week).size() == 7 && points(week).get(6).getPoint() == 62);
        List<Devices.Record> heart = backend.devices.records(user, "18/heart");
        assertEquals("62", heart.get(0).v("avg"));

        activity.findViewById(R.id.btn_sign).performClick();
        waitUntil(() -> signedToday("18"));
        waitUntil(() -> "已签到".equals(text(activity, R.id.btn_sign)));
    }
}
