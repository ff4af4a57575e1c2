/*
 * Holds one parsed result made of a list of item records and one paging block, with every value
 * kept exactly as it was set. The outer bean owns both parts through its list and pages fields,
 * and both start null until their setters run. Page and MyRequestBeanItem are inner classes, so
 * each instance is tied to an enclosing bean. Items hold many text-valued properties plus three
 * string lists. Two items count as equal when their id values are equal. The only read-time
 * conversion is in getParentid, which reports an empty parent as "0".
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Neither list nor pages has an initializer, so both getters return null until the matching setter
 * has been called, and callers must check for that before iterating or reading paging values.
 */
public class MyRequestUnfinishBean extends BaseParserBean implements Serializable {

    /**
     * Items are kept in the order of the list that was set. Nothing here removes entries with the
     * same id; List methods such as contains or remove would treat two items with the same id as
     * one, because they use the item equals below.
     */
    private List<MyRequestBeanItem> list;

    public List<MyRequestBeanItem> getList() {
        return list;
    }

    public void setList(List<MyRequestBeanItem> list) {
        this.list = list;
    }

    /**
     * Returns the stored Page object itself, so changing its fields also changes the paging seen
     * through this bean.
     */
    public Page getPages() {
        return pages;
    }

    public void setPages(Page pages) {
        this.pages = pages;
    }

    private Page pages;

    /**
     * Page is non-static, so each instance carries a hidden reference to its enclosing
     * MyRequestUnfinishBean. Code outside the outer class must create one with outer.new Page().
     * Serializing a Page also writes the enclosing bean, which works because that bean is
     * Serializable too.
     */
    public class Page implements Serializable {
        /**
         * nums and pageNum are kept as text and never parsed here, so a value such as "3" comes
         * back as the string "3". A value that is not a number is stored as it is without any
         * error.
         */
        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getPageNum() {
            return pageNum;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * pageSize is a primitive int, so it reads 0 when never set, while the two string fields
         * read null.
         */
        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        private String nums;
        private String pageNum;
        private int pageSize;
    }

    /**
     * Like Page, each item is a non-static inner class that holds a reference to its enclosing
     * bean. Every property is stored and returned without any check or conversion, except parentid
     * (see getParentid) and davavatar (see its initializer).
     */
    public class MyRequestBeanItem implements Serializable {
        private String david;
        private String davphone;

        public String getDavphone() {
            return davphone;
        }

