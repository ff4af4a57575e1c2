package com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.domain;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.io.Serializable;
import java.util.List;

public class GetSphygUserDetailBean extends BaseParserBean implements Serializable {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean implements Serializable {

        private LastRecordBean last_record;
        private String name;
        private String id;
        private List<SevendaysmemoBean> sevendaysmemo;

        public LastRecordBean getLast_record() {
            return last_record;
        }

        public void setLast_record(LastRecordBean last_record) {
            this.last_record = last_record;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<SevendaysmemoBean> getSevendaysmemo() {
            return sevendaysmemo;
        }

        public void setSevendaysmemo(List<SevendaysmemoBean> sevendaysmemo) {
            this.sevendaysmemo = sevendaysmemo;
        }

        public static class SevendaysmemoBean implements Serializable {

            private String diastolic_pressure;
            private String systolic_pressure;
            private String heart_rate;

            public String getDiastolic_pressure() {
                return diastolic_pressure;
            }

            public void setDiastolic_pressure(String diastolic_pressure) {
                this.diastolic_pressure = diastolic_pressure;
            }

            public String getSystolic_pressure() {
                return systolic_pressure;
            }

            public void setSystolic_pressure(String systolic_pressure) {
                this.systolic_pressure = systolic_pressure;
            }

            public String getHeart_rate() {
                return heart_rate;
            }

            public void setHeart_rate(String heart_rate) {
                this.heart_rate = heart_rate;
            }
        }

        public static class LastRecordBean implements Serializable {

            private String statusMemo;
            private String statusRemindMemo;

            public String getStatusMemo() {
                return statusMemo;
            }

            public void setStatusMemo(String statusMemo) {
                this.statusMemo = statusMemo;
            }

            public String getStatusRemindMemo() {
                return statusRemindMemo;
            }

            public void setStatusRemindMemo(String statusRemindMemo) {
                this.statusRemindMemo = statusRemindMemo;
            }
        }
    }
}
