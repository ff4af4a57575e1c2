package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ToothWeightRecordAcTest extends BtFatScaleTestSupport {

    @Test
    public void recordsArePagedDeletedAndOpenTheirReport() throws Exception {
        ToothWeightAc home = openHome(ToothWeightAc.class, "9");
        saveFirstUser(home, ToothWeightPersonInfoAc.class, "9", "男");
        // 秤以前称过 11 次：60 … 70kg
        for (int i = 0; i < 11; i++) {
            post(R.string.smart_url, "CreateBtFateScaleRecord", BaseParserBean.class, "weight", String.valueOf(60 + i));
        }
        home.findViewById(R.id.img_record).performClick();
        ToothWeightRecordAc activity = next(home, ToothWeightRecordAc.class);
        ListView list = (ListView) activity.findViewById(R.id.lv_record);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals("70", text(row(list, 0), R.id.tv_weight));

        // 翻到底，再上拉：加载下一页
        dragUp(activity.findViewById(R.id.refreshloadmore));
        dragUp(activity.findViewById(R.id.refreshloadmore));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> list.getAdapter().getCount() >= 11);
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("60", text(row(list, 10), R.id.tv_weight));

        // 长按最新的一条删除
        list.setSelection(0);
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).performLongClick();
        waitUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, backend.devices.records(user, "9").size());

        list.performItemClick(row(list, 0), 0, 0);
        ToothWeightDetailAc report = next(activity, ToothWeightDetailAc.class);
        waitUntil(() -> "69.0".equals(text(report, R.id.tv_weight)));
    }
}