        public void setDavphone(String davphone) {
            this.davphone = davphone;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getUser_delete() {
            return user_delete;
        }

        public void setUser_delete(String user_delete) {
            this.user_delete = user_delete;
        }

        private String orderid;
        private String user_delete;
        private String in_service;

        public String getIn_service() {
            return in_service;
        }

        public void setIn_service(String in_service) {
            this.in_service = in_service;
        }

        /**
         * getGoods_buy_num and getgoods_buy_num read the same field, and both setters write it.
         * For example, after setgoods_buy_num("2"), getGoods_buy_num() also returns "2".
         */
        public String getGoods_buy_num() {
            return goods_buy_num;
        }

        public void setGoods_buy_num(String goods_buy_num) {
            this.goods_buy_num = goods_buy_num;
        }

        private String goods_buy_num;

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        private String refund_status;

        /**
         * Second accessor pair over goods_buy_num. It holds no separate state, so the value always
         * matches the pair above.
         */
        public String getgoods_buy_num() {
            return goods_buy_num;
        }

        public void setgoods_buy_num(String goods_buy_num) {
            this.goods_buy_num = goods_buy_num;
        }

        public String getSgoods_first_link() {
            return sgoods_first_link;
        }

        public void setSgoods_first_link(String sgoods_first_link) {
            this.sgoods_first_link = sgoods_first_link;
        }

        private String sgoods_first_link;

        public String getAnswer_budget() {
            return answer_budget;
        }

        public void setAnswer_budget(String answer_budget) {
            this.answer_budget = answer_budget;
        }

        public String getAnswer_doorfee() {
            return answer_doorfee;
        }

        public void setAnswer_doorfee(String answer_doorfee) {
            this.answer_doorfee = answer_doorfee;
        }

        public String getAnswer_rank() {
            return answer_rank;
        }

        public void setAnswer_rank(String answer_rank) {
            this.answer_rank = answer_rank;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAllstar() {
            return allstar;
        }

        public void setAllstar(String allstar) {
            this.allstar = allstar;
        }

        public String getReceive_appoint() {
            return receive_appoint;
        }

        public void setReceive_appoint(String receive_appoint) {
            this.receive_appoint = receive_appoint;
        }

        public String getSgoodstitle() {
            return sgoodstitle;
        }

        public void setSgoodstitle(String sgoodstitle) {
            this.sgoodstitle = sgoodstitle;
        }

        public String getOrderje() {
            return orderje;
        }

        public void setOrderje(String orderje) {
            this.orderje = orderje;
        }

        public String getRank_subsidy() {
            return rank_subsidy;
        }

        public void setRank_subsidy(String rank_subsidy) {
            this.rank_subsidy = rank_subsidy;
        }

        /**
         * goods_original_price is a separate field from original_price further down, and setting
         * one does not change the other.
         */
        public String getGoods_original_price() {
            return goods_original_price;
        }

        public void setGoods_original_price(String goods_original_price) {
            this.goods_original_price = goods_original_price;
        }

        public String getStatus_alias() {
            return status_alias;
        }

        public void setStatus_alias(String status_alias) {
            this.status_alias = status_alias;
        }

        private String status_alias;
        private String sgoodstitle;
        private String orderje;
        private String rank_subsidy;
        private String goods_original_price;
        private String allstar;
        private String answer_rank;
        private String gender;
        private String answer_budget;
        private String answer_doorfee;
        private String receive_appoint;

        public String getDavavatar() {
            return davavatar;
        }

        public void setDavavatar(String davavatar) {
            this.davavatar = davavatar;
        }

        /**
         * The only item field with an initializer, so a new item returns "" here instead of null.
         * A later setDavavatar(null) still stores null.
         */
        private String davavatar = "";

        public String getSgoods_sid() {
            return sgoods_sid;
        }

        public void setSgoods_sid(String sgoods_sid) {
            this.sgoods_sid = sgoods_sid;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        private String sgoods_sid;
        private String service_time;

        public String getDavid() {
            return david;
        }

        public void setDavid(String david) {
            this.david = david;
        }

        public String getDavnickname() {
            return davnickname;
        }

        public void setDavnickname(String davnickname) {
            this.davnickname = davnickname;
        }


        private String davnickname;

        public String getSgoods_title() {
            return sgoods_title;
        }

        public void setSgoods_title(String sgoods_title) {
            this.sgoods_title = sgoods_title;
        }

        private String sgoods_title;

        /**
         * Returns the stored list reference as it is, so changes made through it are visible in
         * this item. The getter returns null if the setter was never called.
         */
        public List<String> getSgoods_link() {
            return sgoods_link;
        }

        public void setSgoods_link(List<String> sgoods_link) {
            this.sgoods_link = sgoods_link;
        }

        private List<String> sgoods_link;

        /**
         * Equality depends only on id, so items with the same id are equal even if every other
         * field differs. For example, two items with id "7" but different titles are equal. The
         * cast throws ClassCastException when obj is of any other type. The call throws
         * NullPointerException when obj is null or this item's id is null. If obj's id is null and
         * this id is not, the result is false.
         */
        @Override
        public boolean equals(Object obj) {
            return getId().equals(((MyRequestBeanItem) obj).getId());
        }

        /**
         * This is the only key used by equals, so changing it after an item has been placed in a
         * list changes which entries that list's contains or remove will match.
         */
        private String id; // 帖子ID

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * Reports an empty parent as "0" and returns any other value unchanged. A stored ""
         * returns "0", a stored "12" returns "12", and a stored null returns null, because
         * "".equals(null) is false.
         */
        public String getParentid() {
            return "".equals(parentid) ? "0" : parentid;
        }

        /**
         * Stores the raw value, so the field itself can still hold ""; the mapping to "0" happens
         * only when the value is read.
         */
        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getSpecialid() {
            return specialid;
        }

        public void setSpecialid(String specialid) {
            this.specialid = specialid;
        }

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getPriceok() {
            return priceok;
        }

        public void setPriceok(String priceok) {
            this.priceok = priceok;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * avatar has no initializer, unlike davavatar, so it reads null until set.
         */
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPublished_gender() {
            return published_gender;
        }

        public void setPublished_gender(String published_gender) {
            this.published_gender = published_gender;
        }

        public String getTaskerid() {
            return taskerid;
        }

        public void setTaskerid(String taskerid) {
            this.taskerid = taskerid;
        }

        public String getAnswer_count() {
            return answer_count;
        }

        public void setAnswer_count(String answer_count) {
            this.answer_count = answer_count;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public String getFocus_count() {
            return focus_count;
        }

        public void setFocus_count(String focus_count) {
            this.focus_count = focus_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getStatusmemo() {
            return statusmemo;
        }

        public void setStatusmemo(String statusmemo) {
            this.statusmemo = statusmemo;
        }

        /**
         * Returns the stored attachment list itself, or null when none was set. No copy is made.
         */
        public List<String> getAttach_link() {
            return attach_link;
        }

        public void setAttach_link(List<String> attach_link) {
            this.attach_link = attach_link;
        }

        /**
         * All of these start null. Counts such as answer_count, view_count and comment_count, and
         * the coordinates lat and lng, are stored as text, so nothing here checks that they hold
         * numbers.
         */
        private String title;
        private String detail;
        private String parentid;
        private String specialid;
        private String special;
        private String budget;
        private String priceok;
        private String status;
        private String add_time;
        private String update_time;
        private String accountid;
        private String nickname;
        private String avatar;
        private String published_gender;
        private String taskerid;
        private String answer_count;
        private String view_count;
        private String focus_count;
        private String comment_count;
        private String ip;
        private String lat;
        private String lng;
        private String statusmemo;
        private List<String> attach_link;

        /**
         * price and original_price are independent fields. Neither one is derived from the other
         * or from goods_original_price.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        private String price;

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        private String original_price;

        public String getPspname() {
            return pspname;
        }

        public void setPspname(String pspname) {
            this.pspname = pspname;
        }

        private String pspname;

        /**
         * Kept as text like the other amount fields, with no parsing or check on read or write.
         */
        public String getDoor_coupon_je() {
            return door_coupon_je;
        }

        public void setDoor_coupon_je(String door_coupon_je) {
            this.door_coupon_je = door_coupon_je;
        }

        private String door_coupon_je;

        /**
         * Returns the stored answers list reference, or null when none was set, so edits made by a
         * caller affect this item directly.
         */
        public List<String> getAnswers() {
            return answers;
        }

        public void setAnswers(List<String> answers) {
            this.answers = answers;
        }

        private List<String> answers;
    }
}
