package com.solmeza.multi.nativedatabase;

import java.util.ArrayList;

public class HealthBloodPressedAndItems extends HealthBloodPressed {
    public ArrayList<HealthBloodPressedItem> items;

    public HealthBloodPressedAndItems(HealthBloodPressed bpData) {
        super(bpData.dId, bpData.isUpload, bpData.bloodPressedDataId, bpData.year, bpData.month, bpData.day,
                bpData.max_bp, bpData.minute_offset, bpData.sleep_avg_bp, bpData.date);
    }
}
