/*
 * Holds one string key constant, DEFAULT_RSSI, for shared lookups.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.NutritiveScale.utils;

public class Config {

    public static final String DEFAULT_RSSI = "DEFAULT_RSSI";

}
