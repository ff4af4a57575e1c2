package com.privilio.loveingrechingdoor.intelligenthardware.JKBloodPressureMeter.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 第一个使用者的保存见 ToothXueYaAcTwoTest（测量前先存下使用者） */
@RunWith(RobolectricTestRunner.class)
public class LanYaPerInfoAcTwoTest extends DeviceTestSupport {

    /** 我的智能里打开腕式血压计，它还没有使用者：首页先打开的资料页里解绑 */
    @Test
    public void unbindingClosesTheMeterAndRemovesItFromTheDevices() throws Exception {
        bindDevice("14", "JK0014");
        // The location permission is granted before the home screen opens, as in the arm meter's
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ToothXueYaAcTwo home = openDevice("腕式蓝牙血压计", ToothXueYaAcTwo.class);
        LanYaPerInfoAcTwo activity = firstProfile(home, LanYaPerInfoAcTwo.class);
        // The profile's right-hand button unbinds the meter. The test waits until the profile page
        // finishes.
        activity.findViewById(R.id.right).performClick();
        waitUntil(activity::isFinishing);

        // Unbinding from the profile also closes the home screen that opened it, and the backend
        // no longer has type 14 bound.
        assertTrue(home.isFinishing());
        assertFalse(bound("14"));
    }
}
