package com.privilio.loveingrechingdoor.toolblue.urionbean;

/**
 * 测量中的袖带压力（高字节、低字节）
 */
public class Pressure extends IBean {

    private int pressure;

    @Override
    public void analysis(int[] data) {
        pressure = data[3] * 256 + data[4];
    }
}
