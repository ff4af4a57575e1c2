/*
 * Holds one page of a list result as plain getter and setter data. The top-level object wraps a
 * ResultBean, which pairs a PagesBean describing the page with a List of ListBean entries, one per
 * listed item. Nothing is computed or validated, and every accessor reads or writes its field
 * directly. Callers therefore get back exactly the references they stored, and null for anything
 * never set. The nested types are static, so each can be built and filled on its own, independent
 * of an outer instance and in any order.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Adds a single result field on top of BaseParserBean and declares Serializable; no inherited
 * member is overridden here.
 */
public class AllShopSgoodsListBean extends BaseParserBean implements Serializable {

    /**
     * Null until setResult is called; getResult hands back the same ResultBean reference with no
     * copy, so changes made through it show up in this bean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested holder, so it carries no hidden reference to an AllShopSgoodsListBean and can
     * exist on its own.
     */
    public static class ResultBean {

        private PagesBean pages;
        /**
         * Stored and returned as given, so a null list, an empty list and a list with repeated
         * entries all pass through unchanged; callers that iterate must check for null themselves.
         */
        private List<ListBean> list;

        public PagesBean getPages() {
            return pages;
        }

        public void setPages(PagesBean pages) {
            this.pages = pages;
        }

        /**
         * Returns the stored reference, which is null when setList was never called; no empty list
         * is substituted.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list. Almost every field is a String, including price, the avg_ fields
         * and the count fields, so any arithmetic or comparison needs parsing by the caller first,
         * and a field never set reads as null rather than zero.
         */
        public static class ListBean {

            /**
             * sid, spid, pspid, sspid and accountid are stored verbatim; nothing here checks that
             * they are present or unique, so two entries with the same sid are both kept.
             */
            private String sid;
            private String spid;
            private String pspid;
            private String sspid;
            private String accountid;
            private String todoor;
            private String toshop;
            private String door_fee;
            private String unit;
            private String title;
            /**
             * title, content, description and keywords are independent free-text strings; none is
             * trimmed, truncated or checked for emptiness here, so an empty string and null stay
             * distinct.
             */
            private String content;
            private String description;
            private String sell_num;
            private String keywords;
            /**
             * Kept as text: for example setPrice("12.50") followed by getPrice() returns "12.50"
             * unchanged, and any numeric conversion is left to the caller.
             */
            private String price;
            /**
             * spname and sspname are stored apart from spid and sspid; setting spid does not touch
             * spname and vice versa, so each must be set on its own.
             */
            private String spname;
            private String sspname;
            /**
             * The five avg_ fields, grade and allstars are independent strings; none is derived
             * from another here, so updating avg_star changes neither allstars nor grade.
             */
            private String avg_star;
            private String avg_price;
            private String avg_tech;
            private String avg_speed;
            private String avg_quality;
            private String grade;
            private String allstars;
            private String nickname;
            /**
             * first_attach is a single string kept alongside attach_link; the two are not kept in
             * sync, so setting one leaves the other as it was.
             */
            private String first_attach;
            /**
             * shopordoor and shopordoor_dec are separate strings; the second is not derived from
             * the first here, so each must be set on its own.
             */
            private String shopordoor;
            private String shopordoor_dec;
            /**
             * The only primitive in this entry: level defaults to 0 when setLevel is never called,
             * unlike the String fields, which default to null, so an explicit 0 cannot be told
             * apart from an unset level.
             */
            private int level;
            /**
             * focusedcount, commentcount and taskcount are strings; a caller summing them, for
             * example "3" and "4", must parse first, or string concatenation yields "34".
             */
            private String focusedcount;
            private String commentcount;
            private String taskcount;
            /**
             * getAttach_link returns the same List object that was set, so it may be null or
             * empty, and changes made through it affect this entry.
             */
            private List<String> attach_link;

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getSpid() {
                return spid;
            }

            public void setSpid(String spid) {
                this.spid = spid;
            }

            public String getPspid() {
                return pspid;
            }

            public void setPspid(String pspid) {
                this.pspid = pspid;
            }

            public String getSspid() {
                return sspid;
            }

            public void setSspid(String sspid) {
                this.sspid = sspid;
            }

            public String getAccountid() {
                return accountid;
            }

            public void setAccountid(String accountid) {
                this.accountid = accountid;
            }

            public String getTodoor() {
                return todoor;
            }

            public void setTodoor(String todoor) {
                this.todoor = todoor;
            }

            public String getToshop() {
                return toshop;
            }

            public void setToshop(String toshop) {
                this.toshop = toshop;
            }

            public String getDoor_fee() {
                return door_fee;
            }

            public void setDoor_fee(String door_fee) {
                this.door_fee = door_fee;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getSell_num() {
                return sell_num;
            }

            public void setSell_num(String sell_num) {
                this.sell_num = sell_num;
            }

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSpname() {
                return spname;
            }

            public void setSpname(String spname) {
                this.spname = spname;
            }

            public String getSspname() {
                return sspname;
            }

            public void setSspname(String sspname) {
                this.sspname = sspname;
            }

            public String getAvg_star() {
                return avg_star;
            }

            public void setAvg_star(String avg_star) {
                this.avg_star = avg_star;
            }

            public String getAvg_price() {
                return avg_price;
            }

            public void setAvg_price(String avg_price) {
                this.avg_price = avg_price;
            }

            public String getAvg_tech() {
                return avg_tech;
            }

            public void setAvg_tech(String avg_tech) {
                this.avg_tech = avg_tech;
            }

            public String getAvg_speed() {
                return avg_speed;
            }

            public void setAvg_speed(String avg_speed) {
                this.avg_speed = avg_speed;
            }

            public String getAvg_quality() {
                return avg_quality;
            }

            public void setAvg_quality(String avg_quality) {
                this.avg_quality = avg_quality;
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

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getFirst_attach() {
                return first_attach;
            }

            public void setFirst_attach(String first_attach) {
                this.first_attach = first_attach;
            }

            public String getShopordoor() {
                return shopordoor;
            }

            public void setShopordoor(String shopordoor) {
                this.shopordoor = shopordoor;
            }

            public String getShopordoor_dec() {
                return shopordoor_dec;
            }

            public void setShopordoor_dec(String shopordoor_dec) {
                this.shopordoor_dec = shopordoor_dec;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getFocusedcount() {
                return focusedcount;
            }

            public void setFocusedcount(String focusedcount) {
                this.focusedcount = focusedcount;
            }

            public String getCommentcount() {
                return commentcount;
            }

            public void setCommentcount(String commentcount) {
                this.commentcount = commentcount;
            }

            public String getTaskcount() {
                return taskcount;
            }

            public void setTaskcount(String taskcount) {
                this.taskcount = taskcount;
            }

            public List<String> getAttach_link() {
                return attach_link;
            }

            public void setAttach_link(List<String> attach_link) {
                this.attach_link = attach_link;
            }
        }

        /**
         * Paging details for the result. nums and pageSize are int and default to 0, while pageNum
         * is a String and defaults to null, so callers must parse pageNum before doing arithmetic
         * on it alongside pageSize.
         */
        public static class PagesBean {

            private int nums;
            private int pageSize;
            private String pageNum;

            public int getNums() {
                return nums;
            }

            public void setNums(int nums) {
                this.nums = nums;
            }

            public int getPageSize() {
                return pageSize;
            }

            /**
             * Accepts any int, including 0 or negative values, so a caller dividing by the page
             * size must check for 0 first.
             */
            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getPageNum() {
                return pageNum;
            }

            public void setPageNum(String pageNum) {
                this.pageNum = pageNum;
            }
        }
    }
}
