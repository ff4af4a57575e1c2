/*
 * Public-field holder for a bind message carrying OS type, OS version, clean-data flag and a bind
 * version, all of which default to 0.
 */
package com.solmeza.multi.entity;

public class DeviceBind {

    public int os_type;
    public int os_version;
    public int is_clean_data;
    public int bind_version;

    @Override
    public String toString() {
        return "DeviceBind [os_type=" + os_type + ", os_version="
                + os_version + ", is_clean_data=" + is_clean_data
                + ", bind_version=" + bind_version + "]";
    }
}
