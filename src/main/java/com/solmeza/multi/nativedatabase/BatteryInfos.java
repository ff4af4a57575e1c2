package com.solmeza.multi.nativedatabase;

public class BatteryInfos {
	public int status; // 充电状态
	public int level; // 剩余电量
	public int voltage; // 电池电压
	public int type; // 电池类型
	public int total_use_time; // 使用总时间
	public int cur_use_time; // 当前使用时间
}
