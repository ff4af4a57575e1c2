package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetSkinDetectorUserDetailBean extends BaseParserBean implements Serializable {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean implements Serializable {

        private List<LastRecordBean> last_record;
        private String gender;
        private String name;
        private String birthday;
        private String skin_detector_sign_vcurrency;
        private String id;
        private String seller_phone;
        private String skin_type;
        private String customerCount;
        private int isHasSign;

        public List<LastRecordBean> getLast_record() {
            return last_record;
        }

        public void setLast_record(List<LastRecordBean> last_record) {
            this.last_record = last_record;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getSkin_detector_sign_vcurrency() {
            return skin_detector_sign_vcurrency;
        }

        public void setSkin_detector_sign_vcurrency(String skin_detector_sign_vcurrency) {
            this.skin_detector_sign_vcurrency = skin_detector_sign_vcurrency;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSeller_phone() {
            return seller_phone;
        }

        public void setSeller_phone(String seller_phone) {
            this.seller_phone = seller_phone;
        }

        public String getSkin_type() {
            return skin_type;
        }

        public void setSkin_type(String skin_type) {
            this.skin_type = skin_type;
        }

        public String getCustomerCount() {
            return customerCount;
        }

        public void setCustomerCount(String customerCount) {
            this.customerCount = customerCount;
        }

        public int getIsHasSign() {
            return isHasSign;
        }

        public void setIsHasSign(int isHasSign) {
            this.isHasSign = isHasSign;
        }

        public static class LastRecordBean implements Serializable {

            private String date;
            private String water;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getWater() {
                return water;
            }

            public void setWater(String water) {
                this.water = water;
            }
        }
    }
}
