/*
 * Blood pressure calibration request holding a flag plus systolic and diastolic values, with a
 * readable toString.
 */
package com.solmeza.multi.jsonprotocol;

public class BPCalibration {
    public int flag;
    public int systolic;
    public int diastolic;

    /**
     * The flag-only form leaves systolic and diastolic at the int default of zero.
     */
    public BPCalibration(int flag) {
        this.flag = flag;
    }

    public BPCalibration(int flag, int systolic, int diastolic) {
        this.flag = flag;
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    @Override
    public String toString() {
        return "BPCalibration{" +
                "flag=" + flag +
                ", systolic=" + systolic +
                ", diastolic=" + diastolic +
                '}';
    }
}
