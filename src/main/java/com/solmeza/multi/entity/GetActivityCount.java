package com.solmeza.multi.entity;

/**
 * 手环上的活动（运动记录）总数
 */
public class GetActivityCount {
    public int count;
}
