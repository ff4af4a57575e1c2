package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class SphygMoManNoMeterUserDetailBean extends BaseParserBean implements Serializable {

    private SphygMoManNoMeterUserDetailItem data;

    public SphygMoManNoMeterUserDetailItem getData() {
        return data;
    }

    public void setData(SphygMoManNoMeterUserDetailItem data) {
        this.data = data;
    }

    public static class SphygMoManNoMeterUserDetailItem implements Serializable {

        private String gender;
        private String birthday;
        private String name;
        private String seller_phone;
        private String height;
        private String waistline;
        private String weight;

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

        public String getSeller_phone() {
            return seller_phone;
        }

        public void setSeller_phone(String seller_phone) {
            this.seller_phone = seller_phone;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWaistline() {
            return waistline;
        }

        public void setWaistline(String waistline) {
            this.waistline = waistline;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
