package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class FatScaleRecordBean extends BaseParserBean implements Serializable {

    private List<FatScaleRecordItemBean> list;

    public List<FatScaleRecordItemBean> getList() {
        return list;
    }

    public void setList(List<FatScaleRecordItemBean> list) {
        this.list = list;
    }

    public static class FatScaleRecordItemBean implements Serializable {

        private String bone;
        private String date;
        private String measurement_date;
        private String muscle;
        private String pbf;
        private String water;
        private String weight;

        public String getBone() {
            return bone;
        }

        public void setBone(String bone) {
            this.bone = bone;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMeasurement_date() {
            return measurement_date;
        }

        public void setMeasurement_date(String measurement_date) {
            this.measurement_date = measurement_date;
        }

        public String getMuscle() {
            return muscle;
        }

        public void setMuscle(String muscle) {
            this.muscle = muscle;
        }

        public String getPbf() {
            return pbf;
        }

        public void setPbf(String pbf) {
            this.pbf = pbf;
        }

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
