package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetBloodGlucoseUserDetailBean extends BaseParserBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<LastRecordBean> last_record;
        private String gender;
        private String name;
        private String birthday;
        private String blood_detector_sign_vcurrency;
        private String id;
        private String relative_phone;
        private String seller_phone;
        private String customerCount;
        private String deviceid;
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

        public String getBlood_detector_sign_vcurrency() {
            return blood_detector_sign_vcurrency;
        }

        public void setBlood_detector_sign_vcurrency(String blood_detector_sign_vcurrency) {
            this.blood_detector_sign_vcurrency = blood_detector_sign_vcurrency;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRelative_phone() {
            return relative_phone;
        }

        public void setRelative_phone(String relative_phone) {
            this.relative_phone = relative_phone;
        }

        public String getSeller_phone() {
            return seller_phone;
        }

        public void setSeller_phone(String seller_phone) {
            this.seller_phone = seller_phone;
        }

        public String getCustomerCount() {
            return customerCount;
        }

        public void setCustomerCount(String customerCount) {
            this.customerCount = customerCount;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public int getIsHasSign() {
            return isHasSign;
        }

        public void setIsHasSign(int isHasSign) {
            this.isHasSign = isHasSign;
        }

        public static class LastRecordBean implements Serializable {

            private String id;
            private String blood_glucose;
            private String date;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBlood_glucose() {
                return blood_glucose;
            }

            public void setBlood_glucose(String blood_glucose) {
                this.blood_glucose = blood_glucose;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
