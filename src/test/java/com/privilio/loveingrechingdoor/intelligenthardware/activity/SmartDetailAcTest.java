package com.privilio.loveingrechingdoor.intelligenthardware.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.GetBindDeviceBean;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity.FateScaleMatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 从“我的智能”顶部进入的设备列表：按类别找到设备去绑定 */
@RunWith(RobolectricTestRunner.class)
public class SmartDetailAcTest extends JobTestSupport {

    @Test
    public void deviceFoundInItsCategoryIsBoundByItsNumber() throws Exception {
        logIn("13800000001", "123456");
        SmartDetailAc activity = Robolectric.buildActivity(SmartDetailAc.class).setup().get();
        ListView categories = (ListView) activity.findViewById(R.id.lv_smart);
        waitUntil(() -> categories.getAdapter().getCount() == 3);
        View health = categories.getAdapter().getView(0, null, categories);
        assertEquals("健康监测", text(health, R.id.tv_smart_type));
        GridView devices = (GridView) health.findViewById(R.id.gv_smart);

        devices.performItemClick(null, 1, 1);
        Intent toScale = shadowOf(activity).getNextStartedActivity();
        assertEquals(FateScaleMatchActivity.class.getName(), toScale.getComponent().getClassName());
        assertEquals("", toScale.getStringExtra("deviceid"));
        // 蓝牙血压计：去绑定，还没买时可去买它的商品
        devices.performItemClick(null, 2, 2);
        Intent toBind = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToothWeightBindAsmAc.class.getName(), toBind.getComponent().getClassName());
        assertEquals("8", toBind.getStringExtra("type"));
        assertEquals("2", toBind.getStringExtra("buyid"));

        ToothWeightBindAsmAc bind = Robolectric.buildActivity(ToothWeightBindAsmAc.class, toBind).setup().get();
        type(bind, R.id.asmm_et, "BP0008");
        bind.findViewById(R.id.match_btn).performClick();
        waitUntil(bind::isFinishing);
        GetBindDeviceBean bound = post(R.string.smart_url, "GetBindDeviceList", GetBindDeviceBean.class);
        assertEquals("BP0008", bound.getResult().get(0).getDeviceid());
        assertEquals("8", bound.getResult().get(0).getType());
    }
}
