/*
 * Carries a category-grouped list of goods records. The outer bean holds a list of groups, each
 * group pairs a category label with its own list of item records, and each item is a flat set of
 * text fields. Nothing here computes or checks values: every accessor just reads or replaces one
 * field, so whatever fills the bean decides the content. Both nested classes are static, so groups
 * and items can be built without an enclosing instance, and every field starts as null until set.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

/**
 * Extends BaseParserBean, so any fields declared there come along with this list; only the grouped
 * list is added here.
 */
public class GetSmartListByTypeBean extends BaseParserBean {

    /**
     * Top-level groups. This is null rather than empty when never set, so callers iterating it
     * must check for null first.
     */
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * Stores the given list itself without copying, so later changes the caller makes to that list
     * show through getList.
     */
    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * Static nested class, so new GetSmartListByTypeBean.ListBeanX() works without an outer
     * instance; category labels the group and list holds its items.
     */
    public static class ListBeanX {
        /**
         * Group label. Nothing ties it to the per-item category field in ListBean, so the two can
         * differ.
         */
        private String category;
        /**
         * Same rules as the outer list: null until set and stored without a copy.
         */
        private List<ListBean> list;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Item record with every value held as a String, including prices, counts and flags.
         * Callers needing numbers or booleans must parse them and deal with null or non-numeric
         * text themselves.
         */
        public static class ListBean {
            private String id;
            private String david;
            private String cityid;
            private String category_id;
            private String smart_category_id;
            private String smart_goods_type;
            /**
             * Kept as text, so comparing two prices as strings orders them by character, not by
             * value: "10" sorts before "9".
             */
            private String price;
            private String vcurrency;
            private String status;
            /**
             * Counts such as sell_num, focus_count and comment_count are strings too;
             * Integer.parseInt on a null one throws NumberFormatException.
             */
            private String sell_num;
            private String focus_count;
            private String title;
            private String show_pic;
            /**
             * Flag fields like is_hot, is_recommend, is_show and is_deposit are plain strings;
             * which values count as set is decided by whoever reads them, not here.
             */
            private String is_hot;
            private String market_price;
            private String is_recommend;
            private String asm_subsidy;
            private String recommend_smart_goods_type;
            private String is_show;
            private String is_deposit;
            /**
             * smart_goods_id sits alongside id; the class keeps both and never relates them.
             */
            private String smart_goods_id;
            private String recommend_smart_goods_status;
            /**
             * need_postage and postage have no rule here linking them; each is read and set on its
             * own.
             */
            private String need_postage;
            private String postage;
            private String comment_count;
            private String type;
            /**
             * Item-level category, independent of the group's category in ListBeanX.
             */
            private String category;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            /**
             * Accessor names keep the field's underscore, so a mapper that derives property names
             * from fields or getters sees category_id, not categoryId. Renaming either side breaks
             * that match.
             */
            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getSmart_category_id() {
                return smart_category_id;
            }

            public void setSmart_category_id(String smart_category_id) {
                this.smart_category_id = smart_category_id;
            }

            public String getSmart_goods_type() {
                return smart_goods_type;
            }

            public void setSmart_goods_type(String smart_goods_type) {
                this.smart_goods_type = smart_goods_type;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(String is_hot) {
                this.is_hot = is_hot;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getIs_recommend() {
                return is_recommend;
            }

            public void setIs_recommend(String is_recommend) {
                this.is_recommend = is_recommend;
            }

            public String getAsm_subsidy() {
                return asm_subsidy;
            }

            public void setAsm_subsidy(String asm_subsidy) {
                this.asm_subsidy = asm_subsidy;
            }

            public String getRecommend_smart_goods_type() {
                return recommend_smart_goods_type;
            }

            public void setRecommend_smart_goods_type(String recommend_smart_goods_type) {
                this.recommend_smart_goods_type = recommend_smart_goods_type;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getIs_deposit() {
                return is_deposit;
            }

            public void setIs_deposit(String is_deposit) {
                this.is_deposit = is_deposit;
            }

            public String getSmart_goods_id() {
                return smart_goods_id;
            }

            public void setSmart_goods_id(String smart_goods_id) {
                this.smart_goods_id = smart_goods_id;
            }

            public String getRecommend_smart_goods_status() {
                return recommend_smart_goods_status;
            }

            public void setRecommend_smart_goods_status(String recommend_smart_goods_status) {
                this.recommend_smart_goods_status = recommend_smart_goods_status;
            }

            public String getNeed_postage() {
                return need_postage;
            }

            public void setNeed_postage(String need_postage) {
                this.need_postage = need_postage;
            }

            public String getPostage() {
                return postage;
            }

            public void setPostage(String postage) {
                this.postage = postage;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }
        }
    }
}
