/*
 * Callback that reports a tapped list item by its position only.
 */
package com.privilio.loveingrechingdoor.activity;

/**
 * 数据列表的item点击事件监听
 */
public interface OnItemClickListener {
	public void onItemClick(int position);
}
