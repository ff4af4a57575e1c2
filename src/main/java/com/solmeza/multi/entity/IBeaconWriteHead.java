/*
 * Describes a beacon header write: three boolean flags say whether the head bytes, the major value
 * and the minor value are to change, next to the values themselves. The fields are public and also
 * have accessors. The single constructor takes all six, so a caller must supply values even for
 * parts whose flag is false.
 */
package com.solmeza.multi.entity;

import java.util.Arrays;

public class IBeaconWriteHead {
    /**
     * Each flag and its value are separate fields. Nothing here clears a value when its flag is
     * false or checks the length of beacon_head.
     */
    public boolean modify_head;
    public boolean modify_major;
    public boolean modify_minor;
    public int[] beacon_head;
    public int major;
    public int minor;

    public IBeaconWriteHead(boolean modify_head, boolean modify_major, boolean modify_minor, int[] beacon_head, int major,
                            int minor) {
        this.modify_head = modify_head;
        this.modify_major = modify_major;
        this.modify_minor = modify_minor;
        // Keeps the caller's array reference rather than a copy.
        this.beacon_head = beacon_head;
        this.major = major;
        this.minor = minor;
    }

    public boolean isModify_head() {
        return modify_head;
    }

    public void setModify_head(boolean modify_head) {
        this.modify_head = modify_head;
    }

    public boolean isModify_major() {
        return modify_major;
    }

    public void setModify_major(boolean modify_major) {
        this.modify_major = modify_major;
    }

    public boolean isModify_minor() {
        return modify_minor;
    }

    public void setModify_minor(boolean modify_minor) {
        this.modify_minor = modify_minor;
    }

    public int[] getBeacon_head() {
        return beacon_head;
    }

    public void setBeacon_head(int[] beacon_head) {
        this.beacon_head = beacon_head;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    @Override
    public String toString() {
        // beacon_head is printed element by element through Arrays.toString, or as null.
        return "IBeaconWriteHead [modify_head=" + modify_head
                + ", modify_major=" + modify_major + ", modify_minor="
                + modify_minor + ", beacon_head="
                + Arrays.toString(beacon_head) + ", major=" + major
                + ", minor=" + minor + "]";
    }

}
