/*
 * Holds one JSON reply as three nested plain objects that Gson fills by reflection: the top level
 * keeps an orderid and an OrderBeanX, which keeps code and message strings, its own orderid,
 * ordersn, orderje, backurl and wxbackurl, and an OrderBean with the full order record. Every
 * value is a String, so numbers or booleans in the JSON arrive as text and any arithmetic is left
 * to callers. Each method only reads or writes one field, so no call order applies. Keys absent
 * from the JSON leave their fields null.
 */
package com.privilio.loveingrechingdoor.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Top of the tree. Java serialization of an instance needs every reachable field's type to be
 * Serializable, which is why both nested classes implement it too. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing fields changes it.
 */
public class BuyCareerPartnerBean implements Serializable {

    /**
     * Read from the outermost "orderid" key. It is filled independently of OrderBeanX.orderid;
     * nothing here checks that the two agree.
     */
    private String orderid;
    /**
     * Read from the "order" key. It stays null when the key is missing or JSON null, so callers
     * must check it before reaching the nested fields.
     */
    private OrderBeanX order;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public OrderBeanX getOrder() {
        return order;
    }

    public void setOrder(OrderBeanX order) {
        this.order = order;
    }

    /**
     * Middle level of the reply, mapped from the object under the outer "order" key. It carries
     * its own "order" key that holds yet another object, so the same key name means a different
     * type at each depth.
     */
    public static class OrderBeanX implements Serializable {

        /**
         * The Java name differs from the JSON key, so renaming the field is harmless, while
         * editing the annotation value changes which key Gson reads and writes.
         */
        @SerializedName("code")
        private String codeX;
        /**
         * Bound to "message" the same way as codeX is bound to "code"; the accessors keep the X
         * suffix, so callers use getMessageX.
         */
        @SerializedName("message")
        private String messageX;
        /**
         * A second "orderid", read only from this level's object, never copied from or to the
         * outer field.
         */
        private String orderid;
        private String ordersn;
        private String orderje;
        /**
         * The same two keys, backurl and wxbackurl, appear again inside OrderBean. Gson fills each
         * pair only from its own JSON object, so one pair can be set while the other is null.
         */
        private String backurl;
        private String wxbackurl;
        /**
         * Read from this level's "order" key, holding the full order record. Null when the key is
         * absent.
         */
        private OrderBean order;

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getMessageX() {
            return messageX;
        }

