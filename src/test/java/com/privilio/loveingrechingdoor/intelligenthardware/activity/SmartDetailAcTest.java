package com.privilio.loveingrechingdoor.intelligenthardware.activity;

import static org.junit.Assert.assertEquals;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.GetBindDeviceBean;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 从“我的智能”顶部进入的设备列表：按类别找到设备去绑定 */
@RunWith(RobolectricTestRunner.class)
public class SmartDetailAcTest extends DeviceTestSupport {

    @Test
    public void deviceFoundInItsCategoryIsBoundByItsNumber() throws Exception {
        logIn("13800000001", "123456");
        // 蓝牙血压计：去绑定，还没买时可去买它的商品
        ToothWeightBindAsmAc bind = bindingScreen("健康监测", "蓝牙血压计", ToothWeightBindAsmAc.class);
        // The bind page gets the device type "8" and the goods id "2" for buying the device.
        assertEquals("8", bind.getIntent().getStringExtra("type"));
        assertEquals("2", bind.getIntent().getStringExtra("buyid"));

        type(bind, R.id.asmm_et, "BP0008");
        bind.findViewById(R.id.match_btn).performClick();
        waitUntil(bind::isFinishing);
        // The bound device keeps the type the bind page was opened with.
        GetBindDeviceBean bound = post(R.string.smart_url, "GetBindDeviceList", GetBindDeviceBean.class);
        assertEquals("BP0008", bound.getResult().get(0).getDeviceid());
        assertEquals("8", bound.getResult().get(0).getType());
    }
}
