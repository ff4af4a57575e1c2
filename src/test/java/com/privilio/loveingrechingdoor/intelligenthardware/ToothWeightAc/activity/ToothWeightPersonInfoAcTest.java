package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.pelsanor.asm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ToothWeightPersonInfoAcTest extends BtFatScaleTestSupport {

    @Test
    public void firstUserOfTheScaleIsSavedAndNamedOnItsHome() throws Exception {
        saveFirstUser(openHome(ToothWeightAc.class, "9"), ToothWeightPersonInfoAc.class);
        Map<String, Object> saved = backend.devices.profile(user, "9", "1");
        assertEquals("李四", saved.get("name"));
        assertEquals("1", saved.get("gender"));
        assertEquals("175", saved.get("height"));
        assertEquals("1985-", ((String) saved.get("birthday")).substring(0, 5));
    }

    @Test
    public void anUnfinishedProfileIsNotSavedAndLeavingItLeavesTheScale() throws Exception {
        ToothWeightAc home = openHome(ToothWeightAc.class, "9");
        ToothWeightPersonInfoAc profile = Robolectric.buildActivity(ToothWeightPersonInfoAc.class, profileOpenedBy(home)).setup().get();
        waitUntil(() -> text(profile, R.id.tv_gender).length() > 0);
        nameInDialog(profile, "李四");
        profile.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择身高", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());

        profile.findViewById(R.id.back_tv).performClick();
        assertTrue(profile.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void unbindingClosesTheScaleAndUnbindsIt() throws Exception {
        unbind(openHome(ToothWeightAc.class, "9", "张三", "175"), ToothWeightPersonInfoAc.class, "9");
    }
}
