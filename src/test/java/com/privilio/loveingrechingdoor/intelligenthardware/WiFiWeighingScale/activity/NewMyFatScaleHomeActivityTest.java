package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import static com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport.setUpWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import com.privilio.loveingrechingdoor.mine.myfund.activity.IGoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewMyFatScaleHomeActivityTest extends FatHomeTestSupport {

    /** 首页打开着，用户去看资料，秤称了一次，用户回到首页 */
    private void weighedMeanwhile(NewMyFatScaleHomeActivity home, String weight) throws Exception {
        // Only the start of the profile page is recorded, so the home stays the current page while
        // the scale sends a reading.
        home.findViewById(R.id.ll_name).performClick();
        assertEquals(NewMyFatHomeInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        reading("FAT01", "userno", "1", "weight", weight);
        // Returning to the device makes the home reload and pick up the weighing sent while it was
        // in the background.
        backToDevice();
    }

    @Test
    public void firstUseShowsTheFirstWeighingAndThenComparesWithThePreviousOne() throws Exception {
        // The scale is bound with no weighings, to show the home's first-use state.
        bindScale();
        NewMyFatScaleHomeActivity activity = openDevice("WiFi智能体脂秤", NewMyFatScaleHomeActivity.class);
        waitUntil(() -> text(activity, R.id.tv_name).length() > 0);
        assertEquals("用户0001", text(activity, R.id.tv_name));

        weighedMeanwhile(activity, "62.5");
        View ring = activity.findViewById(R.id.ring_probar);
        // The ring's centre text is read by reflection, so the view must keep a method named
        // getCenterText.
        waitUntil(() -> "62.5".equals(ReflectionHelpers.callInstanceMethod(ring, "getCenterText")));
        // With only one weighing there is nothing to compare, so the memo stays empty.
        assertEquals("", text(activity, R.id.tv_show_memo));

        weighedMeanwhile(activity, "64.0");
        // 64.0 − 62.5 = 1.5, reported as a gain over the previous weighing.
        waitUntil(() -> "比上次重1.5kg".equals(text(activity, R.id.tv_show_memo)));
        activity.findViewById(R.id.back_tv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wifiIsSetUpFromTheHomeAndTheHomeOpensAgain() throws Exception {
        NewMyFatScaleHomeActivity activity = openHome();
        activity.findViewById(R.id.wifiset_tv).performClick();
        FateScaleWifiSetActivity wifi = Robolectric.buildActivity(FateScaleWifiSetActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        setUpWifi(wifi, wifi);
        // Unlike the blood pressure meter, the scale's WiFi set-up opens its home again instead of
        // just finishing.
        assertEquals(NewMyFatScaleHomeActivity.class.getName(), shadowOf(wifi).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInEarnsPointsOnceADay() throws Exception {
        NewMyFatScaleHomeActivity activity = openHome();
        Backend.User user = backend.userByPhone("13800000001");
        activity.findViewById(R.id.ima_sign).performClick();
        // The wait matches the message, because another alert dialog may be the latest one before
        // the sign-in dialog appears.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("签到"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("签到获得" + backend.devices.signPoints() + "积分!\n明天再来哦", shadowOf(dialog).getMessage().toString());
        assertEquals(backend.devices.signPoints(), user.smartVcurrency);
        // The dialog's positive button leads to the points page.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent toPoints = shadowOf(activity).getNextStartedActivity();
        assertEquals(IGoldActivity.class.getName(), toPoints.getComponent().getClassName());

        // A second sign-in on the same day is refused with a toast, and the balance stays at one
        // credit.
        activity.findViewById(R.id.ima_sign).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天还没有脂肪数据\n请测量后再签到", ShadowToast.getTextOfLatestToast());
        assertEquals(backend.devices.signPoints(), user.smartVcurrency);
    }
}
