package com.solmeza.multi.entity;

/**
 * app发起---结束交换数据的回复
 */
public class SwitchDataAppEndReply {
    private int step;
    private int calories;
    private int distance;
    private int avg_hr_value;
    private int max_hr_value;
    private int burn_fat_mins;
    private int aerobic_mins;
    private int limit_mins;

    public int getStep() {
        return step;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getAvg_hr_value() {
        return avg_hr_value;
    }

    public int getMax_hr_value() {
        return max_hr_value;
    }

    public int getBurn_fat_mins() {
        return burn_fat_mins;
    }

    public int getAerobic_mins() {
        return aerobic_mins;
    }

    public int getLimit_mins() {
        return limit_mins;
    }
}
