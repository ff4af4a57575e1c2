package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class AsmGoodsOrderListBean implements Serializable {


    public static class ResultBean implements Serializable {


        public static class ListBean implements Serializable {

            private String status;
            private String goods_show_pic;
            private String pay_status;
            private String createtime;
            private String goods_price;
            private String goods_title;
            private String num;
            private String relationship_id;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getGoods_show_pic() {
                return goods_show_pic;
            }

            public void setGoods_show_pic(String goods_show_pic) {
                this.goods_show_pic = goods_show_pic;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getRelationship_id() {
                return relationship_id;
            }

            public void setRelationship_id(String relationship_id) {
                this.relationship_id = relationship_id;
            }
        }
    }
}
