// Stand-in for the Tuya SDK: builds the frames the app sends on the LAN.
package com.tuya.smart.android.hardware.intranet.frame;

import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

import java.util.concurrent.atomic.AtomicInteger;

public class TuyaFrameBuilder {

    private static final AtomicInteger seq = new AtomicInteger();

    public static TuyaFrame heartBeat() {
        return new TuyaFrame(seq.incrementAndGet(), FrameTypeEnum.HEART_BEAT.getType(), 0, new byte[0]);
    }
}
