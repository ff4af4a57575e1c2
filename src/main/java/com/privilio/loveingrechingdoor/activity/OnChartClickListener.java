package com.privilio.loveingrechingdoor.activity;

/**
 * 折线图表的
 * 
 */
public interface OnChartClickListener {
	/**
	 * 
	 * @param position 位置
	 * @param value 值
	 */
	public void onClick(int position, float value);
}
