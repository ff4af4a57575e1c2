package com.privilio.loveingrechingdoor.intelligenthardware.JKBloodPressureMeter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LanYaPerInfoAcTwoTest extends DeviceTestSupport {
    private ToothXueYaAcTwo home;

    /** 我的智能里打开腕式血压计，它还没有使用者：首页先打开资料页（flag no） */
    private LanYaPerInfoAcTwo openProfile() throws Exception {
        bindDevice("14", "JK0014");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        home = openDevice("腕式蓝牙血压计", ToothXueYaAcTwo.class);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        LanYaPerInfoAcTwo activity = next(home, LanYaPerInfoAcTwo.class);
        assertEquals("no", activity.getIntent().getStringExtra("flag"));
        waitUntil(() -> text(activity, R.id.tv_gender).length() > 0);
        return activity;
    }

    @Test
    public void firstUserOfTheMeterIsSaved() throws Exception {
        LanYaPerInfoAcTwo activity = openProfile();
        type(activity, R.id.tv_name, "赵六");
        activity.findViewById(R.id.tv_birthday).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_save).performClick();
        waitUntil(activity::isFinishing);

        Map<String, Object> profile = backend.devices.profile(user, "14", "1");
        assertEquals("赵六", profile.get("name"));
        assertEquals("1985-", ((String) profile.get("birthday")).substring(0, 5));
    }

    @Test
    public void unbindingClosesTheMeterAndRemovesItFromTheDevices() throws Exception {
        LanYaPerInfoAcTwo activity = openProfile();
        activity.findViewById(R.id.right).performClick();
        waitUntil(activity::isFinishing);

        assertTrue(home.isFinishing());
        assertFalse(bound("14"));
    }
}
