package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetFatScaleUserListBean extends BaseParserBean implements Serializable {

    private List<GetFatScaleUserList> list;

    public List<GetFatScaleUserList> getList() {
        return list;
    }

    public void setList(List<GetFatScaleUserList> list) {
        this.list = list;
    }

    public static class GetFatScaleUserList implements Serializable {

        private String fat_scale_sign_vcurrency;
        private LastRecord lastRecord;
        private String deviceid;
        private String id;
        private String isHasSign;
        private LastData last_data;
        private String name;
        private String userno;
        private String customerCount;
        private String gender;
        private String physicalAge;

        public String getFat_scale_sign_vcurrency() {
            return fat_scale_sign_vcurrency;
        }

        public void setFat_scale_sign_vcurrency(String fat_scale_sign_vcurrency) {
            this.fat_scale_sign_vcurrency = fat_scale_sign_vcurrency;
        }

        public LastRecord getLastRecord() {
            return lastRecord;
        }

        public void setLastRecord(LastRecord lastRecord) {
            this.lastRecord = lastRecord;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsHasSign() {
            return isHasSign;
        }

        public void setIsHasSign(String isHasSign) {
            this.isHasSign = isHasSign;
        }

        public LastData getLast_data() {
            return last_data;
        }

        public void setLast_data(LastData last_data) {
            this.last_data = last_data;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserno() {
            return userno;
        }

        public void setUserno(String userno) {
            this.userno = userno;
        }

        public String getCustomerCount() {
            return customerCount;
        }

        public void setCustomerCount(String customerCount) {
            this.customerCount = customerCount;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPhysicalAge() {
            return physicalAge;
        }

        public void setPhysicalAge(String physicalAge) {
            this.physicalAge = physicalAge;
        }

        public static class LastData implements Serializable {

            private List<LastList> lastlist;

            public List<LastList> getLastlist() {
                return lastlist;
            }

            public void setLastlist(List<LastList> lastlist) {
                this.lastlist = lastlist;
            }

            public static class LastList implements Serializable {

                private String weight;
                private String date;

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }
            }
        }

        public static class LastRecord implements Serializable {

            private String bmi;
            private String bmiMemo;
            private String id;
            private String weight;
            private String iwb;
            private String pbf;
            private String bmr;
            private String goodWeight;
            private String goodWeightDiff;
            private String goodWeightMax;
            private String goodWeightMin;

            public String getBmi() {
                return bmi;
            }

            public void setBmi(String bmi) {
                this.bmi = bmi;
            }

            public String getBmiMemo() {
                return bmiMemo;
            }

            public void setBmiMemo(String bmiMemo) {
                this.bmiMemo = bmiMemo;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getIwb() {
                return iwb;
            }

            public void setIwb(String iwb) {
                this.iwb = iwb;
            }

            public String getPbf() {
                return pbf;
            }

            public void setPbf(String pbf) {
                this.pbf = pbf;
            }

            public String getBmr() {
                return bmr;
            }

            public void setBmr(String bmr) {
                this.bmr = bmr;
            }

            public String getGoodWeight() {
                return goodWeight;
            }

            public void setGoodWeight(String goodWeight) {
                this.goodWeight = goodWeight;
            }

            public String getGoodWeightDiff() {
                return goodWeightDiff;
            }

            public void setGoodWeightDiff(String goodWeightDiff) {
                this.goodWeightDiff = goodWeightDiff;
            }

            public String getGoodWeightMax() {
                return goodWeightMax;
            }

            public void setGoodWeightMax(String goodWeightMax) {
                this.goodWeightMax = goodWeightMax;
            }

            public String getGoodWeightMin() {
                return goodWeightMin;
            }

            public void setGoodWeightMin(String goodWeightMin) {
                this.goodWeightMin = goodWeightMin;
            }
        }
    }
}
