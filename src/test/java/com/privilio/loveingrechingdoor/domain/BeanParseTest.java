package com.privilio.loveingrechingdoor.domain;

import static org.junit.Assert.assertEquals;

import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.domain.ResultBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class BeanParseTest {

    /** a bean that declares code and message again over BaseParserBean's, with a nested record */
    @Test
    public void answerParsesIntoNestedBeanWithRedeclaredCode() throws Exception {
        final byte[] answer = ("{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"diastolic_pressure\":\"80\","
                + "\"systolic_pressure\":\"120\",\"heart_rate\":\"66\"}}").getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
        try {
            RequestBean request = new RequestBean();
            request.setRequestUrl("GetSphygRecordDetail");
            request.setParseClass(SphygRecordDetailBean.class);
            ResultBean result = ElementNetUtil.getDataHttpPost(request,
                    "http://localhost:" + server.getAddress().getPort() + "/");
            SphygRecordDetailBean bean = (SphygRecordDetailBean) result.getObject();
            assertEquals("0", bean.getCode());
            assertEquals("ok", bean.getMessage());
            assertEquals("80", bean.getData().getDiastolic_pressure());
            assertEquals("120", bean.getData().getSystolic_pressure());
            assertEquals("66", bean.getData().getHeart_rate());
        } finally {
            server.stop(0);
        }
    }
}
