package com.solmeza.multi.entity;

/**
 * 手环上显示的运动模式
 */
public class SportModeSelectBool {
    public boolean sport_type0_walk;
    public boolean sport_type0_run;
    public boolean sport_type0_by_bike;
    public boolean sport_type0_on_foot;
    public boolean sport_type0_badminton;
    public boolean sport_type1_fitness;
    public boolean sport_type1_treadmill;
    public boolean sport_type2_basketball;
    public boolean sport_type2_footballl;
    public boolean sport_type2_tennis;
    public boolean sport_type3_dance;
}
