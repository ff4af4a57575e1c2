package zalvotia.net.cn.toothbrushlibrary.entity;

import java.io.Serializable;

/**
 * 牙刷工作状态及设置工作模式、设备编号、时间、历史操作的参数
 */
public class WorkState implements Serializable {
    private byte workState;
    private byte mode;
    private byte presetId;
    private byte freqLevel;
    private byte dutyLevel;
    private byte duration;
    private byte strength;
    private byte workNode;
    private String deviceSN;
    private boolean setTime;
    private byte operateHistoryCmd;

    public WorkState() {
    }

    /**
     * 预制模式的参数
     */
    public WorkState(byte mode, byte presetId, byte duration) {
        this.mode = mode;
        this.presetId = presetId;
        this.duration = duration;
    }

    public void setWorkState(byte workState) {
        this.workState = workState;
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public byte getPresetId() {
        return presetId;
    }

    public void setPresetId(byte presetId) {
        this.presetId = presetId;
    }

    public byte getFreqLevel() {
        return freqLevel;
    }

    public void setFreqLevel(byte freqLevel) {
        this.freqLevel = freqLevel;
    }

    public byte getDutyLevel() {
        return dutyLevel;
    }

    public void setDutyLevel(byte dutyLevel) {
        this.dutyLevel = dutyLevel;
    }

    public byte getDuration() {
        return duration;
    }

    public void setDuration(byte duration) {
        this.duration = duration;
    }

    public void setStrength(byte strength) {
        this.strength = strength;
    }

    public void setWorkNode(byte workNode) {
        this.workNode = workNode;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public boolean isSetTime() {
        return setTime;
    }

    public void setSetTime(boolean setTime) {
        this.setTime = setTime;
    }

    public byte getOperateHistoryCmd() {
        return operateHistoryCmd;
    }

    public void setOperateHistoryCmd(byte operateHistoryCmd) {
        this.operateHistoryCmd = operateHistoryCmd;
    }
}
