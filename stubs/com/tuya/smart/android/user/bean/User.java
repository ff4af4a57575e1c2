// Stand-in for the Tuya SDK: the signed-in Tuya user.
package com.tuya.smart.android.user.bean;

public class User {

    private final String uid;
    private String ecode;

    public User(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** 设备密钥码由云端下发；没有云端时为空 */
    public String getEcode() {
        return ecode;
    }
}
