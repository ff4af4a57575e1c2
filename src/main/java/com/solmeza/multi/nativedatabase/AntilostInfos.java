package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table ANTILOST_INFOS: 防丢参数
 */
public class AntilostInfos {

    public long dId;
    public int mode;// 防丢模式

    public AntilostInfos() {
    }

    public AntilostInfos(long dId, int mode) {
        this.dId = dId;
        this.mode = mode;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
