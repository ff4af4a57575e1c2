package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static org.junit.Assert.assertEquals;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToothWeightAcTest extends BtFatScaleTestSupport {

    @Test
    public void weighingIsTurnedIntoBodyFatUploadedAndShownAndTheDaySignedIn() throws Exception {
        // BMI = 70 / 1.75² = 22.86. It is stored and shown rounded to 22.9.
        ToothWeightAc activity = weigh(ToothWeightAc.class, ToothWeightPersonInfoAc.class, "9", 500);
        List<Devices.Record> records = backend.devices.records(user, "9");
        assertEquals(70.0, records.get(0).d("weight"), 0);
        assertEquals(22.9, records.get(0).d("bmi"), 0);
        assertEquals(500, records.get(0).d("resistance"), 0);
        waitUntil(() -> "22.9".equals(text(activity, R.id.tv_bmi)));
        assertEquals("标准", text(activity, R.id.tv_bodysize));

        activity.findViewById(R.id.ima_sign).performClick();
        // The toast is null until one is shown, and the sign request is asynchronous, hence the
        // wait.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("签到"));
        assertEquals("签到成功，获得" + backend.devices.signPoints() + "积分", ShadowToast.getTextOfLatestToast());
    }
}
