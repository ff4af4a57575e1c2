package com.privilio.loveingrechingdoor.toolblue.urionbean;

/**
 * 消息：血压计发来的（有帧头）或连接状态（无帧头，msg_code 为状态序号）
 */
public class Msg extends IBean {

    private int msg_code;
    private String msg;

    public Msg() {
    }

    public Msg(int msg_code, String msg) {
        this.msg_code = msg_code;
        this.msg = msg;
    }

    @Override
    public void analysis(int[] data) {
        msg_code = data[3];
    }

    public int getMsg_code() {
        return msg_code;
    }
}
