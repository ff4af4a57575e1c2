// Stand-in for the Tuya SDK: a LAN data-point query (serialised by fastjson).
package com.tuya.smart.android.hardware.intranet.bean;

public class DpQueryBean {

    private String gwId;
    private String devId;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