        public void setMessageX(String messageX) {
            this.messageX = messageX;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public String getOrderje() {
            return orderje;
        }

        public void setOrderje(String orderje) {
            this.orderje = orderje;
        }

        public String getBackurl() {
            return backurl;
        }

        public void setBackurl(String backurl) {
            this.backurl = backurl;
        }

        public String getWxbackurl() {
            return wxbackurl;
        }

        public void setWxbackurl(String wxbackurl) {
            this.wxbackurl = wxbackurl;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Innermost record. Each field without an annotation is matched to a JSON key spelled
         * exactly as the field name under Gson's default naming, so the underscores in names such
         * as payment_type must match the reply's keys letter for letter.
         */
        public static class OrderBean implements Serializable {

            private String id;
            /**
             * Bound to "sn" even though the Java field is snX, so getSnX and setSnX are the
             * accessors for that key.
             */
            @SerializedName("sn")
            private String snX;
            private String accountid;
            private String je;
            private String status;
            private String tranmemo;
            private String createtime;
            /**
             * Bound to "questionid"; as with snX, only the annotation decides which key is read.
             */
            @SerializedName("questionid")
            private String questionidX;
            /**
             * Kept as text like every other field here. Gson's String reading turns a JSON number
             * or boolean into its text form, so a value such as 2 arrives as "2".
             */
            private String payment_type;
            private String coupon_score;
            private String coupon_je;
            private String trading_code;
            private String vcurrency;
            private String vcurrency_je;
            private String door_fee;
            private String phone;
            private String type;
            private String openid;
            private String tokens_number;
            private String union_je;
            private String use_balance;
            private String refund_je;
            private String parent_orderid;
            /**
             * Kept as a String. If the reply puts a JSON object or array under this key, Gson's
             * String reading throws instead of storing the raw JSON, and the same holds for
             * confirm_price_list and confirm_price_list_budget.
             */
            private String price_list;
            private String confirm_price_list;
            private String confirm_price_list_budget;
            private String subsidy_je;
            private String smart_order_id;
            private String door_coupon_je;
            private String home_voucher_number;
            private String vipcardserve_id;
            private String vipserver_value;
            private String smart_recommend_goods_order_id;
            private String vipcardserve_num;
            private String card_server_order_id;
            private String applyid;
            private String asm_goods_order_id;
            /**
             * Filled only from this innermost object, separately from OrderBeanX.backurl.
             */
            private String backurl;
            private String wxbackurl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Accessor for the "sn" key. It returns null when the reply omitted that key.
             */
            public String getSnX() {
                return snX;
            }

            public void setSnX(String snX) {
                this.snX = snX;
            }

            public String getAccountid() {
                return accountid;
            }

            public void setAccountid(String accountid) {
                this.accountid = accountid;
            }

            /**
             * Returns the raw text from the reply with no parsing, so a caller that needs a number
             * must parse it and handle null or malformed text.
             */
            public String getJe() {
                return je;
            }

            /**
             * Like every setter in these classes, it stores the argument as given, with no
             * validation or trimming, and Gson writes the same value back out when serializing.
             */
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

            public String getQuestionidX() {
                return questionidX;
            }

            public void setQuestionidX(String questionidX) {
                this.questionidX = questionidX;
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

            public String getTrading_code() {
                return trading_code;
            }

            public void setTrading_code(String trading_code) {
                this.trading_code = trading_code;
            }

            public String getVcurrency() {
                return vcurrency;
            }

            public void setVcurrency(String vcurrency) {
                this.vcurrency = vcurrency;
            }

            public String getVcurrency_je() {
                return vcurrency_je;
            }

            public void setVcurrency_je(String vcurrency_je) {
                this.vcurrency_je = vcurrency_je;
            }

            public String getDoor_fee() {
                return door_fee;
            }

            public void setDoor_fee(String door_fee) {
                this.door_fee = door_fee;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public String getTokens_number() {
                return tokens_number;
            }

            public void setTokens_number(String tokens_number) {
                this.tokens_number = tokens_number;
            }

            public String getUnion_je() {
                return union_je;
            }

            public void setUnion_je(String union_je) {
                this.union_je = union_je;
            }

            public String getUse_balance() {
                return use_balance;
            }

            public void setUse_balance(String use_balance) {
                this.use_balance = use_balance;
            }

            public String getRefund_je() {
                return refund_je;
            }

            public void setRefund_je(String refund_je) {
                this.refund_je = refund_je;
            }

            public String getParent_orderid() {
                return parent_orderid;
            }

            public void setParent_orderid(String parent_orderid) {
                this.parent_orderid = parent_orderid;
            }

            public String getPrice_list() {
                return price_list;
            }

            public void setPrice_list(String price_list) {
                this.price_list = price_list;
            }

            public String getConfirm_price_list() {
                return confirm_price_list;
            }

            public void setConfirm_price_list(String confirm_price_list) {
                this.confirm_price_list = confirm_price_list;
            }

            public String getConfirm_price_list_budget() {
                return confirm_price_list_budget;
            }

            public void setConfirm_price_list_budget(String confirm_price_list_budget) {
                this.confirm_price_list_budget = confirm_price_list_budget;
            }

            public String getSubsidy_je() {
                return subsidy_je;
            }

            public void setSubsidy_je(String subsidy_je) {
                this.subsidy_je = subsidy_je;
            }

            public String getSmart_order_id() {
                return smart_order_id;
            }

            public void setSmart_order_id(String smart_order_id) {
                this.smart_order_id = smart_order_id;
            }

            public String getDoor_coupon_je() {
                return door_coupon_je;
            }

            public void setDoor_coupon_je(String door_coupon_je) {
                this.door_coupon_je = door_coupon_je;
            }

            public String getHome_voucher_number() {
                return home_voucher_number;
            }

            public void setHome_voucher_number(String home_voucher_number) {
                this.home_voucher_number = home_voucher_number;
            }

            public String getVipcardserve_id() {
                return vipcardserve_id;
            }

            public void setVipcardserve_id(String vipcardserve_id) {
                this.vipcardserve_id = vipcardserve_id;
            }

            public String getVipserver_value() {
                return vipserver_value;
            }

            public void setVipserver_value(String vipserver_value) {
                this.vipserver_value = vipserver_value;
            }

            public String getSmart_recommend_goods_order_id() {
                return smart_recommend_goods_order_id;
            }

            public void setSmart_recommend_goods_order_id(String smart_recommend_goods_order_id) {
                this.smart_recommend_goods_order_id = smart_recommend_goods_order_id;
            }

            public String getVipcardserve_num() {
                return vipcardserve_num;
            }

            public void setVipcardserve_num(String vipcardserve_num) {
                this.vipcardserve_num = vipcardserve_num;
            }

            public String getCard_server_order_id() {
                return card_server_order_id;
            }

            public void setCard_server_order_id(String card_server_order_id) {
                this.card_server_order_id = card_server_order_id;
            }

            public String getApplyid() {
                return applyid;
            }

            public void setApplyid(String applyid) {
                this.applyid = applyid;
            }

            public String getAsm_goods_order_id() {
                return asm_goods_order_id;
            }

            public void setAsm_goods_order_id(String asm_goods_order_id) {
                this.asm_goods_order_id = asm_goods_order_id;
            }

            /**
             * Returns this record's backurl, which can differ from or be absent beside the value
             * of OrderBeanX.getBackurl.
             */
            public String getBackurl() {
                return backurl;
            }

            public void setBackurl(String backurl) {
                this.backurl = backurl;
            }

            /**
             * Returns this record's wxbackurl, read from the innermost object only; null when that
             * object lacks the key.
             */
            public String getWxbackurl() {
                return wxbackurl;
            }

            public void setWxbackurl(String wxbackurl) {
                this.wxbackurl = wxbackurl;
            }
        }
    }
}
