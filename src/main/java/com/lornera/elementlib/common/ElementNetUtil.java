package com.lornera.elementlib.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.domain.ResultBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * @Class    : ElementNetUtil
 * @Function : 网络请求工具类（HTTP请求、返回JSON用Gson解析、图片下载）
 */
public class ElementNetUtil {
    private static final String TAG = ElementNetUtil.class.getSimpleName();

    /** 连接、读取超时（毫秒） */
    private static final int TIMEOUT = 15000;

    /**
     * 应用共用的Cookie存储（登录后服务端下发的会话Cookie）：没有时装上JDK的CookieManager，
     * 所有HttpURLConnection都会用它。
     */
    public static synchronized CookieHandler getCookieHandler() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
        return CookieHandler.getDefault();
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** POST：请求参数作为表单字段 */
    public static ResultBean getDataHttpPost(RequestBean bean, String hostUrl) {
        return getData(bean, hostUrl, "POST");
    }

    /** GET：请求参数作为URL查询参数 */
    public static ResultBean getDataHttpGet(RequestBean bean, String hostUrl) {
        return getData(bean, hostUrl, "GET");
    }

    public static ResultBean getDataHttpPut(RequestBean bean, String hostUrl) {
        return getData(bean, hostUrl, "PUT");
    }

    public static ResultBean getDataHttpDelete(RequestBean bean, String hostUrl) {
        return getData(bean, hostUrl, "DELETE");
    }

    /**
     * SOAP请求：应用中没有调用方，RequestBean也没有SOAP所需的方法名和命名空间，
     * 返回null（BaseHandler按无结果回调-1）。下同。
     */
    public static ResultBean getDataSoap(RequestBean bean, String hostUrl) {
        return null;
    }

    public static ResultBean getDataSoapDirect(RequestBean bean, String hostUrl) {
        return null;
    }

    public static ResultBean getDataSoapMagento(RequestBean bean, String hostUrl) {
        return null;
    }

    /**
     * 请求 hostUrl + bean.getRequestUrl()，返回的JSON解析成bean.getParseClass()；
     * HTTP错误或无法解析时只有状态码，没有对象。
     */
    private static ResultBean getData(RequestBean bean, String hostUrl, String method) {
        getCookieHandler();
        int statusCode = -1;
        Object object = null;
        String json = null;
        HttpURLConnection conn = null;
        try {
            String params = encodeParams(bean.getRequestDataMap());
            boolean inBody = "POST".equals(method) || "PUT".equals(method);
            String url = hostUrl + bean.getRequestUrl();
            if (!inBody && params.length() > 0) {
                url += "?" + params;
            }
            conn = open(url);
            conn.setRequestMethod(method);
            if (inBody) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(params.getBytes("UTF-8"));
                }
            }
            statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(conn.getInputStream(), out);
                json = out.toString("UTF-8");
                object = parser(bean.getParseClass()).fromJson(json, bean.getParseClass());
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return new ResultBean(statusCode, object, json);
    }

    /**
     * Gson解析器：子类重新声明了父类的同名字段（如code、message）时，按子类的字段解析，父类的跳过
     */
    private static Gson parser(final Class<?> parseClass) {
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            public boolean shouldSkipField(FieldAttributes f) {
                for (Class<?> c = parseClass; c != null && c != f.getDeclaringClass(); c = c.getSuperclass()) {
                    try {
                        c.getDeclaredField(f.getName());
                        return f.getDeclaringClass().isAssignableFrom(c);
                    } catch (NoSuchFieldException e) {
                        // 本类没有同名字段，继续向上找
                    }
                }
                return false;
            }

            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }

    private static String encodeParams(Map<String, Object> map) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    /**
     * 下载图片到指定文件
     *
     * @return 下载成功时为该文件，失败时为null
     */
    public static File downloadImageFile(Context context, String url, File file) {
        HttpURLConnection conn = null;
        try {
            conn = open(url);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                copy(conn.getInputStream(), fos);
            }
            return file;
        } catch (Exception e) {
            LogTool.e(TAG, e);
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    /** 把 in 全部写入 out，并关闭 in */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream is = in) {
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
    }
}
