/*
 * Carries a list of coupon entries, each holding thirteen text values. The outer bean only stores
 * and returns that list; nothing filters entries by date, checks counts or validates amounts.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class MyPayCoupon extends BaseParserBean implements Serializable {
    /**
     * Null until setList runs, and getList returns this same list, so callers that add or remove
     * items change the bean.
     */
    private List<MyPayCouponItem> list;

    public List<MyPayCouponItem> getList() {
        return list;
    }

    public void setList(List<MyPayCouponItem> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so each item holds a hidden reference to its MyPayCoupon and
     * cannot be created without one.
     */
    public class MyPayCouponItem implements Serializable {

        /* david:        优惠券所属大卫ID
         * accountid:    优惠券账户ID
         * sn:           优惠券编码
         * coupon_score: 优惠券积分
         * start:        优惠券生效时间
         * end:          优惠券过期时间
         * remains:      优惠券余额
         * score:        优惠券用于充值的单次积分
         * number:       优惠券总张数
         * picknumber:   优惠券领取张数
         * value:        优惠券面值
         * use_require:  优惠券使用条件，满该金额才可使用优惠券
         * davnickname:  大卫昵称 */
        private String david;
        private String accountid;
        private String sn;
        private String coupon_score;
        /**
         * start and end are plain text that is never parsed or order-checked, so an end earlier
         * than start is kept as given. Comparing them as text only orders them correctly if both
         * share one fixed-width format.
         */
        private String start;
        private String end;
        private String remains;
        private String score;
        /**
         * number and picknumber are independent texts; nothing keeps picknumber at or below
         * number, so number "5" with picknumber "8" is stored as is.
         */
        private String number;
        private String picknumber;
        private String value;
        /**
         * Kept as text, so testing an amount against it means parsing both; compared as Strings,
         * "100" sorts before "99".
         */
        private String use_require;
        private String davnickname;

        public String getDavid() {
            return david;
        }

        public void setDavid(String david) {
            this.david = david;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getCoupon_score() {
            return coupon_score;
        }

        public void setCoupon_score(String coupon_score) {
            this.coupon_score = coupon_score;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getRemains() {
            return remains;
        }

        public void setRemains(String remains) {
            this.remains = remains;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPicknumber() {
            return picknumber;
        }

        public void setPicknumber(String picknumber) {
            this.picknumber = picknumber;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUse_require() {
            return use_require;
        }

        public void setUse_require(String use_require) {
            this.use_require = use_require;
        }

        public String getDavnickname() {
            return davnickname;
        }

        public void setDavnickname(String davnickname) {
            this.davnickname = davnickname;
        }
    }
}
