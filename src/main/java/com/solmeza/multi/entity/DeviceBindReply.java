/*
 * Holds the result of a bind reply: a return code to compare against SUCCESS (0) or FAIL (1), plus
 * an auth length.
 */
package com.solmeza.multi.entity;

public class DeviceBindReply {

    /** 成功 */
    public static final int SUCCESS = 0;
    /** 失败 */
    public static final int FAIL = 1;

    private int bind_ret_code;

    /**
     * Only a length is carried here, not the auth code data itself. An unset length reads 0.
     */
    private int auth_length;

    public int getBind_ret_code() {
        return bind_ret_code;
    }

    public void setBind_ret_code(int bind_ret_code) {
        this.bind_ret_code = bind_ret_code;
    }

    public int getAuth_length() {
        return auth_length;
    }

    public void setAuth_length(int auth_length) {
        this.auth_length = auth_length;
    }

    @Override
    public String toString() {
        return "DeviceBindReply [bind_ret_code="
                + bind_ret_code + ", auth_length=" + auth_length + "]";
    }
}
