/*
 * Reply to a calibration request carrying one return code, which toString renders as
 * BPCalibrationReply{ret_code=N}.
 */
package com.solmeza.multi.jsonprotocol;

public class BPCalibrationReply {
    public int ret_code;

    public BPCalibrationReply(int ret_code) {
        this.ret_code = ret_code;
    }

    @Override
    public String toString() {
        return "BPCalibrationReply{" +
                "ret_code=" + ret_code +
                '}';
    }
}
