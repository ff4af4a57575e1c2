/*
 * Forwards telephony callbacks to b: a cell change clears o so the next read rescans, and each
 * signal event stores its level.
 */
package cn.jpush.android.a;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;

/**
 * 状态监听器
 */
final class c extends PhoneStateListener {
	
	final b a;

	c(b collector) {
		super();
		a = collector;
	}
	
	/**
	 * 基站变化，设置为false，用于重新获取
	 */
	@Override
	public final void onCellLocationChanged(CellLocation celllocation) {
		a.o = false;
	}
	
	/**
	 * 记录信号等级
	 */
	@Override
	public final void onSignalStrengthChanged(int level) {
		a.a_4 = level;
	}

}
