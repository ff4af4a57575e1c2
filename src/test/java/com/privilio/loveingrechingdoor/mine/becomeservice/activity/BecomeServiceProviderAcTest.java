package com.privilio.loveingrechingdoor.mine.becomeservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.Album;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.common.CommonNetUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** 申请成为服务商：服务类别、账户类别、身份证和照片 */
@RunWith(RobolectricTestRunner.class)
public class BecomeServiceProviderAcTest extends JobTestSupport {

    /** 选“个人手艺人”，填姓名、身份证号和店铺名 */
    private static void fillPerson(BecomeServiceProviderAc form, String idNumber) {
        // Picker item 1 is "个人手艺人". It is stored as type "0".
        form.findViewById(R.id.ll_account_type).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(1);
        // clickOnItem only selects the item. The positive button confirms the choice.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's handlers before the fields are typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(form, R.id.et_nickname, "张三");
        type(form, R.id.et_shenfenzheng, idNumber);
        type(form, R.id.et_shop_name, "张师傅家电维修");
    }

    @Test
    public void aPersonAppliesWithAChosenServiceAndThreeIdPhotos() throws Exception {
        logIn("13800000001", "123456");
        BecomeServiceProviderAc form = open(mineEntry(7), BecomeServiceProviderAc.class);
        form.findViewById(R.id.ll_service_choose).performClick();
        // The chooser is only recorded as started for a result. The test opens it with the same
        // intent and delivers the result back itself.
        ShadowActivity.IntentForResult choose = shadowOf(form).getNextStartedActivityForResult();

        final ServiceChooseAc services = open(choose.intent, ServiceChooseAc.class);
        final GridView sons = (GridView) services.findViewById(R.id.gr_zhonglei);
        // The adapter is set only after the categories load.
        waitUntil(() -> sons.getAdapter() != null);
        View washer = sons.getAdapter().getView(1, null, sons);
        assertEquals("洗衣机维修", text(washer, R.id.tv_son_title));
        washer.performClick();
        TextView done = (TextView) services.findViewById(R.id.Right_tv2);
        assertEquals("确定", done.getText().toString());
        done.performClick();
        assertTrue(services.isFinishing());
        assertEquals(2, shadowOf(services).getResultCode());
        // Result code 2 and the result intent are passed back by hand; nothing routes them
        // automatically.
        shadowOf(form).receiveResult(choose.intent, 2, shadowOf(services).getResultIntent());
        assertEquals("家电维修", text(form, R.id.tv_service));

        // The form shows the category name "家电维修", while the stored ids are "1" and "12", in that
        // order.
        fillPerson(form, "11010519491231002X");
        assertEquals("个人手艺人", text(form, R.id.tv_account_type));
        assertEquals(View.GONE, form.findViewById(R.id.ll_yingyezhizao).getVisibility());
        // One photo per slot. Three are required, and three are uploaded.
        for (int lay : new int[]{R.id.lay1, R.id.lay2, R.id.lay3}) {
            form.findViewById(lay).performClick();
            Album.choose(form);
        }
        form.findViewById(R.id.ll_xieyi).performClick(); // 同意协议
        form.findViewById(R.id.ll_submit).performClick();
        waitUntil(form::isFinishing);

        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> application = backend.providers.applications.get(backend.userByPhone("13800000001"));
        assertEquals(Arrays.asList("1", "12"), application.get("specialids"));
        assertEquals("0", application.get("type"));
        assertEquals("11010519491231002X", application.get("identitycard"));
        assertEquals(3, ((List<?>) application.get("pictures")).size());
    }

    @Test
    public void theFormIsOnlySentOnceAgreedAndWithAValidIdNumberAndAllIdPhotos() throws Exception {
        logIn("13800000001", "123456");
        // Called before the form opens so the photo check below counts only the photo picked in
        // this test.
        CommonNetUtil.delUploadImage();
        BecomeServiceProviderAc form = open(mineEntry(7), BecomeServiceProviderAc.class);
        // Only the last character differs from the valid number. Under the national ID check rule
        // the first 17 digits give a weighted sum of 167, and 167 mod 11 = 2, which maps to check
        // character X. So "...0021" is refused.
        fillPerson(form, "110105194912310021");
        form.findViewById(R.id.ll_submit).performClick(); // 未同意协议：不提交
        // Without agreement the submit does nothing, not even a toast.
        assertEquals(null, ShadowToast.getLatestToast());

        form.findViewById(R.id.ll_xieyi).performClick();
        form.findViewById(R.id.ll_submit).performClick();
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_shenfenzheng, "11010519491231002X");
        form.findViewById(R.id.lay1).performClick();
        Album.choose(form);
        form.findViewById(R.id.ll_submit).performClick();
        // One photo out of three is refused before anything is sent.
        assertEquals("请按照要求上传身份证正反面及手持身份证照各一张", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(backend.providers.applications.isEmpty());
    }

    @Test
    public void anIdPhotoChosenAgainReplacesTheFirstSoThePhotosStillPass() throws Exception {
        logIn("13800000001", "123456");
        BecomeServiceProviderAc form = open(mineEntry(7), BecomeServiceProviderAc.class);
        fillPerson(form, "11010519491231002X");
        for (int lay : new int[]{R.id.lay1, R.id.lay1, R.id.lay2, R.id.lay3}) { // 正面换了一张
            form.findViewById(lay).performClick();
            Album.choose(form);
        }
        form.findViewById(R.id.ll_xieyi).performClick();
        form.findViewById(R.id.ll_submit).performClick();
        // The test above got the ID and photo toasts with no service chosen, so the service check
        // comes after them. This toast shows that four picks over three slots still pass as three.
        assertEquals("请选择您的服务项目", ShadowToast.getTextOfLatestToast()); // 照片这一关过了
    }
}
