package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetBindDeviceBean;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FateScaleMatchActivityTest extends DeviceTestSupport {

    /** 智能设备列表里点健康监测的体脂秤时打开的绑定页 */
    private FateScaleMatchActivity open() throws Exception {
        // Opened through the device list by category and device name, as a user would reach it.
        return bindingScreen("健康监测", "WiFi智能体脂秤", FateScaleMatchActivity.class);
    }

    @Test
    public void scaleBoundByItsNumberLeadsThroughTheWifiGuideToItsHome() throws Exception {
        logIn("13800000001", "123456");
        FateScaleMatchActivity activity = open();
        type(activity, R.id.asmm_et, "FAT01");
        activity.findViewById(R.id.match_btn).performClick();
        // A successful bind closes the page. Only after that is the scale listed as the account's
        // first device.
        waitUntil(activity::isFinishing);
        assertEquals("FAT01", post(R.string.smart_url, "GetBindDeviceList", GetBindDeviceBean.class).getResult().get(0).getDeviceid());

        // The bind page hands over to the WiFi guide, not straight to the home.
        Intent toGuide = shadowOf(activity).getNextStartedActivity();
        assertEquals(FateScaleNewMatchActivity.class.getName(), toGuide.getComponent().getClassName());
        FateScaleNewMatchActivity guide = Robolectric.buildActivity(FateScaleNewMatchActivity.class, toGuide).setup().get();
        // Skipping the guide must still lead to the scale's home.
        guide.findViewById(R.id.btn_skip).performClick();
        assertEquals(NewMyFatScaleHomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scaleOfAnotherAccountIsRefused() throws Exception {
        // Another account binds FAT01 first, so the later bind by the first account must be
        // refused.
        logIn("13800000002", "123456");
        post(R.string.host_url, "UserBindFatScale", BaseParserBean.class, "value", "FAT01");
        logIn("13800000001", "123456");
        FateScaleMatchActivity activity = open();
        type(activity, R.id.asmm_et, "FAT01");
        activity.findViewById(R.id.match_btn).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("该设备已被绑定", ShadowToast.getTextOfLatestToast());
        // The bind page stays open after a refusal, so another number can be entered.
        assertFalse(activity.isFinishing());
    }
}
