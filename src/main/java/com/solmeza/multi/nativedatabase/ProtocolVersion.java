/*
 * Bare public holder for major, minor, date and release values.
 */
package com.solmeza.multi.nativedatabase;

public class ProtocolVersion {
    public int major;
    public int minor;
    public int date;
    public boolean release;
}
