package cn.jpush.android.a;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GPS定位：开始、停止定位，记录最近一次的位置及其时间
 */
final class g implements LocationListener {

	private final LocationManager a;
	private Location b;

	g(Context context) {
		a = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * GPS是否打开
	 */
	final boolean a() {
		return a != null && a.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	final void b() {
		Location last = a.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last != null) {
			b = last;
		}
		a.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000L, 0f, this, Looper.getMainLooper());
	}

	final void c() {
		a.removeUpdates(this);
	}

	/**
	 * 最近一次的位置（JSON），没有时为null
	 */
	final String d() {
		if (b == null) {
			return null;
		}
		JSONObject object = new JSONObject();
		try {
			object.put("latitude", b.getLatitude());
			object.put("longitude", b.getLongitude());
			object.put("accuracy", b.getAccuracy());
		} catch (JSONException ignored) {
		}
		return object.toString();
	}

	/**
	 * 最近一次定位的时间
	 */
	final long e() {
		return b == null ? 0 : b.getTime();
	}

	@Override
	public final void onLocationChanged(Location location) {
		b = location;
	}
}
