/*
 * Holds two integer sensor status codes, gSensorStatus and HRSensorStatus, as public fields that
 * also have getters and setters, and toString prints both.
 */
package com.solmeza.multi.nativedatabase;

public class RealTimeSensorDataStatus {
    public int gSensorStatus;
    public int HRSensorStatus;

    public int getgSensorStatus() {
        return gSensorStatus;
    }

    public void setgSensorStatus(int gSensorStatus) {
        this.gSensorStatus = gSensorStatus;
    }

    public int getHRSensorStatus() {
        return HRSensorStatus;
    }

    public void setHRSensorStatus(int hRSensorStatus) {
        // The parameter name differs from the field only in case, so the assignment reaches the
        // field even without this.
        HRSensorStatus = hRSensorStatus;
    }

    @Override
    public String toString() {
        return "RealTimeSensorDataStatus [gSensorStatus=" + gSensorStatus + ", HRSensorStatus=" + HRSensorStatus + "]";
    }

}
