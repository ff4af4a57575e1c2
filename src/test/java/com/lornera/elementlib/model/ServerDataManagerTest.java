package com.lornera.elementlib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.control.listener.ProgressDialogListener;
import com.lornera.elementlib.domain.RequestBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServerDataManagerTest {

    /** the answer's keys are the bean's field names */
    static class EchoBean {
        String code;
        String message;
    }

    /** one processData call */
    static class Result implements DataCallback<EchoBean> {
        int statusCode;
        EchoBean object;
        String json;
        /**
         * Tells a callback that delivered zero and nulls apart from no callback at all.
         */
        boolean called;

        @Override
        public void processData(int statusCode, EchoBean object, String json) {
            this.statusCode = statusCode;
            this.object = object;
            this.json = json;
            this.called = true;
        }
    }

    private HttpServer server;
    private String hostUrl;
    private final List<String> cookies = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private Application context;

    private final ProgressDialogListener progress = new ProgressDialogListener() {
        @Override
        public void show(String message) {
            events.add("show " + message);
        }

        @Override
        public void dismiss() {
            events.add("dismiss");
        }
    };

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 takes a free loopback port, and hostUrl reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // echo: method and decoded parameters as the answer's message; "login" sets the session cookie
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // One entry is added per request, "null" when no Cookie header came. An empty list
            // means no request reached the server.
            cookies.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
            }
            // GET parameters come from the raw query, others from the body. A GET without a query
            // echoes "GET null".
            String params = "GET".equals(exchange.getRequestMethod())
                    ? exchange.getRequestURI().getRawQuery() : body.toString("UTF-8");
            String answer = "{\"code\":\"0\",\"message\":\"" + exchange.getRequestMethod() + " "
                    + URLDecoder.decode(String.valueOf(params), "UTF-8") + "\"}";
            int status = 200;
            // /fail gives a 500 with a non-JSON body, /html gives a 200 that cannot be parsed, and
            // /login sets the sid cookie.
            if (path.endsWith("/fail")) {
                status = 500;
                answer = "error";
            } else if (path.endsWith("/html")) {
                answer = "<html>busy</html>";
            } else if (path.endsWith("/login")) {
                exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
            }
            byte[] bytes = answer.getBytes("UTF-8");
            // Headers with the exact body length must go before the body is written. Closing the
            // stream ends the exchange.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        hostUrl = "http://localhost:" + server.getAddress().getPort() + "/api/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private RequestBean request(String url, Map<String, Object> params) {
        RequestBean bean = new RequestBean();
        bean.setRequestUrl(url);
        bean.setContext(context);
        bean.setRequestDataMap(params);
        bean.setParseClass(EchoBean.class);
        // Parameters are sent unencrypted so the echo shows them as sent, e.g. "GET id=7".
        bean.setNeedEncrypting(false);
        return bean;
    }

    /**
     * Answers arrive on the main looper, so it is idled each round. The wait is up to 500 rounds
     * of 10 ms, about 5 s.
     */
    private static void await(Result result) throws InterruptedException {
        for (int i = 0; i < 500 && !result.called; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("callback reached", result.called);
    }

    @Test
    public void getSendsQueryParametersAndCarriesTheSessionCookieOfTheLogin() throws Exception {
        ServerDataManager manager = new ServerDataManager(context, hostUrl, null, null);
        Result login = new Result();
        manager.getDataFromServer(request("login", new LinkedHashMap<>()), login, true);
        await(login);

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("id", 7);
        Result result = new Result();
        manager.getDataFromServerHttpGet(request("IsSign", params), result, true);
        await(result);

        assertEquals(200, result.statusCode);
        assertEquals("GET id=7", result.object.message);
        // Entry 0 is the login request. Entry 1 is the GET, which carries the cookie the login
        // set.
        assertEquals("sid=abc", cookies.get(1));
    }

    @Test
    public void serverErrorOrUnreadableAnswerGivesTheStatusCodeAndNoObject() throws Exception {
        ServerDataManager manager = new ServerDataManager(context, hostUrl, null, null);
        Result error = new Result();
        // A null parameter map is accepted.
        manager.getDataFromServer(request("fail", null), error, true);
        await(error);
        assertEquals(500, error.statusCode);
        assertNull(error.object);

        Result unreadable = new Result();
        manager.getDataFromServerHttpGet(request("html", null), unreadable, true);
        await(unreadable);
        assertEquals(200, unreadable.statusCode);
        // A 200 answer that is not JSON keeps its status and raw text but yields no object.
        assertNull(unreadable.object);
        assertEquals("<html>busy</html>", unreadable.json);
    }

    @Test
    public void withoutNetworkTheNetConnectListenerIsToldAndNoRequestIsSent() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        final boolean[] failed = new boolean[1];
        NetConnectListener netListener = new NetConnectListener(context) {
            @Override
            public void onFailure() {
                failed[0] = true;
            }
        };
        Result result = new Result();

        new ServerDataManager(context, hostUrl, progress, netListener)
                .getDataFromServer(request("AsmGoodsShop", null), result, false);
        // This waits on the listener, because the data callback is never called here.
        for (int i = 0; i < 500 && !failed[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(failed[0]);
        assertTrue(!result.called && cookies.isEmpty());
        assertEquals("[show 请稍候..., dismiss]", events.toString());
    }
}
