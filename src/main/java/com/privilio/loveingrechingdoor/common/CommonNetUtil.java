package com.privilio.loveingrechingdoor.common;

import cn.pelsanor.asm.R;

import com.google.gson.Gson;
import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.common.ImageUtil;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.domain.RequestBean;
import com.privilio.loveingrechingdoor.control.listener.DataBack;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;

/**
 * 登录Cookie和带图片的表单上传：待上传的图片是 ImageUtil.path 下的 1.png、2.png ……
 */
public class CommonNetUtil {
    private static final String TAG = CommonNetUtil.class.getSimpleName();
    private static final String BOUNDARY = "----AsmFormBoundary7MA4YWxkTrZu0gW";

    /**
     * 把 "name=value" 形式的登录Cookie放进应用共用的Cookie存储，之后发往服务器的请求都带上它
     */
    public static void setCookie(String cookie) {
        int index = cookie.indexOf('=');
        HttpCookie httpCookie = new HttpCookie(cookie.substring(0, index).trim(), cookie.substring(index + 1).trim());
        httpCookie.setPath("/");
        httpCookie.setVersion(0);
        URI host = URI.create(MyApplication.getInstance().getString(R.string.host_url));
        ((CookieManager) ElementNetUtil.getCookieHandler()).getCookieStore().add(host, httpCookie);
    }

    /**
     * 以 multipart/form-data 提交 bean 的参数和图片（fileNames[i] 字段对应 (i+1).png，没有的跳过），
     * 返回的JSON解析成 bean 的解析类交给 dataBack，失败时为 null。在调用的线程里执行。
     */
    public static void Repaly(RequestBean bean, DataBack dataBack, String[] fileNames) {
        Object result = null;
        HttpURLConnection conn = null;
        try {
            ElementNetUtil.getCookieHandler();
            conn = (HttpURLConnection) new URL(bean.getRequestUrl()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (bean.getRequestDataMap() != null) {
                for (Map.Entry<String, Object> entry : bean.getRequestDataMap().entrySet()) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            for (int i = 0; fileNames != null && i < fileNames.length; i++) {
                File file = new File(ImageUtil.path, (i + 1) + ".png");
                if (!file.exists()) {
                    continue;
                }
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileNames[i]
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
                ElementNetUtil.copy(new FileInputStream(file), out);
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream json = new ByteArrayOutputStream();
                ElementNetUtil.copy(conn.getInputStream(), json);
                result = new Gson().fromJson(json.toString("UTF-8"), bean.getParseClass());
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        dataBack.getdataBack(result);
    }

    /** 删掉全部待上传的图片 */
    public static void delUploadImage() {
        File[] files = new File(ImageUtil.path).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** 删掉第 index 张（(index+1).png）待上传的图片 */
    public static void delfileName(int index) {
        new File(ImageUtil.path, (index + 1) + ".png").delete();
    }
}
