/*
 * Holds the fields of a bind/auth request: operating system type, version, a clean-data flag and
 * an auth code with its length. Type, version and flag start from the class constants (1, 2 and
 * 1), so a new object needs only the code set. The length is either derived from the array or
 * given by the caller. Setters change one field at a time and do not keep the code and its length
 * in step.
 */
package com.solmeza.multi.entity;

import java.util.Arrays;

/**
 * @param os_type        操作系统类型, 1表示Android
 * @param os_version     操作系统版本
 * @param is_clean_data  是否删除数据
 * @param auth_length    认证码长度
 * @param auth_code      认证码数据
 */
public class BindAuth {

    /** 1表示Android */
    public static final int OS_TYPE_ANDROID = 1;
    /** 操作系统版本 */
    public static final int OS_VERSION = 2;
    /** 是否删除数据 */
    public static final int CLEAN_DATA_FALG = 1;

    /** 操作系统类型 */
    private int os_type = OS_TYPE_ANDROID;
    /** 操作系统版本 */
    private int os_version = OS_VERSION;
    /** 是否删除数据 */
    private int is_clean_data = CLEAN_DATA_FALG;
    /** 认证码长度 */
    private int auth_length;
    /** 认证码数据 */
    private int[] auth_code;

    public BindAuth() {

    }

    /**
     * The length follows the array: a 4-element code gives 4, while null or an empty array both
     * give 0, so a missing array never has a nonzero length.
     */
    public BindAuth(int[] auth_code) {
        this.auth_code = auth_code;
        this.auth_length = (auth_code != null && auth_code.length > 0) ? auth_code.length : 0;
    }

    /**
     * Stores both values as given, with no check that auth_length matches auth_code.length.
     */
    public BindAuth(int auth_length, int[] auth_code) {
        this.auth_length = auth_length;
        this.auth_code = auth_code;
    }

    public int getOs_type() {
        return os_type;
    }

    public void setOs_type(int os_type) {
        this.os_type = os_type;
    }

    public int getOs_version() {
        return os_version;
    }

    public void setOs_version(int os_version) {
        this.os_version = os_version;
    }

    public int getIs_clean_data() {
        return is_clean_data;
    }

    public void setIs_clean_data(int is_clean_data) {
        this.is_clean_data = is_clean_data;
    }

    public int getAuth_length() {
        return auth_length;
    }

    public void setAuth_length(int auth_length) {
        this.auth_length = auth_length;
    }

    public int[] getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(int[] auth_code) {
        this.auth_code = auth_code;
    }

    @Override
    public String toString() {
        return "DeviceAuth{" +
                "os_type=" + os_type +
                ", os_version=" + os_version +
                ", is_clean_data=" + is_clean_data +
                ", auth_length=" + auth_length +
                ", auth_code=" + Arrays.toString(auth_code) +
                '}';
    }
}
