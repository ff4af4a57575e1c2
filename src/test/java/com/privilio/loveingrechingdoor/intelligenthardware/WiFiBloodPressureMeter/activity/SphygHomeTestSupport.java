package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import static org.junit.Assert.assertEquals;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** WiFi 设备的测试：设备自己把读数发给服务端，App 的页面读回来 */
public abstract class SphygHomeTestSupport extends JobTestSupport {

    /** WiFi 设备自己把读数发给服务端（不经过 App） */
    public static void deviceReading(String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + Backend.PORT + "/device/reading").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    /** 登录、绑定 WiFi 血压计 SPHYG01、它测得 1 号使用者的一次血压，打开它的首页并等到数据显示出来 */
    MySphygHomeActivityNew openHome(String reading) throws Exception {
        logIn("13800000001", "123456");
        post(R.string.host_url, "UserBindSphygmomanometer", BaseParserBean.class, "value", "SPHYG01");
        deviceReading("deviceid=SPHYG01&userno=1&" + reading);
        MySphygHomeActivityNew activity = Robolectric.buildActivity(MySphygHomeActivityNew.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.tv_high_presure) != null && text(activity, R.id.tv_high_presure).length() > 0);
        return activity;
    }
}
