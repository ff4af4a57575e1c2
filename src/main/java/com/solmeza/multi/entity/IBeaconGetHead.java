package com.solmeza.multi.entity;

/**
 * 获取的iBeacon head
 */
public class IBeaconGetHead {
    public int[] beacon_head;
    public int major;
    public int minor;
}
