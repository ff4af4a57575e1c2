package com.privilio.loveingrechingdoor.intelligenthardware.GasDetector.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.privilio.loveingrechingdoor.view.shapelinechart.LineChartData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

// 配网页加载 LSWifiConfig 原生库（配网本身由 Java 的 LSWifiConfig 完成）：在本包上由 Robolectric 拦下
@RunWith(RobolectricTestRunner.class)
public class GasDetectionAcTest extends DeviceTestSupport {
    private static final String SENSOR = "GAS0001";

    @Test
    public void detectorReadingAndSevenDaysAreShownAndTheDetectorIsSignedInAndUnbound() throws Exception {
        bindDevice("16", SENSOR);
        // The reading is posted before the screen opens, so its first load already has it.
        reading(SENSOR, "ch4", "12");
        final GasDetectionAc activity = openDevice("燃气报警器", GasDetectionAc.class);

        waitUntil(() -> "12".equals(text(activity, R.id.tv_shuzhi)));
        assertEquals("设备在线", text(activity, R.id.tv_isonline));
        assertEquals("燃气泄漏，请开窗通风", text(activity, R.id.tv_statue));
        // Seven points, one per day. The last holds today's 12, and the day before, with no
        // reading, holds 0.
        waitUntil(() -> points(activity.findViewById(R.id.line_chart_week)).size() == 7);
        List<LineChartData> week = points(activity.findViewById(R.id.line_chart_week));
        assertEquals(12, week.get(6).getPoint(), 0);
        assertEquals(0, week.get(5).getPoint(), 0);

        // The button reads "签到" once the sign state has loaded; only then is it clicked.
        waitUntil(() -> "签到".equals(text(activity, R.id.btn_sign)));
        signIn(activity, "16", R.id.btn_sign, R.id.btn_sign);
        unbind(activity, "16", R.id.btn_unbind);
    }

    @Test
    public void detectorWithoutReadingsShowsTheServersMessage() throws Exception {
        bindDevice("16", SENSOR);
        openDevice("燃气报警器", GasDetectionAc.class);
        // With no readings, the screen shows the server's message.
        waitUntil(() -> "设备还没有上传数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wifiIsSetUpFromTheDetectorScreenAndTheSetUpReturnsToIt() throws Exception {
        bindDevice("16", SENSOR);
        GasDetectionAc detector = openDevice("燃气报警器", GasDetectionAc.class);
        detector.findViewById(R.id.Right_tv2).performClick();
        GasConfigWifiStepOneAc guide = Robolectric.buildActivity(GasConfigWifiStepOneAc.class,
                shadowOf(detector).getNextStartedActivity()).setup().get();
        guide.findViewById(R.id.next_btn).performClick();
        GasConfigWifiStepTwoAc wifi = Robolectric.buildActivity(GasConfigWifiStepTwoAc.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();

        // The set-up screen is its own delegate.
        setUpWifi(wifi, wifi);
        // 从检测页进入（type 1）：回到检测页
        assertTrue(wifi.isFinishing());
        // Nothing new is started: the screen finishes back to the detector.
        assertNull(shadowOf(wifi).getNextStartedActivity());
    }
}
