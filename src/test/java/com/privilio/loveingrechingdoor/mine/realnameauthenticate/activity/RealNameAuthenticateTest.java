package com.privilio.loveingrechingdoor.mine.realnameauthenticate.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.GridView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.Album;
import com.privilio.loveingrechingdoor.JobTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** 我的 → 实名认证：身份证识别和订单截图 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthenticateTest extends JobTestSupport {

    private RealNameAuthenticateAc openRealName() {
        logIn("13800000001", "123456");
        return open(mineEntry(6), RealNameAuthenticateAc.class);
    }

    /** 身份证靠百度 OCR 识别：它的替身不给令牌，实名认证不进证件页，只提示 */
    @Test
    public void theCardCheckWaitsForTheOcrToken() throws Exception {
        RealNameAuthenticateAc status = openRealName();
        status.findViewById(R.id.ll_shimingrenzheng).performClick();
        // Without an OCR token only a toast appears, and no screen is started.
        assertEquals("token还未成功获取", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(status).getNextStartedActivity());
    }

    @Test
    public void orderScreenshotIsUploadedWithTheChosenShopAndNumber() throws Exception {
        RealNameAuthenticateAc status = openRealName();
        status.findViewById(R.id.ll_order_photo).performClick();
        final OrderPhotoAc activity = next(status, OrderPhotoAc.class);
        final ViewGroup shops = (ViewGroup) activity.findViewById(R.id.tl_5);
        // The four shop tabs appear only after loading, and the click needs them.
        waitUntil(() -> shops.getChildCount() == 4);
        click(shops, "京东");
        type(activity, R.id.et_order_num, "JD20240101");

        activity.findViewById(R.id.btn_update).performClick();
        // A submit without a picture is refused before any upload.
        assertEquals("请上传订单截图", ShadowToast.getTextOfLatestToast());

        GridView pictures = (GridView) activity.findViewById(R.id.fgv_addImage);
        // With no pictures, cell 0 is the "add" cell.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        Album.choose(activity);
        assertEquals(2, pictures.getAdapter().getCount()); // 一张图和“添加”
        activity.findViewById(R.id.btn_update).performClick();
        waitUntil(activity::isFinishing);

        assertEquals("已上传", ShadowToast.getTextOfLatestToast());
        // Exactly one screenshot record is stored, holding the chosen shop and number.
        assertEquals(1, backend.identity.orderPictures.size());
        Map<String, Object> stored = backend.identity.orderPictures.get(0);
        assertEquals("京东", stored.get("shop_type"));
        assertEquals("JD20240101", stored.get("sn"));
        assertEquals(1, ((List<?>) stored.get("pictures")).size());
    }
}
