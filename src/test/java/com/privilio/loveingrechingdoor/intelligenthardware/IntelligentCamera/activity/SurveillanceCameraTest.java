package com.privilio.loveingrechingdoor.intelligenthardware.IntelligentCamera.activity;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurveillanceCameraTest extends DeviceTestSupport {

    @Test
    public void cameraIsSignedInOnceAndUnbound() throws Exception {
        // The shared helper signs the camera in and unbinds it, using device type "30" and this
        // screen's sign button, sign text and unbind button.
        signThenUnbind(SurveillanceCamera.class, "30", R.id.btn_ts_sign, R.id.tx_ts_sign_camera, R.id.btn_ts_unbind_camera);
    }
}
