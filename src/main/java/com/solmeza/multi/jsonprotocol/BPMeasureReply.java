/*
 * Blood pressure measurement result holding a status code with systolic and diastolic readings,
 * all filled through the constructor and shown together by toString.
 */
package com.solmeza.multi.jsonprotocol;

public class BPMeasureReply {
    public int status;
    public int systolic_bp;
    public int diastolic_bp;

    public BPMeasureReply(int status, int systolic_bp, int diastolic_bp) {
        this.status = status;
        this.systolic_bp = systolic_bp;
        this.diastolic_bp = diastolic_bp;
    }

    @Override
    public String toString() {
        return "BPMeasureReply{" +
                "status=" + status +
                ", systolic_bp=" + systolic_bp +
                ", diastolic_bp=" + diastolic_bp +
                '}';
    }
}
