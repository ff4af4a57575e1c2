package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static org.junit.Assert.assertTrue;

import cn.pelsanor.asm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 第一个使用者的保存见 ToothWeightAcTwoTest（称量前先存下使用者） */
@RunWith(RobolectricTestRunner.class)
public class ToothWeightPersonInfoAcTwoTest extends BtFatScaleTestSupport {

    @Test
    public void leavingTheFirstUsersProfileLeavesTheScale() throws Exception {
        ToothWeightAcTwo home = openHome(ToothWeightAcTwo.class, "10");
        ToothWeightPersonInfoAcTwo profile = firstProfile(home, ToothWeightPersonInfoAcTwo.class);
        // Nothing is filled in. Without a saved user, backing out of the first profile closes the
        // home page as well.
        profile.findViewById(R.id.back_tv).performClick();
        assertTrue(profile.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void unbindingClosesTheScaleAndUnbindsIt() throws Exception {
        unbind(openHome(ToothWeightAcTwo.class, "10"), ToothWeightPersonInfoAcTwo.class, "10");
    }
}
