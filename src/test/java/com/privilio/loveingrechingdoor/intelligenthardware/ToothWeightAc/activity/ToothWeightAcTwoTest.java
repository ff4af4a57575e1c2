package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToothWeightAcTwoTest extends BtFatScaleTestSupport {

    @Test
    public void weighingIsTurnedIntoBodyFatByTheLibraryUploadedShownAndReportedAndTheDaySignedIn() throws Exception {
        ToothWeightAcTwo activity = weigh(ToothWeightAcTwo.class, ToothWeightPersonInfoAcTwo.class, "10", 500);
        Devices.Record record = backend.devices.records(user, "10").get(0);
        assertEquals(70.0, record.d("weight"), 0);
        assertEquals(22.9, record.d("bmi"), 0);
        assertEquals(500, record.d("resistance"), 0);
        // The library's body-fat values are only required to be positive, not exact.
        assertTrue(record.d("pbf") > 0 && record.d("muscle") > 0 && record.d("bone") > 0 && record.d("water") > 0);
        waitUntil(() -> "22.9".equals(text(activity, R.id.tv_bmi)));
        assertEquals("标准", text(activity, R.id.tv_bodysize));

        activity.findViewById(R.id.ima_sign).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("签到"));
        assertEquals("签到成功，获得" + backend.devices.signPoints() + "积分", ShadowToast.getTextOfLatestToast());
        assertTrue(signedToday("10"));

        // 最近一次称量的报告和推荐的商品
        activity.findViewById(R.id.ll_bmi).performClick();
        // Clicking the BMI area opens the report for the latest weighing.
        ToothWeightDetailAcTwo report = next(activity, ToothWeightDetailAcTwo.class);
        waitUntil(() -> "70.0".equals(text(report, R.id.tv_weight)));
        assertEquals("隐形肥胖型", text(report, R.id.tv_size));
        LinearLayout rows = (LinearLayout) report.findViewById(R.id.ll_detail_data);
        // Seven rows. Row 2 is body fat rate and must show the same text as the stored pbf.
        assertEquals(7, rows.getChildCount());
        assertEquals("体脂率", text(rows.getChildAt(2), R.id.tv_name));
        assertEquals(record.v("pbf"), text(rows.getChildAt(2), R.id.tv_value));
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_recomand).getVisibility());
        assertEquals(backend.mall.goods("22").get("title").getAsString(), text(report, R.id.tv_title));
    }

    @Test
    public void weighingInShoesStillUploadsWeightAndBmiAndAsksForBareFeet() throws Exception {
        // Impedance 0 leaves no body fat. Weight and BMI are still stored, pbf is 0, and a toast
        // asks for bare feet.
        weigh(ToothWeightAcTwo.class, ToothWeightPersonInfoAcTwo.class, "10", 0);
        assertEquals("请赤脚以便提交测量记录", ShadowToast.getTextOfLatestToast());
        Devices.Record record = backend.devices.records(user, "10").get(0);
        assertEquals(22.9, record.d("bmi"), 0);
        assertEquals(0, record.d("pbf"), 0);
    }
}
