package com.privilio.loveingrechingdoor.intelligenthardware.IntelligentBracelet.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SmartSportHandRingAcTest {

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
}
