package com.privilio.loveingrechingdoor.receiver;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygHomeActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest extends DeviceTestSupport {

    @Test
    public void pushedMessageMakesTheOpenBloodPressureHomeShowTheNewReading() throws Exception {
        logIn("13900000001", "abc123");
        post(R.string.host_url, "UserBindSphygmomanometer", BaseParserBean.class, "value", "BP0001");
        reading("BP0001", "systolic_pressure", "120", "diastolic_pressure", "80", "heart_rate", "70");
        final MySphygHomeActivityNew home = Robolectric.buildActivity(MySphygHomeActivityNew.class).setup().get();
        waitUntil(() -> home.findViewById(R.id.tv_high_presure) != null
                && "120".equals(text(home, R.id.tv_high_presure)));

        reading("BP0001", "systolic_pressure", "160", "diastolic_pressure", "80", "heart_rate", "70");
        MyApplication.getInstance().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(MyApplication.getInstance().getPackageName()));
        waitUntil(() -> "140".equals(text(home, R.id.tv_high_presure)));
    }
}
