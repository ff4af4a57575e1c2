package cn.jpush.android.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条基站记录，按JSON上报
 */
final class a {
	private int cellId;
	private int mobileCountryCode;
	private int systemId;
	private int networkId;
	private String radioType;

	/**
	 * 基站ID
	 */
	final void a(int id) {
		cellId = id;
	}

	final void b(int mcc) {
		mobileCountryCode = mcc;
	}

	/**
	 * CDMA系统识别码，相当于移动网络号
	 */
	final void c(int sid) {
		systemId = sid;
	}

	/**
	 * CDMA网络识别码，相当于位置区码
	 */
	final void d(int nid) {
		networkId = nid;
	}

	final void a(String type) {
		radioType = type;
	}

	final JSONObject a() {
		JSONObject object = new JSONObject();
		try {
			object.put("cell_id", cellId);
			object.put("location_area_code", networkId);
			object.put("mobile_country_code", mobileCountryCode);
			object.put("mobile_network_code", systemId);
			object.put("radio_type", radioType);
		} catch (JSONException ignored) {
		}
		return object;
	}

	final JSONArray b() {
		return new JSONArray().put(a());
	}

	@Override
	public final String toString() {
		return a().toString();
	}
}
