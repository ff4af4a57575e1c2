package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table HEALTH_BLOOD_PRESSED_ITEM_AVG: 血压每天的平均值
 */
public class HealthBloodPressedItemAvg {

    public long dId;
    public int dias_blood;
    public int sys_blood;
    public Date date;

    public HealthBloodPressedItemAvg() {
    }

    public HealthBloodPressedItemAvg(long dId, int dias_blood, int sys_blood, Date date) {
        this.dId = dId;
        this.dias_blood = dias_blood;
        this.sys_blood = sys_blood;
        this.date = date;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getDias_blood() {
        return dias_blood;
    }

    public void setDias_blood(int dias_blood) {
        this.dias_blood = dias_blood;
    }

    public int getSys_blood() {
        return sys_blood;
    }

    public void setSys_blood(int sys_blood) {
        this.sys_blood = sys_blood;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
