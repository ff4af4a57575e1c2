package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetMyCustomerSphygRecordListBean implements Serializable {


    public static class GetMyCustomerSphygRecordList implements Serializable {

        private String date;
        private List<GetMyCustomerSphygRecord> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<GetMyCustomerSphygRecord> getList() {
            return list;
        }

        public void setList(List<GetMyCustomerSphygRecord> list) {
            this.list = list;
        }

        public static class GetMyCustomerSphygRecord implements Serializable {

            private String id;
            private String nickname;
            private String diastolic_pressure;
            private String heart_rate;
            private String statusMemo;
            private String systolic_pressure;
            private String time;
            private String userno;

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

            public String getDiastolic_pressure() {
                return diastolic_pressure;
            }

            public void setDiastolic_pressure(String diastolic_pressure) {
                this.diastolic_pressure = diastolic_pressure;
            }

            public String getHeart_rate() {
                return heart_rate;
            }

            public void setHeart_rate(String heart_rate) {
                this.heart_rate = heart_rate;
            }

            public String getStatusMemo() {
                return statusMemo;
            }

            public void setStatusMemo(String statusMemo) {
                this.statusMemo = statusMemo;
            }

            public String getSystolic_pressure() {
                return systolic_pressure;
            }

            public void setSystolic_pressure(String systolic_pressure) {
                this.systolic_pressure = systolic_pressure;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUserno() {
                return userno;
            }

            public void setUserno(String userno) {
                this.userno = userno;
            }
        }
    }
}
