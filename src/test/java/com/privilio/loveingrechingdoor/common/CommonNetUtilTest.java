package com.privilio.loveingrechingdoor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.pelsanor.backend.Backend;

import com.lornera.elementlib.common.ImageUtil;
import com.lornera.elementlib.domain.RequestBean;
import com.privilio.loveingrechingdoor.control.listener.DataBack;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class CommonNetUtilTest {

    @Test
    public void uploadSendsTheFieldsTheWaitingPicturesAndTheLoginCookie() throws Exception {
        // request[0] is the body and request[1] is the Cookie header. An array lets the handler
        // lambda write them.
        final String[] request = new String[2];
        // Loopback on Backend.PORT. The test relies on host_url pointing at this server.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Backend.PORT), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // Reads one byte at a time until read() returns -1 at the end of the body.
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
            }
            request[0] = body.toString("UTF-8");
            request[1] = exchange.getRequestHeaders().getFirst("Cookie");
            byte[] answer = "{\"code\":\"0\",\"message\":\"已发布\"}".getBytes("UTF-8");
            // The declared length must equal the UTF-8 byte count of answer, not its character
            // count.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            // Three pictures in ImageUtil.path are waiting to be uploaded.
            new File(ImageUtil.path).mkdirs();
            for (String name : new String[]{"1.png", "2.png", "3.png"}) {
                try (FileOutputStream out = new FileOutputStream(new File(ImageUtil.path, name))) {
                    out.write(("picture " + name).getBytes("UTF-8"));
                }
            }
            // Index 1 is the second picture, 2.png, so no imgFile2 part may be sent.
            CommonNetUtil.delfileName(1); // 删掉第二张

            CommonNetUtil.setCookie("ASMSESSID=s2");
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("title", "标题");
            bean.setRequestDataMap(params);
            bean.setRequestUrl(MyApplication.getInstance().getString(cn.pelsanor.asm.R.string.host_url) + "uploadpost");
            bean.setParseClass(BaseParserBean.class);
            final Object[] result = new Object[1];
            // The result is checked right after the call, so the callback must run before Repaly
            // returns.
            CommonNetUtil.Repaly(bean, new DataBack() {
                @Override
                public void getdataBack(Object object) {
                    result[0] = object;
                }
            }, new String[]{"imgFile1", "imgFile2", "imgFile3"});

            assertEquals("已发布", ((BaseParserBean) result[0]).getMessage());
            assertTrue(request[1].contains("ASMSESSID=s2"));
            // Each multipart field is its name header, a blank line, the value, then CRLF.
            assertTrue(request[0].contains("name=\"title\"\r\n\r\n标题\r\n"));
            assertTrue(request[0].contains("name=\"imgFile1\"; filename=\"1.png\"\r\nContent-Type: image/png\r\n\r\npicture 1.png\r\n"));
            assertFalse(request[0].contains("imgFile2"));
            assertTrue(request[0].contains("name=\"imgFile3\"; filename=\"3.png\""));

            // Once uploaded, the waiting folder must be left empty.
            CommonNetUtil.delUploadImage();
            assertEquals(0, new File(ImageUtil.path).list().length);
        } finally {
            server.stop(0);
        }
    }
}
