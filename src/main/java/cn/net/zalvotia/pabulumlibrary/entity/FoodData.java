package cn.net.zalvotia.pabulumlibrary.entity;

import java.io.Serializable;

/**
 * 营养秤的称重数据
 */
public class FoodData implements Serializable {
    private byte deviceType;
    private byte unit;//PabulumBleConfig.UNIT_*
    private String data;//按单位显示的重量
    private double weight;//重量，克

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    public byte getUnit() {
        return unit;
    }

    public void setUnit(byte unit) {
        this.unit = unit;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
