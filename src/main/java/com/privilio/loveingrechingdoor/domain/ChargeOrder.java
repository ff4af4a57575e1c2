/*
 * Holds the data for a charge: the backurl, wxbackurl and orderid strings plus a nested Order
 * record, all kept as Strings behind plain getters and setters. Order is a non-static inner class,
 * so each Order is tied to an enclosing ChargeOrder and must be created through one.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

/**
 * An inner Order instance holds a hidden reference to its ChargeOrder, so Java serialization of an
 * Order writes this enclosing object too.
 */
public class ChargeOrder extends BaseParserBean implements Serializable {
    private String backurl;
    private String wxbackurl;
    private String orderid;
    /**
     * Null until setOrder is called, so callers of getOrder must handle null.
     */
    private Order order;

    /**
     * Code outside ChargeOrder needs an existing instance to build one (outer.new Order()); its
     * constructor takes that outer object as a hidden parameter.
     */
    public class Order implements Serializable {
        private String id;
        private String sn;
        private String accountid;
        /**
         * je, coupon_score and coupon_je are raw Strings with no parsing or checks here, so
         * callers convert them and handle null or malformed text.
         */
        private String je;
        private String status;
        private String tranmemo;
        private String createtime;
        private String questionid;
        private String payment_type;
        private String coupon_score;
        private String coupon_je;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getJe() {
            return je;
        }

        public void setJe(String je) {
            this.je = je;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTranmemo() {
            return tranmemo;
        }

        public void setTranmemo(String tranmemo) {
            this.tranmemo = tranmemo;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getQuestionid() {
            return questionid;
        }

        public void setQuestionid(String questionid) {
            this.questionid = questionid;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public String getCoupon_score() {
            return coupon_score;
        }

        public void setCoupon_score(String coupon_score) {
            this.coupon_score = coupon_score;
        }

        public String getCoupon_je() {
            return coupon_je;
        }

        public void setCoupon_je(String coupon_je) {
            this.coupon_je = coupon_je;
        }
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public String getBackurl() {
        return backurl;
    }

    public void setBackurl(String backurl) {
        this.backurl = backurl;
    }

    /**
     * The accessors spell the property WxBackurl with a capital B while the field is wxbackurl, so
     * mapping by field name and mapping by property name see different spellings.
     */
    public String getWxBackurl() {
        return wxbackurl;
    }

    public void setWxBackurl(String wxbackurl) {
        this.wxbackurl = wxbackurl;
    }
}
