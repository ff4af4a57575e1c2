package com.lornera.elementlib.domain;

import android.content.Context;

import java.util.Map;

/**
 * @Class    : RequestBean
 * @Function : 请求服务端数据的参数
 */
public class RequestBean {
    /** context */
    private Context context;

    /** 请求地址（拼在hostUrl之后） */
    private String requestUrl;

    /** 请求参数 */
    private Map<String, Object> requestDataMap;

    /** 返回JSON解析成的类 */
    private Class<?> parseClass;

    /** 是否加密 */
    private boolean needEncrypting;

    /** 请求方式 */
    private int httpType;

    public void setContext(Context context) {
        this.context = context;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public Map<String, Object> getRequestDataMap() {
        return requestDataMap;
    }

    public void setRequestDataMap(Map<String, Object> requestDataMap) {
        this.requestDataMap = requestDataMap;
    }

    public Class<?> getParseClass() {
        return parseClass;
    }

    public void setParseClass(Class<?> parseClass) {
        this.parseClass = parseClass;
    }

    public void setNeedEncrypting(boolean needEncrypting) {
        this.needEncrypting = needEncrypting;
    }

    public void setHttpType(int httpType) {
        this.httpType = httpType;
    }
}
