package cn.jpush.android.a;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

/**
 * JPush 基站与 Wi-Fi 位置上报的用法示例（README “Start”：mvn -q -B test -Dtest=LocationReportExample）：
 * 手机在一个 CDMA 基站下、周围有两个 Wi-Fi，像推送服务那样创建一份上报（d 的具体类）并采集一次，打印上报的内容。
 * 应用本身不运行它。不是测试，mvn test 不会运行它。
 */
@RunWith(RobolectricTestRunner.class)
public class LocationReportExample {

    /** 推送服务的上报：采集完成时（d()）取出基站与 Wi-Fi 数据，推送服务把它们发给服务器，这里打印 */
    static class Report extends d {
        Report(Context context) {
            super(context, null, false, false);
        }

        @Override
        public void d() {
            System.out.println("基站: " + b());
            System.out.println("Wi-Fi: " + c());
        }
    }

    @Test
    public void reportOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // LocationReportTest shows that with these permissions denied, both the cell and the Wi-Fi
        // data come back null.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        // The first three digits are the mobile country code (460); the rest is the network code
        // (03).
        shadowOf(phone).setNetworkOperator("46003");
        CdmaCellLocation station = new CdmaCellLocation();
        // The two zeros are the station's latitude and longitude.
        station.setCellLocationData(3021, 0, 0, 13824, 21); // 基站 3021，系统 13824，网络 21
        shadowOf(phone).setCellLocation(station);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on before the scan results are set.
        wifiManager.setWifiEnabled(true);
        // Arguments are SSID, BSSID, capabilities, level in dBm and frequency in MHz: one 5 GHz
        // network and one 2.4 GHz network.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("office", "a0:b1:c2:d3:e4:f5", "", -52, 5180),
                ShadowScanResult.newInstance("guest", "a0:b1:c2:d3:e4:f6", "", -71, 2437)));

        Report report = new Report(app);
        report.f(); // 推送服务开始采集，采集完成即上报
        report.g(); // 结束采集
    }
}
