/*
 * Stand-in for Baidu location's BDLocation (com.baidu.location): one location report. No location
 * can be had here, so a report is a report of no fix: it has no address, and getCity() is null.
 */
package com.baidu.location;

public class BDLocation {

    public String getCity() {
        return null;
    }
}
