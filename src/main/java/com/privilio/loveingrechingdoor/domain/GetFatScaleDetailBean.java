package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class GetFatScaleDetailBean extends BaseParserBean implements Serializable {

    private GetFatScaleDetail data;

    public GetFatScaleDetail getData() {
        return data;
    }

    public void setData(GetFatScaleDetail data) {
        this.data = data;
    }

    public static class GetFatScaleDetail implements Serializable {

        private RecommendBean recommend;
        private String mood;
        private String phone;
        private String bmi;
        private String bone;
        private String is_sign;
        private String is_today;
        private String muscle;
        private String pbf;
        private String statusDesc;
        private String water;
        private String weight;

        public RecommendBean getRecommend() {
            return recommend;
        }

        public void setRecommend(RecommendBean recommend) {
            this.recommend = recommend;
        }

        public String getMood() {
            return mood;
        }

        public void setMood(String mood) {
            this.mood = mood;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getBone() {
            return bone;
        }

        public void setBone(String bone) {
            this.bone = bone;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(String is_sign) {
            this.is_sign = is_sign;
        }

        public String getIs_today() {
            return is_today;
        }

        public void setIs_today(String is_today) {
            this.is_today = is_today;
        }

        public String getMuscle() {
            return muscle;
        }

        public void setMuscle(String muscle) {
            this.muscle = muscle;
        }

        public String getPbf() {
            return pbf;
        }

        public void setPbf(String pbf) {
            this.pbf = pbf;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public static class RecommendBean implements Serializable {

            private String recommend_goods_id;
            private String recommend_goods_show_pic;
            private String recommend_goods_title;
            private String recommend_sspid;
            private String type;

            public String getRecommend_goods_id() {
                return recommend_goods_id;
            }

            public void setRecommend_goods_id(String recommend_goods_id) {
                this.recommend_goods_id = recommend_goods_id;
            }

            public String getRecommend_goods_show_pic() {
                return recommend_goods_show_pic;
            }

            public void setRecommend_goods_show_pic(String recommend_goods_show_pic) {
                this.recommend_goods_show_pic = recommend_goods_show_pic;
            }

            public String getRecommend_goods_title() {
                return recommend_goods_title;
            }

            public void setRecommend_goods_title(String recommend_goods_title) {
                this.recommend_goods_title = recommend_goods_title;
            }

            public String getRecommend_sspid() {
                return recommend_sspid;
            }

            public void setRecommend_sspid(String recommend_sspid) {
                this.recommend_sspid = recommend_sspid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
