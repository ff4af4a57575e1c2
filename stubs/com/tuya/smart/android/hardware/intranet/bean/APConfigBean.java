// Stand-in for the Tuya SDK: the Wi-Fi a gateway is told to join (serialised by fastjson).
package com.tuya.smart.android.hardware.intranet.bean;

public class APConfigBean {

    private String ssid;
    private String passwd;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
