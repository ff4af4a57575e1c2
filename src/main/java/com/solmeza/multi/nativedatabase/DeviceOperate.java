/*
 * Holds an operation's type code and timeout, with constants for the four type codes the type
 * field can hold.
 */
package com.solmeza.multi.nativedatabase;

public class DeviceOperate {
	public int type; // 用来判断是哪一种操作方式（单击、双击，长按）
	public int timeOut; // 用来记录操作超时时间
	public static final int OPERATE_TYPE_CLICK = 0x01;
	public static final int OPERATE_TYPE_LONG_CLICK = 0x02;
	public static final int OPERATE_TYPE_TAP = 0x03;

	// 新手环拍一拍操作
	public static final int OPERATE_TYPE_DOUBLE_TAP = 0x04;
}
