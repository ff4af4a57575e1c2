package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class LanYaXyyRecordDetailBean extends BaseParserBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<RecommendBean> recommend;
        private DetailDescBean detailDesc;
        private String diastolic_pressure;
        private String heart_rate;
        private String systolic_pressure;
        private String phone;
        private String remindMemo;
        private String statusDesc;
        private String statusMemo;

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public DetailDescBean getDetailDesc() {
            return detailDesc;
        }

        public void setDetailDesc(DetailDescBean detailDesc) {
            this.detailDesc = detailDesc;
        }

        public String getDiastolic_pressure() {
            return diastolic_pressure;
        }

        public void setDiastolic_pressure(String diastolic_pressure) {
            this.diastolic_pressure = diastolic_pressure;
        }

        public String getHeart_rate() {
            return heart_rate;
        }

        public void setHeart_rate(String heart_rate) {
            this.heart_rate = heart_rate;
        }

        public String getSystolic_pressure() {
            return systolic_pressure;
        }

        public void setSystolic_pressure(String systolic_pressure) {
            this.systolic_pressure = systolic_pressure;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRemindMemo() {
            return remindMemo;
        }

        public void setRemindMemo(String remindMemo) {
            this.remindMemo = remindMemo;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getStatusMemo() {
            return statusMemo;
        }

        public void setStatusMemo(String statusMemo) {
            this.statusMemo = statusMemo;
        }

        public static class RecommendBean implements Serializable {

            private String recommend_goods_price;
            private String recommend_goods_title;
            private String recommend_goods_id;
            private String recommend_goods_show_pic;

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
        }

        public static class DetailDescBean implements Serializable {

            private String dia;
            private String heart;
            private String sys;

            public String getDia() {
                return dia;
            }

            public void setDia(String dia) {
                this.dia = dia;
            }

            public String getHeart() {
                return heart;
            }

            public void setHeart(String heart) {
                this.heart = heart;
            }

            public String getSys() {
                return sys;
            }

            public void setSys(String sys) {
                this.sys = sys;
            }
        }
    }
}
