package com.privilio.loveingrechingdoor.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static com.privilio.loveingrechingdoor.ViewTexts.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;
import com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity.MySkinRecordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyFaceCustomerActivityTest extends DeviceTestSupport {

    /** 我的客户：服务商在“认领”标签认领的客户测过的肤质记录（谁、部位、水分），点开看那次测量 */
    @Test
    public void providerSeesTheSkinRecordsOfTheCustomersHeClaimedAndOpensOne() throws Exception {
        bindDevice("21", "SK1");
        String id = skinRecord("38.0", "0");
        logIn("13800000006", "123456");
        // The claim list sits under launcher tab 0's index_tab0; one row means the skin record
        // made above is waiting to be claimed.
        final ListView claimable = (ListView) launcherTab(0).findViewById(R.id.index_tab0).findViewById(R.id.lv_content);
        waitUntil(() -> claimable.getAdapter().getCount() == 1);
        click(item(claimable, 0), "认领");
        // Waiting for the success toast ensures the claim has reached the backend before the
        // customer screen loads its records.
        waitUntil(() -> ShadowToast.showedToast("认领成功"));

        MyFaceCustomerActivity customers = Robolectric.buildActivity(MyFaceCustomerActivity.class, mineEntry(12)).setup().get();
        final View records = customers.findViewById(R.id.fl_content);
        // The record's water value 38.0 is shown with a percent sign.
        waitUntil(() -> shown(records).contains("38.0%"));
        assertTrue(shown(records).toString(), shown(records).containsAll(Arrays.asList("用户0005", "脸部")));
        click(records, "38.0%");
        Intent detail = shadowOf(customers).getNextStartedActivity();
        assertEquals(MySkinRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the same id that skinRecord returned, under the extra "id".
        assertEquals(id, detail.getStringExtra("id"));
    }
}
