/*
 * Holds the single result code of an auth reply. SUCCESS marks a result of 0, and a newly built
 * reply also reads 0 because the int field defaults to it.
 */
package com.solmeza.multi.entity;

public class DeviceAuthReply {
    /** 返回成功 */
    public static final int SUCCESS = 0;

    private int auth_ret_code;

    public int getAuth_ret_code() {
        return auth_ret_code;
    }

    public void setAuth_ret_code(int auth_ret_code) {
        this.auth_ret_code = auth_ret_code;
    }

    @Override
    public String toString() {
        return "DeviceAuthReply{" +
                "auth_ret_code=" + auth_ret_code +
                '}';
    }
}
