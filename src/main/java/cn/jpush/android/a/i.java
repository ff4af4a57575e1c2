package cn.jpush.android.a;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Wi-Fi：是否打开，扫描结果转为JSON
 */
final class i {

	private final WifiManager a;

	i(Context context) {
		a = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	final boolean a() {
		return a.isWifiEnabled();
	}

	final WifiManager b() {
		return a;
	}

	final JSONArray c() {
		JSONArray array = new JSONArray();
		List<ScanResult> results = a.getScanResults();
		if (results != null) {
			for (ScanResult result : results) {
				JSONObject object = new JSONObject();
				try {
					object.put("mac_address", result.BSSID);
					object.put("ssid", result.SSID);
					object.put("signal_strength", result.level);
				} catch (JSONException ignored) {
				}
				array.put(object);
			}
		}
		return array;
	}
}
