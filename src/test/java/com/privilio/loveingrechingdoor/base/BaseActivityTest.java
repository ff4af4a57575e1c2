package com.privilio.loveingrechingdoor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.MyBGMceliangDetailActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.Thermometer.activity.TempertureExplainAc;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private HttpServer server;
    private String requestBody;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** smart_url (localhost:18080/smart_url/) answers with one blood-glucose reading */
    private void startSmartServer(final String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 18080), 0);
        server.createContext("/smart_url/GetBloodGlucoseRecordDetail", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
            }
            requestBody = body.toString("UTF-8");
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @Test
    public void screenBuildsInInitViewLoadsItsDataAndTheTitleBarBackFinishes() throws Exception {
        startSmartServer("{\"code\":\"0\",\"data\":{\"status\":3,\"blood_glucose\":\"8.6\",\"bg_state\":\"2\","
                + "\"standard\":\"4.4-7.0\",\"notice\":\"血糖偏高\",\"description\":\"少吃甜食\"}}");
        MyBGMceliangDetailActivity activity = Robolectric.buildActivity(MyBGMceliangDetailActivity.class,
                new Intent().putExtra("id", "7")).setup().get();

        TextView value = (TextView) activity.findViewById(R.id.tv_xuetang_value);
        for (int i = 0; i < 500 && value.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("id=7", requestBody);
        assertEquals("8.6", value.getText().toString());
        assertEquals("血糖偏高", ((TextView) activity.findViewById(R.id.tv_xuetang_jianyi_title)).getText().toString());
        assertEquals("餐前糖尿病标准：4.4-7.0", ((TextView) activity.findViewById(R.id.tv_xuetang_memo)).getText().toString());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_toolbar).getVisibility());
        activity.findViewById(R.id.toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolbarScreenShowsItsTitleAndItsBackFinishes() {
        TempertureExplainAc activity = Robolectric.buildActivity(TempertureExplainAc.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_toolbar).getVisibility());
        assertEquals("体温说明", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        activity.findViewById(R.id.toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
