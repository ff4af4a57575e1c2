package com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LanYaPerInfoAcTest extends DeviceTestSupport {
    /**
     * Kept so the unbind test can check that the meter's home closes as well.
     */
    private ToothXueYaAc home;

    /** 我的智能里打开血压计，在它的首页点名字进入资料页 */
    private LanYaPerInfoAc openProfile() throws Exception {
        bindDevice("8", "BP0008");
        home = openDevice("蓝牙血压计", ToothXueYaAc.class);
        home.findViewById(R.id.ll_name).performClick();
        LanYaPerInfoAc activity = next(home, LanYaPerInfoAc.class);
        // A filled gender marks the profile as loaded from the server.
        waitUntil(() -> text(activity, R.id.tv_gender).length() > 0);
        return activity;
    }

    @Test
    public void profileNeedsANameAndIsSaved() throws Exception {
        LanYaPerInfoAc activity = openProfile();
        // Saving with no name only raises a toast and stays on the page.
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("请编辑姓名", ShadowToast.getTextOfLatestToast());

        saveProfile(activity, "李四");

        Map<String, Object> profile = backend.devices.profile(user, "8", "1");
        assertEquals("李四", profile.get("name"));
        // saveProfile accepts the picker's default, so the saved birthday begins with "1985-".
        assertEquals("1985-", ((String) profile.get("birthday")).substring(0, 5));
    }

    @Test
    public void unbindingClosesTheMeterAndRemovesItFromTheDevices() throws Exception {
        LanYaPerInfoAc activity = openProfile();
        // Unbinding here closes both this page and the meter's home.
        activity.findViewById(R.id.right).performClick();
        waitUntil(activity::isFinishing);

        assertTrue(home.isFinishing());
        assertFalse(bound("8"));
    }
}
