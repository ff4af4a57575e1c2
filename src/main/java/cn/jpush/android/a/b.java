/*
 * Reads the serving and neighboring cell details from the TelephonyManager and turns them into
 * records and JSON arrays. The constructor registers c for cell-location and signal-strength
 * events; c clears o when the cell changes and stores the latest level in a_4. Getters such as
 * a(), e() and f() call j() to refresh the cached fields whenever o is false, while h() and b()
 * read CDMA details directly and set o on CDMA phones. c() combines the cell/RSSI pairs from d()
 * with the cached LAC, MCC and MNC, and swaps in the CDMA record from h() when e() reports one.
 */
package cn.jpush.android.a;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jpush.android.util.x;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class b {

	/**
	 * Filled once by the static block with fourteen strings, indexes 0 to 13, which the methods
	 * below use as names and keys.
	 */
	private static final String[] z;
	// 当前信号强度，由监听器更新
	int a_4;
	/**
	 * Base station id from the last CDMA read.
	 */
	private int b;
	/**
	 * Serving GSM cell id; stays 0 when the cid is 0, negative or 65535, and a 0 here makes d()
	 * return an empty array.
	 */
	private int c;
	/**
	 * True once j() has filled the CDMA fields, either through the CdmaCellLocation cast or
	 * through reflection.
	 */
	private boolean d;
	/**
	 * True when j() saw phone type 1 (GSM) together with a GsmCellLocation.
	 */
	private boolean e;
	/**
	 * Location area code of the serving GSM cell, set together with c.
	 */
	private int f;
	/**
	 * Base station latitude in degrees; for example, a raw value of 432000 divided by 14400 gives
	 * 30.0.
	 */
	private double g;
	/**
	 * Base station longitude, scaled the same way as g.
	 */
	private double i;
	/**
	 * Mobile country code: the first three digits of a five-character operator string, so "46001"
	 * gives 460.
	 */
	private int j;
	/**
	 * Mobile network code: the last two digits of that string, so 1 in the same example.
	 */
	private int k;
	/**
	 * CDMA network id.
	 */
	private int l;
	/**
	 * CDMA system id.
	 */
	private int m;
	// 是否已获取基站信息，基站变化时重置
	boolean o;
	/**
	 * Text of the last CDMA record built by h() or j().
	 */
	private String p;
	/**
	 * A record is appended on every CDMA read, and nothing in this class removes entries.
	 */
	private ArrayList<a> q = new ArrayList<a>();
	/**
	 * Registered in the constructor; stays null when the check in the constructor fails.
	 */
	private PhoneStateListener h;
	/**
	 * Set only when the check in the constructor passes, so every method that reads n depends on
	 * that check.
	 */
	private TelephonyManager n;

	// 解码字符串常量
	static {
		// Each source string is XORed character by character with a key chosen by position modulo
		// 5, then interned; step chains the fourteen sources in index order.
		String[] decoded = new String[14];
		int index = 0;
		String source = "{['B";
		int step = -1;
		outer: while (true) {
			char[] chars = source.toCharArray();
			int length = chars.length;
			int pos = 0;
			int mode;
			if (length <= 1) {
				mode = 0;
			} else {
				mode = 1;
			}
			while (true) {
				if (mode == 0) {
					int keyIndex = pos;
					char[] buffer = chars;
					while (true) {
						char ch = buffer[pos];
						int key;
						switch (keyIndex % 5) {
							case 0:
								key = 24;
								break;
							case 1:
								key = 63;
								break;
							case 2:
								key = 74;
								break;
							case 3:
								key = 35;
								break;
							default:
								key = 12;
								break;
						}
						buffer[pos] = (char) (key ^ ch);
						pos = keyIndex + 1;
						if (length != 0) {
							break;
						}
						buffer = chars;
						keyIndex = pos;
						pos = length;
					}
					mode = 1;
					continue;
				}
				// Once every character is decoded, the string is stored at index and the next
				// source is loaded.
				if (length <= pos) {
					String value = new String(chars).intern();
					switch (step) {
						case 0:
							decoded[index] = value;
							index = 2;
							source = "yQ.Qcq[dSijR#P\177qP$\015M[|\017p_G|\005b^Kz\025oC[~\036jCV";
							step = 1;
							continue outer;
						case 1:
							decoded[index] = value;
							index = 3;
							source = "\177Z>amkZ\031WmlV%M@wQ-Jxm[/";
							step = 2;
							continue outer;
						case 2:
							decoded[index] = value;
							index = 4;
							source = "\177Z>amkZ\031WmlV%M@yK#Wy|Z";
							step = 3;
							continue outer;
						case 3:
							decoded[index] = value;
							index = 5;
							source = "\177Z>amkZ\031WmlV%ME|";
							step = 4;
							continue outer;
						case 4:
							decoded[index] = value;
							index = 6;
							source = "\177Z>pukK/NE|";
							step = 5;
							continue outer;
						case 5:
							decoded[index] = value;
							index = 7;
							source = "\177Z>milH%QgQ[";
							step = 6;
							continue outer;
						case 6:
							decoded[index] = value;
							index = 8;
							source = "kV-Mmt`9W~}Q-Wd";
							step = 7;
							continue outer;
						case 7:
							decoded[index] = value;
							index = 9;
							source = "uP(J`}`$FxoP8HS{P.F";
							step = 8;
							continue outer;
						case 8:
							decoded[index] = value;
							index = 10;
							source = "yX/";
							step = 9;
							continue outer;
						case 9:
							decoded[index] = value;
							index = 11;
							source = "tP)BxqP$|mjZ+|ow[/";
							step = 10;
							continue outer;
						case 10:
							decoded[index] = value;
							index = 12;
							source = "uP(J`}`)LyvK8ZS{P.F";
							step = 11;
							continue outer;
						case 11:
							decoded[index] = value;
							index = 13;
							source = "{Z&OSq[";
							step = 12;
							continue outer;
						case 12:
							decoded[index] = value;
							z = decoded;
							break outer;
						default:
							decoded[index] = value;
							index = 1;
							source = "hW%Mi";
							step = 0;
							continue outer;
					}
				}
				mode = 0;
			}
		}
	}

	public b(Context context) {
		// Telephony is used only when cn.jpush.android.util.a.c accepts the context with z[2]. The
		// mask 18 is LISTEN_CELL_LOCATION (16) plus LISTEN_SIGNAL_STRENGTH (2), which match the
		// two callbacks that c overrides.
		if (cn.jpush.android.util.a.c(context, z[2])) {
			h = new c(this);
			n = (TelephonyManager) context.getSystemService(z[1]);
			n.listen(h, 18);
		}
	}

	/**
	 * Clears o whatever value is passed and returns false, so the next getter reruns j().
	 */
	static boolean access$5800(b collector, boolean value) {
		collector.o = false;
		return false;
	}

	/**
	 * 获取CDMA基站信息字符串
	 */
	private String h() {
		CellLocation celllocation = n.getCellLocation();
		try {
			// getNetworkOperator returns the MCC followed by the MNC. Only five-character values
			// are split, so a six-digit operator leaves j and k unchanged.
			String s = n.getNetworkOperator();
			int length = s.length();
			if (length == 5) {
				j = Integer.parseInt(s.substring(0, 3));
				k = Integer.parseInt(s.substring(3, length));
			}
			// Phone type 2 is CDMA. o is set here even when the location is not a
			// CdmaCellLocation, and that stops the getters from rerunning j() until the next cell
			// change.
			if (n.getPhoneType() == 2) {
				o = true;
				if ((celllocation instanceof CdmaCellLocation)
						&& celllocation != null) {
					CdmaCellLocation cdmalocation = (CdmaCellLocation) celllocation;
					g = cdmalocation.getBaseStationLatitude() / 14400D;
					i = cdmalocation.getBaseStationLongitude() / 14400D;
					m = cdmalocation.getSystemId();
					b = cdmalocation.getBaseStationId();
					l = cdmalocation.getNetworkId();
					String systemIdText = (new StringBuilder()).append("").append(m)
							.toString();
					x.d();
					String stationIdText = (new StringBuilder()).append("").append(b)
							.toString();
					x.d();
					String networkIdText = (new StringBuilder()).append("").append(l)
							.toString();
					x.d();
					a cellRecord = new a();
					cellRecord.a(b);
					cellRecord.d(l);
					cellRecord.c(m);
					// Parses the MCC from s again; a string shorter than three characters throws,
					// and the method then returns null.
					cellRecord.b(Integer.parseInt(s.substring(0, 3)));
					cellRecord.a(z[0]);
					q.add(cellRecord);
					String recordText = (new StringBuilder()).append("")
							.append(cellRecord.a()).toString();
					x.c();
					// Caches the record text in p and returns it; c() parses this text back into a
					// JSON object.
					p = cellRecord.toString();
					return p;
				}
			}
		} catch (Exception exception) {
		}
		// Reached for non-CDMA phones, for non-CDMA locations and after any exception.
		return null;
	}

	private int i() {
		// j() never sets o itself, so until h() or b() runs, this refresh repeats on every call.
		if (!o)
			j();
		return c;
	}

	/**
	 * 获取当前手机相连的基站信息
	 */
	private void j() {
		// Clears the flags and IDs first so a failed or non-GSM read reports zeros instead of
		// stale values; the CDMA fields b, g, i, l and m are not cleared.
		e = false;
		d = false;
		c = 0;
		f = 0;
		j = 0;
		k = 0;
		CellLocation loc = n.getCellLocation();
		// With no cell location, every cleared value stays at zero.
		if (loc != null) {
			if (n.getPhoneType() == 1
					&& (loc instanceof GsmCellLocation)) {
				e = true;
				GsmCellLocation gsmcell = (GsmCellLocation) loc;
				int cid = gsmcell.getCid();
				// Only positive cids other than 65535 are accepted; otherwise c and f stay 0.
				if (cid > 0 && cid != 65535) {
					c = cid;
					f = gsmcell.getLac();
				}
			}
			try {
				String networkOperator = n.getNetworkOperator();
				int length = networkOperator.length();
				if (length == 5) {
					j = Integer.parseInt(networkOperator.substring(0, 3));
					k = Integer.parseInt(networkOperator.substring(3, length));
				}
				if (n.getPhoneType() == 2) {
					if ((loc instanceof CdmaCellLocation)) {
						if (loc != null) {
							CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) loc;
							g = cdmaCellLocation.getBaseStationLatitude() / 14400D;
							i = cdmaCellLocation.getBaseStationLongitude() / 14400D;
							m = cdmaCellLocation.getSystemId();
							b = cdmaCellLocation.getBaseStationId();
							l = cdmaCellLocation.getNetworkId();
							String systemIdText = (new StringBuilder()).append("")
									.append(m).toString();
							x.d();
							String stationIdText = (new StringBuilder()).append("")
									.append(b).toString();
							x.d();
							String networkIdText = (new StringBuilder()).append("")
									.append(l).toString();
							x.d();
							a cellRecord = new a();
							cellRecord.a(b);
							cellRecord.d(l);
							cellRecord.c(m);
							// Unlike h() and b(), this guards the MCC parse against short operator
							// strings.
							if (networkOperator != null
									&& networkOperator.length() >= 3) {
								cellRecord.b(Integer.parseInt(networkOperator
										.substring(0, 3)));
							}
							cellRecord.a(z[0]);
							q.add(cellRecord);
							String recordText = (new StringBuilder()).append("")
									.append(cellRecord.a()).toString();
							x.c();
							p = cellRecord.toString();
							d = true;
						}
					} else {
						// When the location is not a CdmaCellLocation, the same values are read by
						// reflection through no-argument methods named in z. Latitude and
						// longitude are then stored without the 14400 scaling.
						Class cellclass = loc.getClass();
						Method method = cellclass.getMethod(
								z[5],
								new Class[0]);
						Method method1 = cellclass.getMethod(
								z[6],
								new Class[0]);
						Method method2 = cellclass.getMethod(
								z[7],
								new Class[0]);
						Object args[] = new Object[0];
						b = ((Integer) method.invoke(loc, args)).intValue();
						m = ((Integer) method1.invoke(loc, args)).intValue();
						l = ((Integer) method2.invoke(loc, args)).intValue();
						Method method3 = cellclass.getMethod(
								z[4],
								new Class[0]);
						Method method4 = cellclass.getMethod(
								z[3],
								new Class[0]);
						g = ((Integer) method3.invoke(loc, args)).intValue();
						i = ((Integer) method4.invoke(loc, args)).intValue();
						d = true;
					}
				}
			} catch (Exception exception) {
				// Any failure, including a missing reflected method, is logged through x.j(), and
				// the fields set so far keep their values.
				x.j();
			}
		}
	}
	
	/**
	 * 获取基站ID
	 */
	public final int a() {
		if (!o)
			j();
		return b;
	}
	
	/**
	 * 获取CDMA基站信息JSON
	 */
	public final JSONArray b() {
		CellLocation celllocation = n.getCellLocation();
		try {
			String s = n.getNetworkOperator();
			int length = s.length();
			if (length == 5) {
				j = Integer.parseInt(s.substring(0, 3));
				k = Integer.parseInt(s.substring(3, length));
			}
			// Follows h() step for step, but returns the JSON array of the record instead of
			// caching its text in p.
			if (n.getPhoneType() == 2) {
				o = true;
				if ((celllocation instanceof CdmaCellLocation)
						&& celllocation != null) {
					CdmaCellLocation cdmalocation = (CdmaCellLocation) celllocation;
					g = cdmalocation.getBaseStationLatitude() / 14400D;
					i = cdmalocation.getBaseStationLongitude() / 14400D;
					m = cdmalocation.getSystemId();
					b = cdmalocation.getBaseStationId();
					l = cdmalocation.getNetworkId();
					String systemIdText = (new StringBuilder()).append("").append(m)
							.toString();
					x.d();
					String stationIdText = (new StringBuilder()).append("").append(b)
							.toString();
					x.d();
					String networkIdText = (new StringBuilder()).append("").append(l)
							.toString();
					x.d();
					a cellRecord = new a();
					cellRecord.a(b);
					cellRecord.d(l);
					cellRecord.c(m);
					cellRecord.b(Integer.parseInt(s.substring(0, 3)));
					cellRecord.a(z[0]);
					q.add(cellRecord);
					return cellRecord.b();
				}
			}
		} catch (Exception exception) {
		}
		return null;
	}
	
	/**
	 * 获取邻近基站JSON
	 */
	public final JSONArray c() {
		JSONArray jsonArrayNeighbor = new JSONArray();
		// Pairs of cid and RSSI from d(); the first pair is the serving cell, with signal a_4.
		int arrays[] = d();
		if (!o)
			j();
		double lac = f;
		if (!o)
			j();
		int mcc = j;
		if (!o)
			j();
		int mnc = k;
		// An empty or single-entry result is replaced by the serving cid with -60. Because -60
		// lies outside 0..31, its signal becomes 0.
		if (arrays == null || arrays.length < 2) {
			arrays = (new int[] { c, -60 });
		}
		int signal;
		// The test index <= 4 limits the output to three pairs, which start at indices 0, 2 and 4.
		for (int index = 0; index < arrays.length && index <= 4; index += 2) {
			signal = arrays[index + 1];
			// Values in 0..31 are treated as ASU and mapped to dBm; for example, 10 gives 2*10-113
			// = -93.
			if (signal >= 0 && signal <= 31) {
				signal = 2 * signal - 113;
			} else {
				signal = 0;
			}
			try {
				JSONObject obj = new JSONObject();
				// The keys come from z, and every entry carries the same cached lac, mcc and mnc.
				obj.put(z[13], arrays[index]);
				obj.put(z[11], lac);
				obj.put(z[12], mcc);
				obj.put(z[9], mnc);
				obj.put(z[8], signal);
				obj.put(z[10], 0);
				jsonArrayNeighbor.put(obj);
			} catch (Exception exception) {
				exception.getMessage();
				x.f();
			}
		}
		// When CDMA data exists, the whole neighbor array is replaced by one element parsed from
		// the text h() returns. If building that element throws, the exception is swallowed and
		// the neighbor array is returned.
		boolean f = e();
		if (f) {
			try {
				JSONObject object1 = new JSONObject(h());
				JSONArray jsonArrayCdmaCell = new JSONArray();
				jsonArrayNeighbor = jsonArrayCdmaCell.put(object1);
			} catch (Exception e) {
			}
		}

		return jsonArrayNeighbor;
	}

	
	/**
	 * Returns an empty array when i() is 0, only the cid when no neighbor list is available, and
	 * otherwise [cid, a_4, cid1, rssi1, ...].
	 */
	public final int[] d() {
		int[] arrInts = new int[0];
		if (i() == 0)
			arrInts = new int[0];
		else {
		
			List<NeighboringCellInfo> list = n.getNeighboringCellInfo();
			if (list == null || list.size() == 0)
				arrInts = (new int[] { i() });
			else {
				int neighborCount = list.size();
				// Two slots per neighbor plus two for the serving cell. With 3 neighbors and one
				// rejected, the buffer holds 8 slots and index ends at 6.
				int size = neighborCount * 2 + 2;
				int buffer[] = new int[size];
				buffer[0] = i();
				buffer[1] = a_4;
				int index = 2;
				for (NeighboringCellInfo neighboringcellinfo : list) {
					int cid = neighboringcellinfo.getCid();
					// Neighbors whose cid is 0, negative or 65535 are skipped, which is why the
					// buffer is trimmed afterwards.
					if (cid > 0 && cid != 65535) {
						buffer[index++] = cid;
						buffer[index++] = neighboringcellinfo.getRssi();
					}
				}
				int[] newArrInts = new int[index];
				System.arraycopy(buffer, 0, newArrInts, 0, index);
				arrInts = newArrInts;
			}
		}
		return arrInts;
	}

	/**
	 * 获取是否已取得CDMA基站信息
	 */
	public final boolean e() {
		if (!o)
			j();
		return d;
	}

	/**
	 * 获取是否gsm机型
	 */
	public final boolean f() {
		if (!o)
			j();
		return e;
	}

	public final float g() {
		// Returns 1.0F in every case; on GSM phones without CDMA data, the call to d() only
		// refreshes the cell readings through i().
		if (!e() && f())
			d();
		float f1 = 1.0F;

		return f1;
	}

}
