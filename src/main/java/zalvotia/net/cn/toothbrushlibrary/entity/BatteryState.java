package zalvotia.net.cn.toothbrushlibrary.entity;

import java.io.Serializable;

/**
 * 电量及电池参数
 */
public class BatteryState implements Serializable {
    private byte chargerState;
    private byte batteryState;
    private byte powerState;
    private double battery;//电压，V
    private int maxElectricity;
    private int capacity;

    public void setChargerState(byte chargerState) {
        this.chargerState = chargerState;
    }

    public void setBatteryState(byte batteryState) {
        this.batteryState = batteryState;
    }

    public void setPowerState(byte powerState) {
        this.powerState = powerState;
    }

    public void setBattery(double battery) {
        this.battery = battery;
    }

    public void setMaxElectricity(int maxElectricity) {
        this.maxElectricity = maxElectricity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
