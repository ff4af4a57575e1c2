// Stand-in for the Tuya SDK: gateways from LAN protocol 3.2 on speak the new frame format.
package com.tuya.smart.android.hardware.config;

import com.tuya.smart.android.common.utils.TuyaUtil;

public class HardwareConfig {

    public static boolean isNewProcotol(String version) {
        return TuyaUtil.checkHgwVersion(version, 3.2f);
    }
}
