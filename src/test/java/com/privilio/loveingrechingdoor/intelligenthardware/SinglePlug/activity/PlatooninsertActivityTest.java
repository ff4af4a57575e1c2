package com.privilio.loveingrechingdoor.intelligenthardware.SinglePlug.activity;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatooninsertActivityTest extends DeviceTestSupport {

    @Test
    public void plugIsSignedInOnceAndUnbound() throws Exception {
        // The shared helper signs the plug in and unbinds it, using type "32" and this screen's
        // sign and unbind controls.
        signThenUnbind(PlatooninsertActivity.class, "32", R.id.btn_pw_sign, R.id.tx_pw_sign, R.id.btn_pw_unbind);
    }
}
