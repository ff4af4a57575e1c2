package com.solmeza.multi.nativedatabase;

import java.util.ArrayList;

public class HealthSportAndItems extends HealthSport {
    public ArrayList<HealthSportItem> items;

    public HealthSportAndItems(HealthSport sportData) {
        super(sportData.dId, sportData.isUpload, sportData.sportDataId, sportData.year, sportData.month, sportData.day,
                sportData.totalStepCount, sportData.totalCalory, sportData.totalDistance, sportData.totalActiveTime,
                sportData.startTime, sportData.timeSpace, sportData.date);
    }
}
