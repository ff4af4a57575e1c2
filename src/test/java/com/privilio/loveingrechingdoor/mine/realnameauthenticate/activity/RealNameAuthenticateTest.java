package com.privilio.loveingrechingdoor.mine.realnameauthenticate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.ImageUtil;
import com.privilio.loveingrechingdoor.Album;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.mine.realnameauthenticate.bean.People;
import com.privilio.loveingrechingdoor.mine.realnameauthenticate.bean.PeopleFan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** 实名认证（身份证识别）和订单截图 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthenticateTest extends JobTestSupport {

    /** 证件页识别后交给确认页的身份证两面（识别结果的文字），两面的照片已存为 1.png、2.png */
    private static Intent recognisedCard(String idNumber) {
        ImageUtil.storeInSD(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "1.png");
        ImageUtil.storeInSD(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "2.png");
        return new Intent().putExtra("zheng", new People("IDCardResult{name=张三, gender=男, birthday=19491231, "
                + "address=北京市东城区某街1号, ethnic=汉, idNumber=" + idNumber + "}"))
                .putExtra("fan", new PeopleFan("signDate=20170826, expiryDate=20370826"));
    }

    @Test
    public void theConfirmedCardIsUploadedAndThenAwaitsReview() throws Exception {
        logIn("13800000001", "123456");
        AuthenticateAc card = Robolectric.buildActivity(AuthenticateAc.class).setup().get();
        final IDCardInfoAc info = Robolectric.buildActivity(IDCardInfoAc.class, recognisedCard("11010519491231002X")).setup().get();
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals("2017-08-26", text(info, R.id.tv_youxiaoqi));
        type(info, R.id.et_zhifubao, "zhangsan@example.com");
        info.findViewById(R.id.btn_update).performClick();
        waitUntil(info::isFinishing);

        assertTrue(card.isFinishing());
        assertEquals("已认证", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = backend.identity.cards.get(backend.userByPhone("13800000001"));
        assertEquals("11010519491231002X", stored.get("card_num"));
        assertEquals("1", stored.get("sex"));
        assertEquals("zhangsan@example.com", stored.get("alipay_card"));
        assertEquals(2, ((List<?>) stored.get("pictures")).size());

        final RealNameAuthenticateAc status = Robolectric.buildActivity(RealNameAuthenticateAc.class).setup().get();
        waitUntil(() -> "待审核".equals(text(status, R.id.tv_renzheng))); // 先显示“未认证”，服务端回答后改为“待审核”
        status.findViewById(R.id.ll_shimingrenzheng).performClick();
        assertNull(shadowOf(status).getNextStartedActivity());
    }

    @Test
    public void theCardFormAsksForTheAlipayAccountAndShowsTheServersRefusal() throws Exception {
        logIn("13800000001", "123456");
        Robolectric.buildActivity(AuthenticateAc.class).setup();
        final IDCardInfoAc info = Robolectric.buildActivity(IDCardInfoAc.class, recognisedCard("110105194912310")).setup().get();
        info.findViewById(R.id.btn_update).performClick();
        assertEquals("请输入绑定的支付宝账号", ShadowToast.getTextOfLatestToast());

        type(info, R.id.et_zhifubao, "zhangsan@example.com");
        info.findViewById(R.id.btn_update).performClick();
        waitUntil(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
        assertTrue(backend.identity.cards.isEmpty());
    }

    @Test
    public void orderScreenshotIsUploadedWithTheChosenShopAndNumber() throws Exception {
        logIn("13800000001", "123456");
        final OrderPhotoAc activity = Robolectric.buildActivity(OrderPhotoAc.class).setup().get();
        final ViewGroup shops = (ViewGroup) activity.findViewById(R.id.tl_5);
        waitUntil(() -> shops.getChildCount() == 4);
        assertEquals("京东", ((TextView) shops.getChildAt(1)).getText().toString());
        shops.getChildAt(1).performClick();
        type(activity, R.id.et_order_num, "JD20240101");

        activity.findViewById(R.id.btn_update).performClick();
        assertEquals("请上传订单截图", ShadowToast.getTextOfLatestToast());

        GridView pictures = (GridView) activity.findViewById(R.id.fgv_addImage);
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        Album.choose(activity);
        assertEquals(2, pictures.getAdapter().getCount()); // 一张图和“添加”
        activity.findViewById(R.id.btn_update).performClick();
        waitUntil(activity::isFinishing);

        assertEquals("已上传", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.identity.orderPictures.size());
        Map<String, Object> stored = backend.identity.orderPictures.get(0);
        assertEquals("京东", stored.get("shop_type"));
        assertEquals("JD20240101", stored.get("sn"));
        assertEquals(1, ((List<?>) stored.get("pictures")).size());
    }
}
