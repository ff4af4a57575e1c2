/*
 * Holds one page of a goods collection listing: a code string, a list of collection entries, and a
 * page descriptor typed as MyRequestFinishBean.Page. Unlike the other beans here it does not
 * extend BaseParserBean, so code is declared directly in this class. Accessors only read or
 * replace fields, which stay null until set.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

public class GoodsCollectionBean {
    /**
     * code is a String, so checks against it must compare text with equals, not ==.
     */
    private String code;
    private List<GoodsCollectionList> list;
    /**
     * Reuses the nested Page type of MyRequestFinishBean, so changes to that class also change
     * what this bean carries.
     */
    private MyRequestFinishBean.Page pages;

    public MyRequestFinishBean.Page getPages() {
        return pages;
    }

    public void setPages(MyRequestFinishBean.Page pages) {
        this.pages = pages;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<GoodsCollectionList> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself without copying, so later edits to that list show through
     * getList.
     */
    public void setList(List<GoodsCollectionList> list) {
        this.list = list;
    }

    /**
     * Inner (non-static) class, so an instance needs an enclosing GoodsCollectionBean and keeps a
     * reference to it.
     */
    public class GoodsCollectionList {
        /**
         * id and goodsid are kept as separate fields and are never compared or linked here.
         */
        private String id;
        private String accountid;
        private String goodsid;
        private String david;
        private String cityid;
        private String category_id;
        private String vcurrency;
        private String status;
        private String sell_num;
        private String focus_count;
        /**
         * price is text, so any arithmetic needs parsing first, and a null or non-numeric value
         * fails at that point rather than here.
         */
        private String price;
        private String title;
        private String show_pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getDavid() {
            return david;
        }

        public void setDavid(String david) {
            this.david = david;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getVcurrency() {
            return vcurrency;
        }

        public void setVcurrency(String vcurrency) {
            this.vcurrency = vcurrency;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public String getFocus_count() {
            return focus_count;
        }

        public void setFocus_count(String focus_count) {
            this.focus_count = focus_count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShow_pic() {
            return show_pic;
        }

        public void setShow_pic(String show_pic) {
            this.show_pic = show_pic;
        }
    }
}
