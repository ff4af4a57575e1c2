// Stand-in for the Tuya SDK: the frame types of the LAN protocol.
package com.tuya.smart.security.hardware.enums;

public enum FrameTypeEnum {
    AP_CONFIG(1),
    ACTIVE(2),
    CONTROL(7),
    STATUS(8),
    HEART_BEAT(9),
    DP_QUERY(10);

    public final int type;

    FrameTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static FrameTypeEnum to(int type) {
        for (FrameTypeEnum e : values()) {
            if (e.type == type) {
                return e;
            }
        }
        return null;
    }
}
