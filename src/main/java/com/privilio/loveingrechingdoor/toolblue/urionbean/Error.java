package com.privilio.loveingrechingdoor.toolblue.urionbean;

/**
 * 血压计报告的错误码
 */
public class Error extends IBean {

    private int error;

    @Override
    public void analysis(int[] data) {
        error = data[3];
    }

    public int getError() {
        return error;
    }
}
