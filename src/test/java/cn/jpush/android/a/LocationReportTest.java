package cn.jpush.android.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {
    /**
     * CHANGE_WIFI_STATE is also listed, so the deny test withholds it as well.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These start null. The deny test expects them to remain null after the report, which rules
     * out empty arrays.
     */
    private JSONArray reportedCells;
    private JSONArray reportedWifi;
    /**
     * Each collect() must produce exactly one report; both tests assert 1.
     */
    private int reports;

    @Before
    public void phoneOnAGsmCellWithWifi() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        // Read back in the report as mobile_country_code 460 and mobile_network_code 1.
        shadowOf(telephony).setNetworkOperator("46001");
        GsmCellLocation cell = new GsmCellLocation();
        // Reported as location_area_code 9501 and cell_id 12345.
        cell.setLacAndCid(9501, 12345);
        shadowOf(telephony).setCellLocation(cell);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // The BSSID is reported as mac_address, and the level −45 as signal_strength.
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("home", "00:11:22:33:44:55", "", -45, 2412)));
    }

    /**
     * 采集一次：采集完成时上报（d()）基站和Wi-Fi数据
     */
    private void collect() {
        d collector = new d(app, null, false, false) {
            @Override
            public void d() {
                reports++;
                reportedCells = b();
                reportedWifi = c();
            }
        };
        collector.f();
        collector.g();
    }

    @Test
    public void reportHoldsTheCellAndTheWifiAround() throws Exception {
        // Permissions are set in each test, not in @Before, so each test can choose to grant or
        // deny.
        shadowOf(app).grantPermissions(PERMISSIONS);
        collect();

        assertEquals(1, reports);
        // Only the first element is checked, since the phone has one cell and one network.
        JSONObject cell = reportedCells.getJSONObject(0);
        assertEquals(12345, cell.getInt("cell_id"));
        assertEquals(9501, cell.getInt("location_area_code"));
        assertEquals(460, cell.getInt("mobile_country_code"));
        assertEquals(1, cell.getInt("mobile_network_code"));
        JSONObject wifi = reportedWifi.getJSONObject(0);
        assertEquals("00:11:22:33:44:55", wifi.getString("mac_address"));
        assertEquals(-45, wifi.getInt("signal_strength"));
    }

    @Test
    public void withoutPermissionsTheReportCarriesNoCellOrWifi() {
        shadowOf(app).denyPermissions(PERMISSIONS);
        collect();

        assertEquals(1, reports);
        assertNull(reportedCells);
        assertNull(reportedWifi);
    }
}
