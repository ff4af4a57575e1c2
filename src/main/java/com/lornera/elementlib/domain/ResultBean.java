package com.lornera.elementlib.domain;

/**
 * @Class    : ResultBean
 * @Function : 服务端返回的结果（状态码、解析后的对象、JSON）
 */
public class ResultBean {
    private int statusCode;
    private Object object;
    private String json;

    public ResultBean(int statusCode, Object object, String json) {
        this.statusCode = statusCode;
        this.object = object;
        this.json = json;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Object getObject() {
        return object;
    }

    public String getJson() {
        return json;
    }
}
