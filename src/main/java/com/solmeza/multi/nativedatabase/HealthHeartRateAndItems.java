package com.solmeza.multi.nativedatabase;

import java.util.ArrayList;

public class HealthHeartRateAndItems extends HealthHeartRate {
    public ArrayList<HealthHeartRateItem> items;

    public HealthHeartRateAndItems(HealthHeartRate rateData) {
        super(rateData.dId, rateData.isUpload, rateData.rateDataId, rateData.year, rateData.month, rateData.day,
                rateData.silentHeart, rateData.startTime, rateData.burn_fat_threshold, rateData.aerobic_threshold,
                rateData.limit_threshold, rateData.burn_fat_mins, rateData.aerobic_mins, rateData.limit_mins, rateData.date);
    }
}
