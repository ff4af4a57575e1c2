package com.privilio.loveingrechingdoor.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.google.gson.Gson;
import com.privilio.loveingrechingdoor.adapter.JifenMingXiAdapter;
import com.privilio.loveingrechingdoor.domain.VurrencyRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdTest {

    @Test
    public void adapterShowsTheRowsTheScreenAddsToItsListAfterwardsAndBlankForMissingFields() {
        List<VurrencyRecordBean.ListBean> list = new ArrayList<>();
        JifenMingXiAdapter adapter = new JifenMingXiAdapter(RuntimeEnvironment.getApplication(), list);
        assertEquals(0, adapter.getCount());

        // the screen fills its own list from the answer, then notifyDataSetChanged()
        list.addAll(new Gson().fromJson("{\"list\":[{\"time\":\"2018-05-01\",\"typeMemo\":\"签到\",\"vcurrency\":\"+5\"},"
                + "{\"time\":\"2018-05-02\",\"vcurrency\":\"-3\"}]}", VurrencyRecordBean.class).getList());
        adapter.notifyDataSetChanged();

        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, null);
        assertEquals("2018-05-02", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("-3", ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
    }
}
