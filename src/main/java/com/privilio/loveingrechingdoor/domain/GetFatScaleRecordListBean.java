package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetFatScaleRecordListBean extends BaseParserBean implements Serializable {

    private List<GetFatScaleRecordList> list;
    private PagesBean pages;
    private List<DistinctiDateList> distinctDateList;

    public List<GetFatScaleRecordList> getList() {
        return list;
    }

    public void setList(List<GetFatScaleRecordList> list) {
        this.list = list;
    }

    public PagesBean getPages() {
        return pages;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
    }

    public List<DistinctiDateList> getDistinctDateList() {
        return distinctDateList;
    }

    public void setDistinctDateList(List<DistinctiDateList> distinctDateList) {
        this.distinctDateList = distinctDateList;
    }

    public static class DistinctiDateList implements Serializable {

        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    public static class GetFatScaleRecordList implements Serializable {

        private String weight;
        private String id;
        private String measurement_date;
        private String bmi;
        private String fat;
        private String pbf;

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMeasurement_date() {
            return measurement_date;
        }

        public void setMeasurement_date(String measurement_date) {
            this.measurement_date = measurement_date;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getFat() {
            return fat;
        }

        public void setFat(String fat) {
            this.fat = fat;
        }

        public String getPbf() {
            return pbf;
        }

        public void setPbf(String pbf) {
            this.pbf = pbf;
        }
    }

    public static class PagesBean implements Serializable {

        private int nums;

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }
    }
}
