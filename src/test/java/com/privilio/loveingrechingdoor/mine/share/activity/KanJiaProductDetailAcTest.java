package com.privilio.loveingrechingdoor.mine.share.activity;

import static com.privilio.loveingrechingdoor.activity.ProductAllTwoActivityTest.openCategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.MallTestSupport;
import com.privilio.loveingrechingdoor.activity.ProductAllTwoActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.view.AddressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KanJiaProductDetailAcTest extends MallTestSupport {
    private static final String PHONE = "13800000121";

    /**
     * Kept so the test can check the zone list after the bargain starts.
     */
    private ProductAllTwoActivity zone;

    /** the bargain zone's first goods (智能手环) opened from the zone's list, the zone from the mall tab */
    private KanJiaProductDetailAc openFromZone(IndexActivity index) throws Exception {
        zone = openCategory(index, "砍价免费拿");
        final ListView list = (ListView) zone.findViewById(R.id.lv_content);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(zone).getNextStartedActivity();
        // The first goods in the zone is "41".
        assertEquals("41", intent.getStringExtra("id"));
        // The click only recorded the intent, so the detail screen is built from it here.
        final KanJiaProductDetailAc detail = Robolectric.buildActivity(KanJiaProductDetailAc.class, intent).setup().get();
        // The bottom bar becomes visible once the detail data has loaded.
        waitUntil(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static String buy(KanJiaProductDetailAc detail) {
        return text(detail, R.id.tv_buy);
    }

    @Test
    public void bargainIsStartedAtAChosenAddressAndOpensItsProgress() throws Exception {
        IndexActivity index = buyer(PHONE);
        final KanJiaProductDetailAc detail = openFromZone(index);
        assertTrue(shown(detail.findViewById(android.R.id.content)).containsAll(Arrays.asList("智能手环", "付款后48小时内发货")));
        assertEquals("砍价免费拿", buy(detail));

        detail.findViewById(R.id.tv_buy).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AddressDialog);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_adress)).performItemClick(null, 0, 0);
        // The first address is chosen and confirmed. This starts the bargain.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent progress = shadowOf(detail).getNextStartedActivity();
        assertEquals(BargainingInterfaceActivity.class.getName(), progress.getComponent().getClassName());
        assertTrue(shown(zone.findViewById(android.R.id.content)).contains("进行中"));

        // Reopening goes through the zone again with the same index, so the state comes fresh from
        // the backend.
        KanJiaProductDetailAc reopened = openFromZone(index);
        assertEquals("继续砍价", buy(reopened));
        reopened.findViewById(R.id.tv_buy).performClick();
        // This time no address dialog appears. The same cutdetail_id opens directly, so a second
        // bargain is not started for these goods.
        Intent same = shadowOf(reopened).getNextStartedActivity();
        assertEquals(progress.getStringExtra("cutdetail_id"), same.getStringExtra("cutdetail_id"));
    }
}
