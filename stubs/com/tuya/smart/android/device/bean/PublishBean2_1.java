// Stand-in for the Tuya SDK: a data-point publish of protocol 2.1 (serialised by fastjson).
package com.tuya.smart.android.device.bean;

public class PublishBean2_1 {

    private Object data;
    private int protocol;
    private long t;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }
}
