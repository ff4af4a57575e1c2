package zalvotia.net.cn.toothbrushlibrary.entity;

import java.io.Serializable;

/**
 * 一次刷牙的工作数据
 */
public class WorkData implements Serializable {
    private byte mode;
    private byte presetId;
    private byte freqLevel;
    private byte dutyLevel;
    private byte duration;
    private String startTime;
    private int workTime;
    private int overPowerCount;
    private int overPowerTime;
    private int leftBrushTime;
    private int rightBrushTime;

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getWorkTime() {
        return workTime;
    }

    public void setWorkTime(int workTime) {
        this.workTime = workTime;
    }

    public int getOverPowerCount() {
        return overPowerCount;
    }

    public void setOverPowerCount(int overPowerCount) {
        this.overPowerCount = overPowerCount;
    }

    public int getOverPowerTime() {
        return overPowerTime;
    }

    public void setOverPowerTime(int overPowerTime) {
        this.overPowerTime = overPowerTime;
    }

    public int getLeftBrushTime() {
        return leftBrushTime;
    }

    public void setLeftBrushTime(int leftBrushTime) {
        this.leftBrushTime = leftBrushTime;
    }

    public int getRightBrushTime() {
        return rightBrushTime;
    }

    public void setRightBrushTime(int rightBrushTime) {
        this.rightBrushTime = rightBrushTime;
    }
}
