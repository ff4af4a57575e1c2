package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToothWeightAcTwoTest extends BtFatScaleTestSupport {

    @Test
    public void weighingIsTurnedIntoBodyFatByTheLibraryUploadedAndShownAndTheDaySignedIn() throws Exception {
        ToothWeightAcTwo activity = weigh(ToothWeightAcTwo.class, "10", 500);
        Devices.Record record = backend.devices.records(user, "10").get(0);
        assertEquals(70.0, record.d("weight"), 0);
        assertEquals(22.9, record.d("bmi"), 0);
        assertEquals(500, record.d("resistance"), 0);
        assertTrue(record.d("pbf") > 0 && record.d("muscle") > 0 && record.d("bone") > 0 && record.d("water") > 0);
        waitUntil(() -> "22.9".equals(text(activity, R.id.tv_bmi)));
        assertEquals("标准", text(activity, R.id.tv_bodysize));

        activity.findViewById(R.id.ima_sign).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("签到"));
        assertEquals("签到成功，获得" + backend.devices.signPoints() + "积分", ShadowToast.getTextOfLatestToast());
        assertTrue(signedToday("10"));
    }

    @Test
    public void weighingInShoesStillUploadsWeightAndBmiAndAsksForBareFeet() throws Exception {
        weigh(ToothWeightAcTwo.class, "10", 0);
        assertEquals("请赤脚以便提交测量记录", ShadowToast.getTextOfLatestToast());
        Devices.Record record = backend.devices.records(user, "10").get(0);
        assertEquals(22.9, record.d("bmi"), 0);
        assertEquals(0, record.d("pbf"), 0);
    }
}
