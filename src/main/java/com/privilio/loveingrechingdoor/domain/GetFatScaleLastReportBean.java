package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetFatScaleLastReportBean extends BaseParserBean implements Serializable {

    private AnalyseBean analyse;
    private List<RecommendBean> recommend;
    private List<ReportBean> report;

    public AnalyseBean getAnalyse() {
        return analyse;
    }

    public void setAnalyse(AnalyseBean analyse) {
        this.analyse = analyse;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public List<ReportBean> getReport() {
        return report;
    }

    public void setReport(List<ReportBean> report) {
        this.report = report;
    }

    public static class AnalyseBean implements Serializable {

        private String desc;
        private String title;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class RecommendBean implements Serializable {

        private String recommend_goods_price;
        private String recommend_goods_title;
        private String recommend_goods_show_pic;
        private String recommend_goods_id;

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

    public static class ReportBean implements Serializable {

        private String value;
        private String name;
        private List<Double> point;
        private String memo;
        private String desc;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Double> getPoint() {
            return point;
        }

        public void setPoint(List<Double> point) {
            this.point = point;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
