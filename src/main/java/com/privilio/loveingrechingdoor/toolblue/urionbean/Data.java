package com.privilio.loveingrechingdoor.toolblue.urionbean;

/**
 * 测量结果：收缩压、舒张压、脉搏
 */
public class Data extends IBean {

    private int sys;
    private int dia;
    private int pul;

    @Override
    public void analysis(int[] data) {
        sys = data[3];
        dia = data[4];
        pul = data[5];
    }

    public int getSys() {
        return sys;
    }

    public int getDia() {
        return dia;
    }

    public int getPul() {
        return pul;
    }
}
