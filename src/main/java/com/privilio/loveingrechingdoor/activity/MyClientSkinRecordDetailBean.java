package com.privilio.loveingrechingdoor.activity;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.io.Serializable;
import java.util.List;

public class MyClientSkinRecordDetailBean extends BaseParserBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String skinSuggestMemo;
        private String elastic;
        private String oil;
        private String water;
        private String skinConditionMemo;
        private ElasticIntervalBean elastic_interval;
        private OilIntervalBean oil_interval;
        private List<RecommendBean> recommend;
        private WaterIntervalBean water_interval;

        public String getSkinSuggestMemo() {
            return skinSuggestMemo;
        }

        public void setSkinSuggestMemo(String skinSuggestMemo) {
            this.skinSuggestMemo = skinSuggestMemo;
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

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }

        public String getSkinConditionMemo() {
            return skinConditionMemo;
        }

        public void setSkinConditionMemo(String skinConditionMemo) {
            this.skinConditionMemo = skinConditionMemo;
        }

        public ElasticIntervalBean getElastic_interval() {
            return elastic_interval;
        }

        public void setElastic_interval(ElasticIntervalBean elastic_interval) {
            this.elastic_interval = elastic_interval;
        }

        public OilIntervalBean getOil_interval() {
            return oil_interval;
        }

        public void setOil_interval(OilIntervalBean oil_interval) {
            this.oil_interval = oil_interval;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public WaterIntervalBean getWater_interval() {
            return water_interval;
        }

        public void setWater_interval(WaterIntervalBean water_interval) {
            this.water_interval = water_interval;
        }

        public static class ElasticIntervalBean implements Serializable {
        }

        public static class OilIntervalBean implements Serializable {
        }

        public static class RecommendBean implements Serializable {

            private String recommend_goods_show_pic;
            private String recommend_goods_price;
            private String recommend_goods_title;

            public String getRecommend_goods_show_pic() {
                return recommend_goods_show_pic;
            }

            public void setRecommend_goods_show_pic(String recommend_goods_show_pic) {
                this.recommend_goods_show_pic = recommend_goods_show_pic;
            }

            public String getRecommend_goods_price() {
                return recommend_goods_price;
            }

            public void setRecommend_goods_price(String recommend_goods_price) {
                this.recommend_goods_price = recommend_goods_price;
            }

            public String getRecommend_goods_title() {
                return recommend_goods_title;
            }

            public void setRecommend_goods_title(String recommend_goods_title) {
                this.recommend_goods_title = recommend_goods_title;
            }
        }

        public static class WaterIntervalBean implements Serializable {
        }
    }
}
