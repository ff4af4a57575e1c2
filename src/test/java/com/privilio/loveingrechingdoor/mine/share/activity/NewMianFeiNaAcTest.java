package com.privilio.loveingrechingdoor.mine.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;
import cn.pelsanor.backend.Orders;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.activity.MyOrderRecordActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewMianFeiNaAcTest extends JobTestSupport {
    private static final String PHONE = "13800000141";

    @Test
    public void aNewUserTakesFreeGoodsOnceFromTheMall() throws Exception {
        logIn(PHONE, "abc123");
        post(R.string.host_url, "AddServiceAddress", BaseParserBean.class, "name", "张三", "phone", PHONE,
                "address", "北京市朝阳区", "house_number", "1号");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((RadioGroup) index.findViewById(R.id.index_tabs)).getChildAt(2).performClick();
        index.findViewById(R.id.ll_new_mianfei).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(NewMianFeiNaAc.class.getName(), intent.getComponent().getClassName());

        final NewMianFeiNaAc free = Robolectric.buildActivity(NewMianFeiNaAc.class, intent).setup().get();
        final View freeRoot = free.findViewById(android.R.id.content);
        waitUntil(() -> shown(freeRoot).contains("电动牙刷替换刷头（4支装）"));
        ((View) viewWithText(freeRoot, "电动牙刷替换刷头（4支装）").getParent()).performClick();
        Intent detailIntent = shadowOf(free).getNextStartedActivity();
        assertEquals("21", detailIntent.getStringExtra("id"));

        final NewMianFeiProductDetailActivity detail = Robolectric.buildActivity(NewMianFeiProductDetailActivity.class,
                detailIntent).setup().get();
        waitUntil(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        assertTrue(shown(detail.findViewById(android.R.id.content)).containsAll(Arrays.asList("￥0", "￥39.90")));
        detail.findViewById(R.id.tv_purchase).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_purchase_dialog).performClick();
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals("21:1:", payIntent.getStringExtra("goodses"));

        final NewMianFeiProductPayActivity pay = Robolectric.buildActivity(NewMianFeiProductPayActivity.class, payIntent)
                .setup().get();
        waitUntil(() -> shown(pay.findViewById(android.R.id.content)).contains("张三"));
        pay.findViewById(R.id.confir_pay).performClick();
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(MyOrderRecordActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        Orders.Order order = backend.orders.orders.get(0);
        assertEquals(Orders.PAID, order.status);
        assertEquals("0.00", Backend.money(order.total()));

        pay.findViewById(R.id.confir_pay).performClick();
        waitUntil(() -> "新人专享，您已经下过单了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.orders.orders.size());
    }
}
