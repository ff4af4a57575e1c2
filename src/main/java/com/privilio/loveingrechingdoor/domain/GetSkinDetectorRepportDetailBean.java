package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetSkinDetectorRepportDetailBean extends BaseParserBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<RecommendBean> recommend;
        private String waterMemo;
        private String water;
        private String elastic;
        private String oil;
        private Elastic_intervalBean elastic_interval;
        private Oil_intervalBean oil_interval;
        private String skinConditionMemo;
        private Water_intervalBean water_interval;

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public String getWaterMemo() {
            return waterMemo;
        }

        public void setWaterMemo(String waterMemo) {
            this.waterMemo = waterMemo;
        }

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }

        public String getElastic() {
            return elastic;
        }

        public void setElastic(String elastic) {
            this.elastic = elastic;
        }

        public String getOil() {
            return oil;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public Elastic_intervalBean getElastic_interval() {
            return elastic_interval;
        }

        public void setElastic_interval(Elastic_intervalBean elastic_interval) {
            this.elastic_interval = elastic_interval;
        }

        public Oil_intervalBean getOil_interval() {
            return oil_interval;
        }

        public void setOil_interval(Oil_intervalBean oil_interval) {
            this.oil_interval = oil_interval;
        }

        public String getSkinConditionMemo() {
            return skinConditionMemo;
        }

        public void setSkinConditionMemo(String skinConditionMemo) {
            this.skinConditionMemo = skinConditionMemo;
        }

        public Water_intervalBean getWater_interval() {
            return water_interval;
        }

        public void setWater_interval(Water_intervalBean water_interval) {
            this.water_interval = water_interval;
        }

        public static class RecommendBean implements Serializable {

            private String recommend_goods_title;
            private String recommend_goods_price;
            private String recommend_goods_show_pic;
            private String recommend_goods_id;

            public String getRecommend_goods_title() {
                return recommend_goods_title;
            }

            public void setRecommend_goods_title(String recommend_goods_title) {
                this.recommend_goods_title = recommend_goods_title;
            }

            public String getRecommend_goods_price() {
                return recommend_goods_price;
            }

            public void setRecommend_goods_price(String recommend_goods_price) {
                this.recommend_goods_price = recommend_goods_price;
            }

            public String getRecommend_goods_show_pic() {
                return recommend_goods_show_pic;
            }

            public void setRecommend_goods_show_pic(String recommend_goods_show_pic) {
                this.recommend_goods_show_pic = recommend_goods_show_pic;
            }

            public String getRecommend_goods_id() {
                return recommend_goods_id;
            }

            public void setRecommend_goods_id(String recommend_goods_id) {
                this.recommend_goods_id = recommend_goods_id;
            }
        }

        public static class Elastic_intervalBean implements Serializable {

            private String elasticDesc;

            public String getElasticDesc() {
                return elasticDesc;
            }

            public void setElasticDesc(String elasticDesc) {
                this.elasticDesc = elasticDesc;
            }
        }

        public static class Oil_intervalBean implements Serializable {

            private String oilDesc;

            public String getOilDesc() {
                return oilDesc;
            }

            public void setOilDesc(String oilDesc) {
                this.oilDesc = oilDesc;
            }
        }

        public static class Water_intervalBean implements Serializable {

            private String waterDesc;

            public String getWaterDesc() {
                return waterDesc;
            }

            public void setWaterDesc(String waterDesc) {
                this.waterDesc = waterDesc;
            }
        }
    }
}
