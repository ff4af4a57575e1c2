package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class GetSkinDetectorRecordDetailBean extends BaseParserBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int elastic;
        private int oil;
        private String water;
        private String age;
        private String avatar;
        private String genderMemo;
        private String name;
        private String skinConditionMemo;
        private String skinSuggestMemo;
        private String skinTypeMemo;
        private String typeMemo;

        public int getElastic() {
            return elastic;
        }

        public void setElastic(int elastic) {
            this.elastic = elastic;
        }

        public int getOil() {
            return oil;
        }

        public void setOil(int oil) {
            this.oil = oil;
        }

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGenderMemo() {
            return genderMemo;
        }

        public void setGenderMemo(String genderMemo) {
            this.genderMemo = genderMemo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkinConditionMemo() {
            return skinConditionMemo;
        }

        public void setSkinConditionMemo(String skinConditionMemo) {
            this.skinConditionMemo = skinConditionMemo;
        }

        public String getSkinSuggestMemo() {
            return skinSuggestMemo;
        }

        public void setSkinSuggestMemo(String skinSuggestMemo) {
            this.skinSuggestMemo = skinSuggestMemo;
        }

        public String getSkinTypeMemo() {
            return skinTypeMemo;
        }

        public void setSkinTypeMemo(String skinTypeMemo) {
            this.skinTypeMemo = skinTypeMemo;
        }

        public String getTypeMemo() {
            return typeMemo;
        }

        public void setTypeMemo(String typeMemo) {
            this.typeMemo = typeMemo;
        }
    }
}
