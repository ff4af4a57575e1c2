/*
 * Holds one mutable static field shared process-wide, null until assigned.
 */
package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

/**
 * 关于蓝牙一些参数
 *
 */
public class MyPara {
    public static String deviceName = null;
}
