/*
 * Stand-in for Baidu location's LocationClientOption (com.baidu.location): how to locate. With no
 * positioning here there is nothing for the settings to act on.
 */
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
