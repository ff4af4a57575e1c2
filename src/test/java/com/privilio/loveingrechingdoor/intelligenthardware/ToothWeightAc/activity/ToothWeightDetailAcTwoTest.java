package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToothWeightDetailAcTwoTest extends BtFatScaleTestSupport {

    @Test
    public void latestWeighingOpensItsReportWithTheRecommendedGoods() throws Exception {
        bindDevice("10", "SCALE10");
        post(R.string.smart_url, "UpdateBtFateScaleInfo", BaseParserBean.class, "type", "10", "name", "张三", "gender", "1",
                "height", "175", "birthday", "1985-06-01");
        post(R.string.smart_url, "CreateBtFateScaleRecord", BaseParserBean.class, "type", "10", "weight", "70.0", "bmi", "22.9",
                "pbf", "15.0", "muscle", "55.0", "bone", "3.0", "water", "60.0", "resistance", "500");
        ToothWeightAcTwo home = openHome(ToothWeightAcTwo.class);
        waitUntil(() -> "22.9".equals(text(home, R.id.tv_bmi)));

        home.findViewById(R.id.ll_bmi).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ToothWeightDetailAcTwo.class.getName(), intent.getComponent().getClassName());
        ToothWeightDetailAcTwo report = Robolectric.buildActivity(ToothWeightDetailAcTwo.class, intent).setup().get();
        waitUntil(() -> text(report, R.id.tv_weight).length() > 0);
        assertEquals("70.0", text(report, R.id.tv_weight));
        assertEquals("标准型", text(report, R.id.tv_size));
        LinearLayout rows = (LinearLayout) report.findViewById(R.id.ll_detail_data);
        assertEquals(7, rows.getChildCount());
        assertEquals("体脂率", text(rows.getChildAt(2), R.id.tv_name));
        assertEquals("15.0", text(rows.getChildAt(2), R.id.tv_value));
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_recomand).getVisibility());
        assertEquals(backend.mall.goods("22").get("title").getAsString(), text(report, R.id.tv_title));
    }
}
