/*
 * Carries one detailed record as a container bean: the outer type holds a single result object,
 * and the inner result type is a flat set of text fields plus one list of strings. No member
 * computes, converts or checks anything. Each getter returns one field as stored and each setter
 * replaces it, so any parsing of numbers, flags or links happens in the code that reads these
 * values.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

/**
 * Besides what BaseParserBean contributes, the only state is the result reference, which stays
 * null until setResult is called.
 */
public class ShopInfoDetailBean extends BaseParserBean {

    /**
     * Null until assigned; readers should check it before calling the inner getters, since nothing
     * here creates a default result object.
     */
    private ShopInfoDetailResultBean result;

    public ShopInfoDetailResultBean getResult() {
        return result;
    }

    /**
     * Stores the given reference as is, with no copy or null check, so passing null clears the
     * result.
     */
    public void setResult(ShopInfoDetailResultBean result) {
        this.result = result;
    }

    /**
     * Declared as a non-static inner class, so constructing one with new needs an enclosing
     * ShopInfoDetailBean instance, and each object keeps a hidden reference to that outer bean.
     */
    public class ShopInfoDetailResultBean {
        /**
         * Every scalar field, including ones that look numeric or boolean, is kept as a String;
         * each starts as null and remains null unless its setter runs.
         */
        private String sid;
        private String accountid;
        private String cityid;
        private String spid;
        private String pspid;
        private String consume_time;
        /**
         * The price-like fields here and further down (price, union_price, original_price,
         * door_fee) are text, so arithmetic or comparison requires parsing first; a value such as
         * "12.50" stays exactly that string.
         */
        private String price;
        private String status;
        /**
         * Counts such as sell_num, focus_count, remain_num and comment_count are also strings, and
         * comparing them as text would order "9" after "10", so convert them before sorting or
         * summing.
         */
        private String sell_num;
        private String focus_count;
        private String priceOk;
        private String title;
        private String content;
        private String description;
        private String keywords;
        /**
         * The only collection field; it is null until set, and an empty list and a missing list
         * are different states that callers must both handle.
         */
        private List<String> attach_link;
        private String isfocus;
        private String unit;
        private String sspid;
        private String toshop;
        private String todoor;
        private String door_fee;
        private String type;
        private String union_price;
        private String remain_num;
        private String original_price;
        private String comment_count;
        private String rich_description;
        private String pspname;
        private String spname;
        private String sspname;
        private String ssp_sub_domain;
        private String reputation;
        private String level;
        private String shopordoor;
        /**
         * first_attach is a separate string field with no code tying it to attach_link, so setting
         * one never updates the other.
         */
        private String first_attach;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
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

        public String getConsume_time() {
            return consume_time;
        }

        public void setConsume_time(String consume_time) {
            this.consume_time = consume_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getPriceOk() {
            return priceOk;
        }

        public void setPriceOk(String priceOk) {
            this.priceOk = priceOk;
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

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        /**
         * Returns the stored list itself, so changes made through the returned list are visible to
         * every other holder of this record.
         */
        public List<String> getAttach_link() {
            return attach_link;
        }

        /**
         * Keeps the caller's list reference without copying, so later edits to that list by the
         * caller show up here too.
         */
        public void setAttach_link(List<String> attach_link) {
            this.attach_link = attach_link;
        }

        public String getIsfocus() {
            return isfocus;
        }

        public void setIsfocus(String isfocus) {
            this.isfocus = isfocus;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSspid() {
            return sspid;
        }

        public void setSspid(String sspid) {
            this.sspid = sspid;
        }

        public String getToshop() {
            return toshop;
        }

        public void setToshop(String toshop) {
            this.toshop = toshop;
        }

        public String getTodoor() {
            return todoor;
        }

        public void setTodoor(String todoor) {
            this.todoor = todoor;
        }

        public String getDoor_fee() {
            return door_fee;
        }

        public void setDoor_fee(String door_fee) {
            this.door_fee = door_fee;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUnion_price() {
            return union_price;
        }

        public void setUnion_price(String union_price) {
            this.union_price = union_price;
        }

        public String getRemain_num() {
            return remain_num;
        }

        public void setRemain_num(String remain_num) {
            this.remain_num = remain_num;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getRich_description() {
            return rich_description;
        }

        public void setRich_description(String rich_description) {
            this.rich_description = rich_description;
        }

        public String getPspname() {
            return pspname;
        }

        public void setPspname(String pspname) {
            this.pspname = pspname;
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

        public String getSsp_sub_domain() {
            return ssp_sub_domain;
        }

        public void setSsp_sub_domain(String ssp_sub_domain) {
            this.ssp_sub_domain = ssp_sub_domain;
        }

        public String getReputation() {
            return reputation;
        }

        public void setReputation(String reputation) {
            this.reputation = reputation;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getShopordoor() {
            return shopordoor;
        }

        public void setShopordoor(String shopordoor) {
            this.shopordoor = shopordoor;
        }

        public String getFirst_attach() {
            return first_attach;
        }

        /**
         * Like every setter in this class, it assigns directly with no trimming or validation, so
         * empty strings and null are stored unchanged.
         */
        public void setFirst_attach(String first_attach) {
            this.first_attach = first_attach;
        }
    }


}
