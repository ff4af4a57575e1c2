/*
 * Holds a byte array by reference, without copying, and prints it through Arrays.toString, e.g.
 * [1, -2] or null.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Arrays;

public class MacAddressInfos {
    public byte[] macaddr;

    public byte[] getMacaddr() {
        return macaddr;
    }

    public void setMacaddr(byte[] macaddr) {
        this.macaddr = macaddr;
    }

    @Override
    public String toString() {
        return "MacAddressInfos [macaddr=" + Arrays.toString(macaddr) + "]";
    }
}
