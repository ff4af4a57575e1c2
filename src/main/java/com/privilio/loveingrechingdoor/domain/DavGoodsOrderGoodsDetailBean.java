package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class DavGoodsOrderGoodsDetailBean extends BaseParserBean implements Serializable {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean implements Serializable {

        private String createtime;
        private String num;
        private String postage;
        private String price;
        private String dav_phone;
        private String davname;
        private String express_sn;
        private String goods_title;
        private String order_sn;
        private String payMemo;
        private String paytime;
        private String receive_address;
        private String receive_name;
        private String receive_phone;
        private String express_name;
        private String show_pic;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDav_phone() {
            return dav_phone;
        }

        public void setDav_phone(String dav_phone) {
            this.dav_phone = dav_phone;
        }

        public String getDavname() {
            return davname;
        }

        public void setDavname(String davname) {
            this.davname = davname;
        }

        public String getExpress_sn() {
            return express_sn;
        }

        public void setExpress_sn(String express_sn) {
            this.express_sn = express_sn;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPayMemo() {
            return payMemo;
        }

        public void setPayMemo(String payMemo) {
            this.payMemo = payMemo;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getReceive_address() {
            return receive_address;
        }

        public void setReceive_address(String receive_address) {
            this.receive_address = receive_address;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        public String getReceive_phone() {
            return receive_phone;
        }

        public void setReceive_phone(String receive_phone) {
            this.receive_phone = receive_phone;
        }

        public String getExpress_name() {
            return express_name;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        public String getShow_pic() {
            return show_pic;
        }

        public void setShow_pic(String show_pic) {
            this.show_pic = show_pic;
        }
    }
}
