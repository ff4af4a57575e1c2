/*
 * Carries a list of item records whose fields are all plain strings, exposed through getters and
 * setters with no checks or conversions. The outer bean only owns the list. Each
 * AsmDyongQuanItemBean is a non-static inner class, so instances can only be created through an
 * enclosing AsmDyongQuanBean and keep a reference to it.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class AsmDyongQuanBean extends BaseParserBean implements Serializable {


    /**
     * Returned as the same reference that was set; null until setList is called, and duplicates or
     * an empty list pass through unchanged.
     */
    private List<AsmDyongQuanItemBean> list;

    public List<AsmDyongQuanItemBean> getList() {
        return list;
    }

    public void setList(List<AsmDyongQuanItemBean> list) {
        this.list = list;
    }


    /**
     * As an inner class, an item holds its enclosing AsmDyongQuanBean, so serializing an item also
     * serializes that outer bean; both declare Serializable.
     */
    public class AsmDyongQuanItemBean implements Serializable {

        private String david;
        private String accountid;
        private String sn;
        /**
         * coupon_score, value, remains and score are strings, so an unset one reads null and
         * numeric use needs parsing; for example "5" joined with "5" as strings gives "55".
         */
        private String coupon_score;
        private String value;
        /**
         * start and end are independent strings; nothing here compares or orders them.
         */
        private String start;
        private String end;
        private String remains;
        private String score;
        private String use_require;

        public String getDavavatar() {
            return davavatar;
        }

        public void setDavavatar(String davavatar) {
            this.davavatar = davavatar;
        }

        public String getDavnickname() {
            return davnickname;
        }

        public void setDavnickname(String davnickname) {
            this.davnickname = davnickname;
        }

        /**
         * Declared after their accessors; Java lets methods use fields declared later in the
         * class, so the getters above read these fields.
         */
        private String davavatar;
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

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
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

        public String getUse_require() {
            return use_require;
        }

        public void setUse_require(String use_require) {
            this.use_require = use_require;
        }
    }
}
