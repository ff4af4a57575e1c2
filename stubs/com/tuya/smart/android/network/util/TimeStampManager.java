// Stand-in for the Tuya SDK: the time stamp (seconds) that commands carry; with no cloud clock to follow, the phone's.
package com.tuya.smart.android.network.util;

public class TimeStampManager {

    private static final TimeStampManager instance = new TimeStampManager();

    public static TimeStampManager instance() {
        return instance;
    }

    public long getCurrentTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }
}
