package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table FITNESS_DATA: 健身数据
 */
public class FitnessData {

    public long dId;
    public long date;
    public String fitnessData;

    public FitnessData() {
    }

    public FitnessData(long dId, long date, String fitnessData) {
        this.dId = dId;
        this.date = date;
        this.fitnessData = fitnessData;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getFitnessData() {
        return fitnessData;
    }

    public void setFitnessData(String fitnessData) {
        this.fitnessData = fitnessData;
    }

}
