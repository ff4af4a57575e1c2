/*
 * Holds string constants as public static final fields, so callers share one spelling of each
 * value.
 */
package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

public class MyConst {

    /**
     * 关于蓝牙的一些常量
     */
    public static final String CMD_WRITE = "CMD_WRITE";
    /**
     * CMD_WRITE's value equals its field name but CMD_SCAN's value is "startscan", so compare
     * against the constant, not its name.
     */
    public static final String CMD_SCAN = "startscan";

    public static final String BP_1 = "SZLSD SPPLE Module";
    public static final String JKBP = "JKBP";
    public static final String BGM_1 = "JKBGM";
    public static final String BGM_2 = "1LS_G_10";
    public static final String FAT_1 = "000FatScale01";
}
