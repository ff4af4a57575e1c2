package com.privilio.loveingrechingdoor.common;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.io.Serializable;
import java.util.List;

public class GetSkinDetectorFaceMonthTrendBean extends BaseParserBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<BurseNoListBean> burse_no_list;
        private List<BurseYesListBean> burse_yes_list;
        private String burse_no_avg_water;
        private String burse_yes_avg_water;
        private String burse_no_count;
        private String burse_yes_count;
        private String skinConditionBrief;
        private String skinSuggestMemo;
        private String skin_age;

        public List<BurseNoListBean> getBurse_no_list() {
            return burse_no_list;
        }

        public void setBurse_no_list(List<BurseNoListBean> burse_no_list) {
            this.burse_no_list = burse_no_list;
        }

        public List<BurseYesListBean> getBurse_yes_list() {
            return burse_yes_list;
        }

        public void setBurse_yes_list(List<BurseYesListBean> burse_yes_list) {
            this.burse_yes_list = burse_yes_list;
        }

        public String getBurse_no_avg_water() {
            return burse_no_avg_water;
        }

        public void setBurse_no_avg_water(String burse_no_avg_water) {
            this.burse_no_avg_water = burse_no_avg_water;
        }

        public String getBurse_yes_avg_water() {
            return burse_yes_avg_water;
        }

        public void setBurse_yes_avg_water(String burse_yes_avg_water) {
            this.burse_yes_avg_water = burse_yes_avg_water;
        }

        public String getBurse_no_count() {
            return burse_no_count;
        }

        public void setBurse_no_count(String burse_no_count) {
            this.burse_no_count = burse_no_count;
        }

        public String getBurse_yes_count() {
            return burse_yes_count;
        }

        public void setBurse_yes_count(String burse_yes_count) {
            this.burse_yes_count = burse_yes_count;
        }

        public String getSkinConditionBrief() {
            return skinConditionBrief;
        }

        public void setSkinConditionBrief(String skinConditionBrief) {
            this.skinConditionBrief = skinConditionBrief;
        }

        public String getSkinSuggestMemo() {
            return skinSuggestMemo;
        }

        public void setSkinSuggestMemo(String skinSuggestMemo) {
            this.skinSuggestMemo = skinSuggestMemo;
        }

        public String getSkin_age() {
            return skin_age;
        }

        public void setSkin_age(String skin_age) {
            this.skin_age = skin_age;
        }

        public static class BurseNoListBean implements Serializable {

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

        public static class BurseYesListBean implements Serializable {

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
