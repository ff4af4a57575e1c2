package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewMysphygRecordActivityTest extends SphygHomeTestSupport {

    @Test
    public void historyOfTheDayOpensTheReadingWithItsAdviceAndRecommendedGoods() throws Exception {
        MySphygHomeActivityNew home = openHome("145", "92", "88");
        home.findViewById(R.id.img_record).performClick();
        Intent toRecords = shadowOf(home).getNextStartedActivity();
        assertEquals("1", toRecords.getStringExtra("userno"));
        assertEquals("SPHYG01", toRecords.getStringExtra("deviceid"));

        NewMysphygRecordActivity records = Robolectric.buildActivity(NewMysphygRecordActivity.class, toRecords).setup().get();
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.lv_sphyg_record)).getRefreshableView();
        // 第一行是下拉刷新的头
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("145", text(row, R.id.tv_high_presure));
        assertEquals("92", text(row, R.id.tv_low_presure));
        list.performItemClick(row, 1, 1);
        Intent toDetail = shadowOf(records).getNextStartedActivity();
        assertEquals(NewMySphygDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        NewMySphygDetailActivity detail = Robolectric.buildActivity(NewMySphygDetailActivity.class, toDetail).setup().get();
        TextView sys = (TextView) detail.findViewById(R.id.tv_sys_presure_value);
        waitUntil(() -> sys.getText().length() > 0);
        assertEquals("145", sys.getText().toString());
        assertEquals("88", text(detail, R.id.tv_heart_rate_value));
        assertEquals("建议每天早晚测量并咨询医生", ((TextView) detail.findViewById(R.id.tv_record_result3)).getText().toString());
        AlertDialog goods = (AlertDialog) ShadowDialog.getLatestDialog();
        goods.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent toGoods = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyIntegralProductDetailActivity.class.getName(), toGoods.getComponent().getClassName());
        assertEquals(text(detail, R.id.tv_title),
                Backend.text(backend.mall.goods(toGoods.getStringExtra("id")), "title"));
    }

    /** 切到还没测过的第二位使用者看记录：提示暂无测量记录，进度框也关掉 */
    @Test
    public void theSecondUserWithoutReadingsIsToldSoAndTheProgressDialogCloses() throws Exception {
        MySphygHomeActivityNew home = openHome("145", "92", "88");
        ((Switch) home.findViewById(R.id.switch_sw)).setChecked(true);
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.img_record).performClick();
        Intent toRecords = started(home, NewMysphygRecordActivity.class);
        assertEquals("2", toRecords.getStringExtra("userno"));

        Robolectric.buildActivity(NewMysphygRecordActivity.class, toRecords).setup();
        waitUntil(() -> "暂无测量记录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("进度框还开着", ShadowDialog.getLatestDialog().isShowing());
    }
}
