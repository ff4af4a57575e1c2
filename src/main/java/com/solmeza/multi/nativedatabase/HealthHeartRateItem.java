package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table HEALTH_HEART_RATE_ITEM: 心率详情
 */
public class HealthHeartRateItem {

    public long rateDataId;
    public int offsetMinute;// 相对上一条的分钟偏移
    public int heartRaveValue;// 心率值
    public Date date;

    public HealthHeartRateItem() {
    }

    public HealthHeartRateItem(long rateDataId, int offsetMinute, int heartRaveValue, Date date) {
        this.rateDataId = rateDataId;
        this.offsetMinute = offsetMinute;
        this.heartRaveValue = heartRaveValue;
        this.date = date;
    }

    public long getRateDataId() {
        return rateDataId;
    }

    public void setRateDataId(long rateDataId) {
        this.rateDataId = rateDataId;
    }

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public int getHeartRaveValue() {
        return heartRaveValue;
    }

    public void setHeartRaveValue(int heartRaveValue) {
        this.heartRaveValue = heartRaveValue;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "HealthHeartRateItem [rateDataId=" + rateDataId + ", offsetMinute=" + offsetMinute + ", heartRaveValue=" + heartRaveValue + ", date=" + date + "]";
    }

}
