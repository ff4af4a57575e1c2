// Stand-in for the Tuya SDK: a request to a gateway on the LAN (gateway, frame type, payload).
package com.tuya.smart.security.device.request;

public class HRequest2 {

    private String gwId;
    private int type;
    private byte[] data;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
