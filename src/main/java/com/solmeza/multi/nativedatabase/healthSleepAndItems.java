/*
 * Pairs one healthSleep summary with a list of healthSleepItem entries, so a summary and its items
 * travel as one object.
 */
package com.solmeza.multi.nativedatabase;

import java.util.ArrayList;

public class healthSleepAndItems extends healthSleep {
    /**
     * Neither constructor sets this, so it stays null until assigned.
     */
    public ArrayList<healthSleepItem> items;

    public healthSleepAndItems() {

    }

    /**
     * Copies year, month, day and eight summary fields; dId, isUpload, sleepDataId and date are
     * not copied.
     */
    public healthSleepAndItems(healthSleep sleepData) {
        this.year = sleepData.year;
        this.month = sleepData.month;
        this.day = sleepData.day;
        this.sleepEndedTimeH = sleepData.sleepEndedTimeH;
        this.sleepEndedTimeM = sleepData.sleepEndedTimeM;
        this.totalSleepMinutes = sleepData.totalSleepMinutes;
        this.lightSleepCount = sleepData.lightSleepCount;
        this.deepSleepCount = sleepData.deepSleepCount;
        this.awakeCount = sleepData.awakeCount;
        this.lightSleepMinutes = sleepData.lightSleepMinutes;
        this.deepSleepMinutes = sleepData.deepSleepMinutes;
    }
}
