/*
 * Public-field holder for an auth message: OS type, OS version, clean-data flag, and an auth code
 * with its length. toString prints the code's elements through Arrays.toString.
 */
package com.solmeza.multi.entity;

import java.util.Arrays;

public class DeviceAuth {
    public int os_type;
    public int os_version;
    public int is_clean_data;
    public int auth_length;
    public int[] auth_code;

    @Override
    public String toString() {
        return "DeviceAuth [os_type=" + os_type + ", os_version="
                + os_version + ", is_clean_data=" + is_clean_data
                + ", auth_length=" + auth_length + ", auth_code="
                + Arrays.toString(auth_code) + "]";
    }
}
