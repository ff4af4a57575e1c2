/*
 * Remembers, for each device address, a true/false mark for each of three alert kinds, kept in
 * three separate maps. insert sets a mark to true and clear sets it to false. isConn, isOut and
 * isDisConn read a mark and treat an unknown address as false. processFilter resets all three
 * marks when told the device is connected. Entries are overwritten but never removed, so every
 * address seen stays in the maps.
 */
package com.wellelio.nut.api.ble.filter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AlertFilter {
    /**
     * insert and clear silently ignore any type value other than these three.
     */
    public static final int TYPE_CONNECT = 1;
    public static final int TYPE_OUT_RANGE = 2;
    public static final int TYPE_DISCONNECT = 3;
    private Map<String, Boolean> mAlertConnect;
    private Map<String, Boolean> mAlertOutRange;
    private Map<String, Boolean> mAlertDisconnect;

    public AlertFilter() {
        mAlertConnect = new HashMap<>();
        mAlertOutRange = new HashMap<>();
        mAlertDisconnect = new HashMap<>();
    }

    /**
     * A null or empty address is ignored, since TextUtils.isEmpty returns true for both.
     */
    public void insert(final int type, final String addr) {
        if (!TextUtils.isEmpty(addr)) {
            switch (type) {
                case TYPE_CONNECT:
                    mAlertConnect.put(addr, true);
                    break;
                case TYPE_OUT_RANGE:
                    mAlertOutRange.put(addr, true);
                    break;
                case TYPE_DISCONNECT:
                    mAlertDisconnect.put(addr, true);
                    break;
            }

        }
    }

    public void clear(final int type, final String addr) {
        if (!TextUtils.isEmpty(addr)) {
            switch (type) {
                case TYPE_CONNECT:
                    mAlertConnect.put(addr, false);
                    break;
                case TYPE_OUT_RANGE:
                    mAlertOutRange.put(addr, false);
                    break;
                case TYPE_DISCONNECT:
                    mAlertDisconnect.put(addr, false);
                    break;
            }

        }

    }

    /**
     * With isConn false nothing changes, so marks survive a disconnect report and are reset only
     * by a later connected one.
     */
    public void processFilter(String addr, boolean isConn) {
        if (isConn) {
            clear(TYPE_CONNECT, addr);
            clear(TYPE_OUT_RANGE, addr);
            clear(TYPE_DISCONNECT, addr);
        }
    }
    /**
     * An address never inserted or cleared has no entry, and the null that get returns is reported
     * as false.
     */
    public boolean isConn(String addr) {
        if (mAlertConnect != null && !TextUtils.isEmpty(addr)) {
            Boolean isFilter = mAlertConnect.get(addr);
            return isFilter != null ? isFilter : false;
        }
        return false;
    }

    public boolean isOut(String addr) {
        if (mAlertOutRange != null && !TextUtils.isEmpty(addr)) {
            Boolean isFilter = mAlertOutRange.get(addr);
            return isFilter != null ? isFilter : false;
        }
        return false;
    }

    public boolean isDisConn(String addr) {
        if (mAlertDisconnect != null && !TextUtils.isEmpty(addr)) {
            Boolean isFilter = mAlertDisconnect.get(addr);
            return isFilter != null ? isFilter : false;
        }
        return false;
    }
}
