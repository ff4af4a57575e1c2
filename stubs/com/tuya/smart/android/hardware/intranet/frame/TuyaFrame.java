// Stand-in for the Tuya SDK: one frame of the LAN protocol (sequence number, frame type, return code, payload).
package com.tuya.smart.android.hardware.intranet.frame;

public class TuyaFrame {

    private final int seq;
    private final int type;
    private final int code;
    private final byte[] data;

    public TuyaFrame(int seq, int type, int code, byte[] data) {
        this.seq = seq;
        this.type = type;
        this.code = code;
        this.data = data;
    }

    public int getSeq() {
        return seq;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public byte[] getData() {
        return data;
    }
}
