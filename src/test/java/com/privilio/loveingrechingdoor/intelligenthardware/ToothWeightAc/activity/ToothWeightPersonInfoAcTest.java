package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.pelsanor.asm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 第一个使用者的保存见 ToothWeightAcTest（称量前先存下使用者） */
@RunWith(RobolectricTestRunner.class)
public class ToothWeightPersonInfoAcTest extends BtFatScaleTestSupport {

    @Test
    public void anUnfinishedProfileIsNotSavedAndLeavingItLeavesTheScale() throws Exception {
        ToothWeightAc home = openHome(ToothWeightAc.class, "9");
        ToothWeightPersonInfoAc profile = firstProfile(home, ToothWeightPersonInfoAc.class);
        nameInDialog(profile, "李四");
        // Only a name is filled in, so save is refused with a height prompt and the page stays
        // open.
        profile.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择身高", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());

        // With no user saved yet, leaving the first profile also finishes the scale's home page.
        profile.findViewById(R.id.back_tv).performClick();
        assertTrue(profile.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void unbindingClosesTheScaleAndUnbindsIt() throws Exception {
        unbind(openHome(ToothWeightAc.class, "9"), ToothWeightPersonInfoAc.class, "9");
    }
}
