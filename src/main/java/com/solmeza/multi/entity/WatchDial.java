package com.solmeza.multi.entity;

/**
 * 表盘
 */
public class WatchDial {
    public int dial_id;
}
