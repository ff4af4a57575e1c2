/*
 * Blood pressure measurement request whose only field is an int flag.
 */
package com.solmeza.multi.jsonprotocol;

public class BPMeasure {
    public int flag;

    public BPMeasure(int flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "BPMeasure{" +
                "flag=" + flag +
                '}';
    }
}
