/*
 * Plain holder of four public version strings, each null until something assigns it.
 */
package com.privilio.loveingrechingdoor.handring;

public class DeviceVersion {
    public String softInfo;

    public String hwVersion;
    public String fwVersion;
    public String lastVersion;
}
