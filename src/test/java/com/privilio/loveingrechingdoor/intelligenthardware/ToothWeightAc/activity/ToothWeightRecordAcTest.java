package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ToothWeightRecordAcTest extends DeviceTestSupport {

    @Test
    public void recordsArePagedDeletedAndOpenTheirReport() throws Exception {
        bindDevice("9", "SCALE09");
        post(R.string.smart_url, "UpdateBtFateScaleInfo", BaseParserBean.class, "name", "张三", "gender", "1", "height", "175",
                "birthday", "1985-06-01");
        for (int i = 0; i < 11; i++) {
            post(R.string.smart_url, "CreateBtFateScaleRecord", BaseParserBean.class, "weight", String.valueOf(60 + i));
        }

        ToothWeightRecordAc activity = Robolectric.buildActivity(ToothWeightRecordAc.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_record);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals("70", text(list.getAdapter().getView(0, null, list), R.id.tv_weight));
        // 上拉加载下一页（布局的上拉交给它的 delegate，即本页）
        activity.onBGARefreshLayoutBeginLoadingMore((BGARefreshLayout) activity.findViewById(R.id.refreshloadmore));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> list.getAdapter().getCount() >= 11);
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("60", text(list.getAdapter().getView(10, null, list), R.id.tv_weight));

        // 长按删除
        View latest = list.getAdapter().getView(0, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, latest, 0, 0);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, backend.devices.records(user, "9").size());

        View first = list.getAdapter().getView(0, null, list);
        list.performItemClick(first, 0, 0);
        Intent toReport = shadowOf(activity).getNextStartedActivity();
        ToothWeightDetailAc report = Robolectric.buildActivity(ToothWeightDetailAc.class, toReport).setup().get();
        waitUntil(() -> text(report, R.id.tv_weight).length() > 0);
        assertEquals("69.0", text(report, R.id.tv_weight));
    }
}
