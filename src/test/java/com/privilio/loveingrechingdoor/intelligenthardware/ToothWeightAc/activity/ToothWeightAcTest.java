package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import com.holtek.libHTBodyfat.HTPeopleGeneral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToothWeightAcTest extends BtFatScaleTestSupport {

    @Test
    public void weighingIsTurnedIntoBodyFatUploadedAndShownAndTheDaySignedIn() throws Exception {
        ToothWeightAc activity = weigh(ToothWeightAc.class, ToothWeightPersonInfoAc.class, "9", 500);
        List<Devices.Record> records = backend.devices.records(user, "9");
        assertEquals(70.0, records.get(0).d("weight"), 0);
        assertEquals(22.9, records.get(0).d("bmi"), 0);
        assertEquals(500, records.get(0).d("resistance"), 0);
        waitUntil(() -> "22.9".equals(text(activity, R.id.tv_bmi)));
        assertEquals("标准", text(activity, R.id.tv_bodysize));

        activity.findViewById(R.id.ima_sign).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("签到"));
        assertEquals("签到成功，获得" + backend.devices.signPoints() + "积分", ShadowToast.getTextOfLatestToast());
    }

    /** 秤设为磅：体重换成公斤上传；女性使用者的体脂按女性算 */
    @Test
    public void aWomanWeighingInPoundsIsUploadedInKilogramsWithAWomansBodyFat() throws Exception {
        // 单位位 10 为磅；154.3 磅 = 1543 = 0x0607
        weigh(ToothWeightAc.class, ToothWeightPersonInfoAc.class, "9", "女", new byte[]{(byte) 0x86, 0x07}, 500);
        Devices.Record record = backend.devices.records(user, "9").get(0);
        assertEquals(70.0, record.d("weight"), 0);
        HTPeopleGeneral woman = new HTPeopleGeneral(70.0, 175, 0, Devices.age(backend.devices.profile(user, "9", "1")), 500);
        woman.getBodyfatParameters();
        assertEquals(woman.bodyfatPercentage, record.d("pbf"), 0);
    }

    /** 用户离开秤的首页（页面销毁）后，首页解绑它绑定的蓝牙服务 */
    @Test
    public void leavingTheScaleScreenUnbindsItsService() throws Exception {
        ToothWeightAc first = openHome(ToothWeightAc.class, "9");
        saveFirstUser(first, ToothWeightPersonInfoAc.class, "9", "男");
        // 用户再次打开秤的首页，等它的数据到达（再次绑定服务），然后离开
        ActivityController<ToothWeightAc> home = Robolectric.buildActivity(ToothWeightAc.class, first.getIntent()).setup();
        waitUntil(() -> "李四".equals(text(home.get(), R.id.tv_name)));
        home.pause().stop().destroy();
        ServiceConnection connection = ReflectionHelpers.getField(home.get(), "mServiceConnection");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(connection));
    }
}
