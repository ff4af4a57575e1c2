package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class GetBtFatScaleInfoBean extends BaseParserBean implements Serializable {

    private ReportBean report;

    public ReportBean getReport() {
        return report;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    public static class ReportBean implements Serializable {

        private String gender;
        private String height;
        private String birthday;
        private String name;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
