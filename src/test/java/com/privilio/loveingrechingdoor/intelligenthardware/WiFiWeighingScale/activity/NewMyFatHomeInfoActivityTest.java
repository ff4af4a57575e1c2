package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.domain.GetBindDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewMyFatHomeInfoActivityTest extends FatHomeTestSupport {
    /**
     * Kept so the unbind test can check that the home closes as well.
     */
    private NewMyFatScaleHomeActivity home;

    private NewMyFatHomeInfoActivity openProfile() throws Exception {
        home = openHome();
        home.findViewById(R.id.ll_name).performClick();
        NewMyFatHomeInfoActivity activity = next(home, NewMyFatHomeInfoActivity.class);
        // The home passes the scale's id along; the profile is saved against it.
        assertEquals("FAT01", activity.getIntent().getStringExtra("deviceid"));
        waitUntil(() -> text(activity, R.id.tv_name).length() > 0);
        return activity;
    }

    /**
     * Accepts the latest alert dialog, then runs the posted work on the main looper.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** 有身高和生日才算得出各项：保存后，测量记录里的称量报告用上它们 */
    @Test
    public void nameHeightAndBirthdayAreSavedAndTheWeighingsReportUsesThem() throws Exception {
        NewMyFatHomeInfoActivity activity = openProfile();
        nameInDialog(activity, "张三");
        activity.findViewById(R.id.tv_height).performClick();
        // The item at index 175 reads "175cm", so the list indices line up with centimetres.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(175);
        assertEquals("175cm", text(activity, R.id.tv_height));
        activity.findViewById(R.id.tv_birthday).performClick();
        // The birthday is accepted at the picker's preset date, giving a year of 1985.
        confirm();
        activity.findViewById(R.id.btn_save).performClick();
        // Saving sets result code 2 on the profile page.
        assertEquals(2, shadowOf(activity).getResultCode());
        Map<String, Object> profile = backend.devices.profile(backend.userByPhone("13800000001"), "3", "1");
        // The map is read once and then polled. This relies on it reflecting the asynchronous
        // save.
        waitUntil(() -> "张三".equals(profile.get("name")));
        assertEquals("175", profile.get("height"));
        assertEquals("1985-", ((String) profile.get("birthday")).substring(0, 5));

        home.findViewById(R.id.img_record).performClick();
        NewMyFatRecordActivity records = next(home, NewMyFatRecordActivity.class);
        assertEquals("1", records.getIntent().getStringExtra("userno"));
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.lv_fat_record)).getRefreshableView();
        // Both weighings are listed, newest first: 64.0 before 62.5.
        waitUntil(() -> rows(list) == 2);
        assertEquals("64.0", text(row(list, 0), R.id.tv_weight));
        assertEquals("62.5", text(row(list, 1), R.id.tv_weight));
        list.performItemClick(row(list, 0), 1, 1);
        MyClientFatDetailReportActivity report = next(records, MyClientFatDetailReportActivity.class);
        // Flag "0" is the value the records list sends when it opens a report.
        assertEquals("0", report.getIntent().getStringExtra("flag"));
        ViewGroup rows = (ViewGroup) report.findViewById(R.id.ll_detail_data);
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals("64.0", text(report, R.id.tv_weight));
        View bmi = rows.getChildAt(0);
        // The BMI row comes first. 64.0 / 1.75² = 20.897, shown as "20.9". Without the saved
        // height this figure could not be computed.
        assertEquals("20.9", text(bmi, R.id.tv_value));
        assertEquals("标准", text(bmi, R.id.tv_status));
        report.findViewById(R.id.ll_recomand).performClick();
        Intent goods = shadowOf(report).getNextStartedActivity();
        assertEquals(MyIntegralProductDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(text(report, R.id.tv_title), Backend.text(backend.mall.goods(goods.getStringExtra("id")), "title"));
    }

    @Test
    public void unbindingClosesTheScaleAndRemovesItFromTheDevices() throws Exception {
        NewMyFatHomeInfoActivity activity = openProfile();
        activity.findViewById(R.id.preservation_tv).performClick();
        waitUntil(activity::isFinishing);

        assertTrue(home.isFinishing());
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post(R.string.smart_url, "GetBindDeviceList", GetBindDeviceBean.class).getResult().isEmpty());
    }
}
