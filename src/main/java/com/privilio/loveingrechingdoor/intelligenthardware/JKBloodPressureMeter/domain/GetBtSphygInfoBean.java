package com.privilio.loveingrechingdoor.intelligenthardware.JKBloodPressureMeter.domain;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.io.Serializable;

public class GetBtSphygInfoBean extends BaseParserBean implements Serializable {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean implements Serializable {

        private String gender;
        private String birthday;
        private String name;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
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
