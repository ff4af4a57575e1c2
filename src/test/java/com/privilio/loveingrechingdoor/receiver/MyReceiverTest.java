package com.privilio.loveingrechingdoor.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.domain.RequestBean;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.MySphygHomeActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest extends JobTestSupport {

    /** the Wi-Fi meter sends its reading to the server itself */
    private static void meterSends(String systolic) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("deviceid", "BP0001");
        map.put("systolic_pressure", systolic);
        map.put("diastolic_pressure", "80");
        map.put("heart_rate", "70");
        RequestBean bean = new RequestBean();
        bean.setRequestUrl("reading");
        bean.setRequestDataMap(map);
        bean.setParseClass(BaseParserBean.class);
        assertEquals("0", ((BaseParserBean) ElementNetUtil.getDataHttpPost(bean, "http://localhost:18080/device/").getObject()).getCode());
    }

    @Test
    public void pushedMessageMakesTheOpenBloodPressureHomeShowTheNewReading() throws Exception {
        logIn("13900000001", "abc123");
        post(R.string.host_url, "UserBindSphygmomanometer", BaseParserBean.class, "value", "BP0001");
        meterSends("120");
        final MySphygHomeActivityNew home = Robolectric.buildActivity(MySphygHomeActivityNew.class).setup().get();
        waitUntil(() -> home.findViewById(R.id.tv_high_presure) != null
                && "120".equals(text(home, R.id.tv_high_presure)));

        meterSends("160");
        MyApplication.getInstance().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(MyApplication.getInstance().getPackageName()));
        waitUntil(() -> "140".equals(text(home, R.id.tv_high_presure)));
    }
}
