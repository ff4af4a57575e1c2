package com.privilio.loveingrechingdoor.intelligenthardware.BluetoothAudio.activity;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToothSpeakerActivityTest extends DeviceTestSupport {

    @Test
    public void speakerIsSignedInOnceAndUnbound() throws Exception {
        // Type 24 is bound as "D24". Its sign text is a view apart from the sign button.
        signThenUnbind(ToothSpeakerActivity.class, "24", R.id.btn_ts_sign, R.id.tx_ts_sign, R.id.btn_ts_unbind);
    }
}
