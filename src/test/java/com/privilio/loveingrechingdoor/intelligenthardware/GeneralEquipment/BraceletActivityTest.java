package com.privilio.loveingrechingdoor.intelligenthardware.GeneralEquipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BraceletActivityTest extends DeviceTestSupport {

    /** MySmartAc opens this screen for a device type it has no screen for; the server knows no such device */
    @Test
    public void refusedSignInAndUnbindShowTheServersMessageAndTheScreenStays() throws Exception {
        logIn(PHONE, "123456");
        final BraceletActivity activity = Robolectric.buildActivity(BraceletActivity.class,
                new Intent().putExtra("type", "33").putExtra("deviceid", "D33")).setup().get();

        activity.findViewById(R.id.btn_pw_sign).performClick();
        waitUntil(() -> "请先绑定设备".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("签到", text(activity, R.id.tx_pw_sign));

        activity.findViewById(R.id.btn_pw_unbind).performClick();
        waitUntil(() -> "没有绑定该设备".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
