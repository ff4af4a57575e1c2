/*
 * Holds one user payload. PersonInfo extends BaseParserBean and carries a single PersonUserInfo in
 * data. PersonUserInfo is a flat record of private fields, each with a public getter and setter,
 * and it does no computation or checks. Every field is a String except is_sign, a primitive
 * boolean, so values whose names read like balances, counts or coordinates must be parsed by the
 * caller before any arithmetic, and the caller must handle null or blank text too. PersonUserInfo
 * is a non-static inner class, so every instance is tied to an enclosing PersonInfo.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

/**
 * The top-level wrapper holds nothing of its own beyond data. Everything about the person sits in
 * the nested object.
 */
public class PersonInfo extends BaseParserBean implements Serializable {

    /**
     * Returns the stored reference itself, so changes made through the returned object are seen by
     * everyone holding this PersonInfo.
     */
    public PersonUserInfo getData() {
        return data;
    }

    /**
     * Replaces the whole nested record at once. Passing null leaves data empty, and later getData
     * calls then return null.
     */
    public void setData(PersonUserInfo data) {
        this.data = data;
    }

    /**
     * Stays null until setData is called, so code that reads nested values must check it first.
     */
    private PersonUserInfo data;

    /**
     * Because it is a non-static inner class, creating one needs an enclosing instance, written as
     * personInfo.new PersonUserInfo(). Because it is Serializable, serializing it also writes out
     * the enclosing PersonInfo it refers to.
     */
    public class PersonUserInfo implements Serializable{
        /**
         * Fields are declared in several scattered groups, each placed near its accessors. This
         * first block is not the complete set, so search the whole class before adding a field
         * with a similar name.
         */
        private String task_commission;
        private String asm_gift_money;
        private String all_balance;
        private String grade;
        /**
         * specialid1 to specialid5 are five parallel String slots. The specialname fields further
         * down come in a similar numbered row, but nothing in this class keeps a slot in one row
         * filled together with the matching slot in the other.
         */
        private String specialid1;
        private String specialid2;
        private String specialid3;
        private String specialid4;
        private String specialid5;
        private String allstars;
        private String style;
        private String union_coin;
        /**
         * lng and lat are kept as text like every other value here. A numeric use needs a parse,
         * such as Double.parseDouble, and that throws NumberFormatException on blank or malformed
         * input.
         */
        private String lng;
        private String lat;
        private String level;
        /**
         * today_vcurrency, tomorrow_vcurrency and the vcurrency field at the end of the class are
         * three independent Strings. None of them is derived from another.
         */
        private String today_vcurrency;
        private String tomorrow_vcurrency;
        /**
         * As a primitive this field cannot record that it is absent. An instance whose setIs_sign
         * was never called reads false, exactly like an explicit false.
         */
        private boolean is_sign;
        private String accountid;

        public String getTask_commission() {
            return task_commission;
        }

        public void setTask_commission(String task_commission) {
            this.task_commission = task_commission;
        }

        public String getAsm_gift_money() {
            return asm_gift_money;
        }

        public void setAsm_gift_money(String asm_gift_money) {
            this.asm_gift_money = asm_gift_money;
        }

        public String getAll_balance() {
            return all_balance;
        }

        public void setAll_balance(String all_balance) {
            this.all_balance = all_balance;
        }

        public String getSpecialid1() {
            return specialid1;
        }

        public void setSpecialid1(String specialid1) {
            this.specialid1 = specialid1;
        }

        public String getSpecialid2() {
            return specialid2;
        }

        public void setSpecialid2(String specialid2) {
            this.specialid2 = specialid2;
        }

        public String getSpecialid3() {
            return specialid3;
        }

        public void setSpecialid3(String specialid3) {
            this.specialid3 = specialid3;
        }

        public String getSpecialid4() {
            return specialid4;
        }

        public void setSpecialid4(String specialid4) {
            this.specialid4 = specialid4;
        }

        public String getSpecialid5() {
            return specialid5;
        }

