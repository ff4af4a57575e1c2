package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.pelsanor.asm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToothWeightPersonInfoAcTwoTest extends BtFatScaleTestSupport {

    @Test
    public void firstUserIsSavedForTheSecondScale() throws Exception {
        saveFirstUser(openHome(ToothWeightAcTwo.class, "10"), ToothWeightPersonInfoAcTwo.class);
        assertEquals("175", backend.devices.profile(user, "10", "1").get("height"));
        assertNull(backend.devices.profile(user, "9", "1"));
    }

    @Test
    public void leavingTheFirstUsersProfileLeavesTheScale() throws Exception {
        ToothWeightAcTwo home = openHome(ToothWeightAcTwo.class, "10");
        ToothWeightPersonInfoAcTwo profile = Robolectric.buildActivity(ToothWeightPersonInfoAcTwo.class, profileOpenedBy(home)).setup().get();
        profile.findViewById(R.id.back_tv).performClick();
        assertTrue(profile.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void unbindingClosesTheScaleAndUnbindsIt() throws Exception {
        unbind(openHome(ToothWeightAcTwo.class, "10", "张三", "175"), ToothWeightPersonInfoAcTwo.class, "10");
    }
}
