// Stand-in for the Tuya SDK: a gateway as its UDP broadcast announces it (parsed by fastjson).
package com.tuya.smart.android.hardware.intranet.bean;

public class HgwBean {

    private String version;
    private long lastSeenTime;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLastSeenTime(long lastSeenTime) {
        this.lastSeenTime = lastSeenTime;
    }
}