        public void setSpecialid5(String specialid5) {
            this.specialid5 = specialid5;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getAllstars() {
            return allstars;
        }

        public void setAllstars(String allstars) {
            this.allstars = allstars;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getUnion_coin() {
            return union_coin;
        }

        public void setUnion_coin(String union_coin) {
            this.union_coin = union_coin;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getToday_vcurrency() {
            return today_vcurrency;
        }

        public void setToday_vcurrency(String today_vcurrency) {
            this.today_vcurrency = today_vcurrency;
        }

        public String getTomorrow_vcurrency() {
            return tomorrow_vcurrency;
        }

        public void setTomorrow_vcurrency(String tomorrow_vcurrency) {
            this.tomorrow_vcurrency = tomorrow_vcurrency;
        }

        /**
         * Unlike every other accessor in this class, this getter has no get or is prefix, so
         * callers must invoke it literally as is_sign().
         */
        public boolean is_sign() {
            return is_sign;
        }

        public void setIs_sign(boolean is_sign) {
            this.is_sign = is_sign;
        }

        /**
         * The field behind this pair is declared below its accessors, a placement that recurs
         * throughout the class.
         */
        public String getMessages_no_read_count() {
            return messages_no_read_count;
        }

        public void setMessages_no_read_count(String messages_no_read_count) {
            this.messages_no_read_count = messages_no_read_count;
        }

        private String messages_no_read_count;

        public String getBp_deviceid() {
            return bp_deviceid;
        }

        public void setBp_deviceid(String bp_deviceid) {
            this.bp_deviceid = bp_deviceid;
        }

        public String getFs_deviceid() {
            return fs_deviceid;
        }

        public void setFs_deviceid(String fs_deviceid) {
            this.fs_deviceid = fs_deviceid;
        }

        public String getWatch_imei() {
            return watch_imei;
        }

        public void setWatch_imei(String watch_imei) {
            this.watch_imei = watch_imei;
        }

        /**
         * The three values with ids and an imei in their names are plain Strings. No format,
         * length or emptiness check is made on them here.
         */
        private String bp_deviceid;
        private String fs_deviceid;
        private String watch_imei;

        public String getCoupon_count() {
            return coupon_count;
        }

        public void setCoupon_count(String coupon_count) {
            this.coupon_count = coupon_count;
        }

        /**
         * The name reads like a count, but the value is a String. Comparing it as text puts "10"
         * before "9", so parse it before ordering or adding.
         */
        private String coupon_count;

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }
        /**
         * Despite the is prefix this is a String, not a boolean, and its accessor is getIsDav.
         * Test it by comparing text, never by truth value.
         */
        public String getIsDav() {
            return isDav;
        }

        public void setIsDav(String isDav) {
            this.isDav = isDav;
        }
        private String isDav;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        private String nickname;
        private String avatar;
        private String gender;

        public String getDavstar() {
            return davstar;
        }

        public void setDavstar(String davstar) {
            this.davstar = davstar;
        }

        public String getAuthentication() {
            return authentication;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }

        /**
         * davstar and authentication are free text with no allowed set of values enforced here.
         */
        private String davstar;
        private String authentication;

        public String getSpecialname() {
            return specialname;
        }

        public void setSpecialname(String specialname) {
            this.specialname = specialname;
        }

        public String getSpecialname2() {
            return specialname2;
        }

        public void setSpecialname2(String specialname2) {
            this.specialname2 = specialname2;
        }

        public String getSpecialname3() {
            return specialname3;
        }

        public void setSpecialname3(String specialname3) {
            this.specialname3 = specialname3;
        }

        public String getSpecialname4() {
            return specialname4;
        }

        public void setSpecialname4(String specialname4) {
            this.specialname4 = specialname4;
        }

        public String getSpecialname5() {
            return specialname5;
        }

        public void setSpecialname5(String specialname5) {
            this.specialname5 = specialname5;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getParentspecialname() {
            return parentspecialname;
        }

        public void setParentspecialname(String parentspecialname) {
            this.parentspecialname = parentspecialname;
        }

        /**
         * specialname has no number while its siblings run from specialname2 to specialname5. Keep
         * that irregular naming when you map or loop over them.
         */
        private String specialname;
        private String specialname2;
        private String specialname3;
        private String specialname4;
        private String specialname5;
        /**
         * parentid and parentspecialname are stored alongside the numbered slots, and no code here
         * links them to any specialid value.
         */
        private String parentid;
        private String parentspecialname;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getFocuscount() {
            return focuscount;
        }

        public void setFocuscount(String focuscount) {
            this.focuscount = focuscount;
        }

        public String getFocusedcount() {
            return focusedcount;
        }

        public void setFocusedcount(String focusedcount) {
            this.focusedcount = focusedcount;
        }

        public String getAskcount() {
            return askcount;
        }

        public void setAskcount(String askcount) {
            this.askcount = askcount;
        }

        public String getTaskcount() {
            return taskcount;
        }

        public void setTaskcount(String taskcount) {
            this.taskcount = taskcount;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public String getSignsum() {
            return signsum;
        }

        public void setSignsum(String signsum) {
            this.signsum = signsum;
        }

        public String getBonussum() {
            return bonussum;
        }

        public void setBonussum(String bonussum) {
            this.bonussum = bonussum;
        }

        private String phone;
        private String address;
        /**
         * balance is separate from all_balance, and nothing here keeps the two consistent or
         * computes one from the other.
         */
        private String balance;
        private String focuscount;
        private String focusedcount;
        private String askcount;
        private String taskcount;
        private String commentcount;
        /**
         * The values whose names look like counts or sums are all Strings. Parsing "" with
         * Integer.parseInt throws NumberFormatException, so a blank or missing value needs its own
         * case.
         */
        private String signsum;
        private String bonussum;
        /**
         * This is the only public field in the class and the only one without a getter and setter,
         * so it is read and written directly.
         */
        public String modifynickname;

        public String getVcurrency() {
            return vcurrency;
        }

        public void setVcurrency(String vcurrency) {
            this.vcurrency = vcurrency;
        }

        /**
         * The third currency-style value, stored independently of the today and tomorrow ones
         * declared near the top.
         */
        private String vcurrency;
    }
}
