package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetMyCustomerFatScaleRecordListBean implements Serializable {


    public static class GetMyCustomerFatScaleRecordList implements Serializable {

        private String date;
        private List<GetMyCustomerFatScaleRecord> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<GetMyCustomerFatScaleRecord> getList() {
            return list;
        }

        public void setList(List<GetMyCustomerFatScaleRecord> list) {
            this.list = list;
        }

        public static class GetMyCustomerFatScaleRecord implements Serializable {

            private String id;
            private String nickname;
            private String deviceid;
            private String fat;
            private String measurement_date;
            private String pbf;
            private String userno;
            private String weight;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getDeviceid() {
                return deviceid;
            }

            public void setDeviceid(String deviceid) {
                this.deviceid = deviceid;
            }

            public String getFat() {
                return fat;
            }

            public void setFat(String fat) {
                this.fat = fat;
            }

            public String getMeasurement_date() {
                return measurement_date;
            }

            public void setMeasurement_date(String measurement_date) {
                this.measurement_date = measurement_date;
            }

            public String getPbf() {
                return pbf;
            }

            public void setPbf(String pbf) {
                this.pbf = pbf;
            }

            public String getUserno() {
                return userno;
            }

            public void setUserno(String userno) {
                this.userno = userno;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }
}
