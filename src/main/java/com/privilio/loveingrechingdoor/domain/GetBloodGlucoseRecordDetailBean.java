package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class GetBloodGlucoseRecordDetailBean extends BaseParserBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String bg_state;
        private String blood_glucose;
        private int status;
        private String description;
        private String notice;
        private String standard;

        public String getBg_state() {
            return bg_state;
        }

        public void setBg_state(String bg_state) {
            this.bg_state = bg_state;
        }

        public String getBlood_glucose() {
            return blood_glucose;
        }

        public void setBlood_glucose(String blood_glucose) {
            this.blood_glucose = blood_glucose;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }
    }
}
