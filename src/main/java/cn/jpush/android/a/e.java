package cn.jpush.android.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * 为采集打开Wi-Fi后：Wi-Fi打开即开始扫描，扫描结果到达后记录并上报
 */
final class e extends BroadcastReceiver {

	private final d a;

	e(d provider, byte unused) {
		a = provider;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			if (a.s.a()) {
				a.s.b().startScan();
			}
		} else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
			a.b(a.s.c());
			a.d();
		}
	}
}
