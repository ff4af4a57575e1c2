package com.privilio.loveingrechingdoor.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygHomeActivityNew;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.SphygHomeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest extends SphygHomeTestSupport {

    @Test
    public void pushedMessageMakesTheOpenBloodPressureHomeShowTheNewReading() throws Exception {
        // Opens the home showing the reading 120/80/70.
        final MySphygHomeActivityNew home = openHome("120", "80", "70");
        assertEquals("120", text(home, R.id.tv_high_presure));

        reading("SPHYG01", "userno", "1", "systolic_pressure", "160", "diastolic_pressure", "80", "heart_rate", "70");
        // JPush message broadcasts carry the app package as category; without it the receiver's
        // filter would not match.
        MyApplication.getInstance().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(MyApplication.getInstance().getPackageName()));
        // The screen updates asynchronously after the broadcast, so it is polled.
        waitUntil(() -> "140".equals(text(home, R.id.tv_high_presure)));
    }
}
