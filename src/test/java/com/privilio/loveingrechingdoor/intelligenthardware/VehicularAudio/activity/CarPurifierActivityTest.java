package com.privilio.loveingrechingdoor.intelligenthardware.VehicularAudio.activity;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarPurifierActivityTest extends DeviceTestSupport {

    @Test
    public void purifierIsSignedInOnceAndUnbound() throws Exception {
        // Checks that the purifier can be signed in once and then unbound, using its own sign
        // button, sign label and unbind button.
        signThenUnbind(CarPurifierActivity.class, "25", R.id.btn_car_purifier_sign, R.id.tx_car_purifier_sign, R.id.btn_car_purifier_unbind);
    }
}
