/*
 * Plain data holder with a single DataBean, which holds string and int values plus a list of
 * LoveListBean items. Each type is just fields with getters and setters that store and return
 * values unchanged, with no checks, copies or conversion. The outer class also extends
 * BaseParserBean and implements Serializable. Both nested classes are static, so they can be
 * created without an outer instance. No order of calls is required: a field reads as null, or 0
 * for the two int fields, until its setter runs.
 */
package com.privilio.loveingrechingdoor.activity;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.io.Serializable;
import java.util.List;

public class SignInfoBean extends BaseParserBean implements Serializable {
    /**
     * Null until setData runs. The reference is stored as given, so changes made through getData()
     * show up in this bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Passing null is accepted and clears the nested data; getData then returns null, so callers
     * must check before using it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested holder. Every field is a String except today_has_sign and raffle_vcurrency,
     * which are int. A String field never set reads null.
     */
    public static class DataBean {
        private String agotime;
        private String agointegrate;
        private String signcount;
        private String signsum;
        private String vcurrency;
        private String smart_vcurrency;
        private String all_vcurrency;
        private String lastcount;
        /**
         * An int, so an unset value reads 0 rather than null. A stored 0 and a value never set
         * look the same here.
         */
        private int today_has_sign;
        private String today_vcurrency;
        private String tomorrow_vcurrency;
        /**
         * Also an int, unlike vcurrency, smart_vcurrency, all_vcurrency, today_vcurrency and
         * tomorrow_vcurrency, which are Strings. Unset, it reads 0.
         */
        private int raffle_vcurrency;
        /**
         * Holds the list by reference. After setLoveList(list), later adds or removes on that list
         * are seen through getLoveList, and null stays null rather than becoming an empty list.
         */
        private List<LoveListBean> loveList;

        public String getAgotime() {
            return agotime;
        }

        public void setAgotime(String agotime) {
            this.agotime = agotime;
        }

        public String getAgointegrate() {
            return agointegrate;
        }

        public void setAgointegrate(String agointegrate) {
            this.agointegrate = agointegrate;
        }

        public String getSigncount() {
            return signcount;
        }

        public void setSigncount(String signcount) {
            this.signcount = signcount;
        }

        public String getSignsum() {
            return signsum;
        }

        public void setSignsum(String signsum) {
            this.signsum = signsum;
        }

        public String getVcurrency() {
            return vcurrency;
        }

        public void setVcurrency(String vcurrency) {
            this.vcurrency = vcurrency;
        }

        public String getSmart_vcurrency() {
            return smart_vcurrency;
        }

        public void setSmart_vcurrency(String smart_vcurrency) {
            this.smart_vcurrency = smart_vcurrency;
        }

        public String getAll_vcurrency() {
            return all_vcurrency;
        }

        public void setAll_vcurrency(String all_vcurrency) {
            this.all_vcurrency = all_vcurrency;
        }

        public String getLastcount() {
            return lastcount;
        }

        public void setLastcount(String lastcount) {
            this.lastcount = lastcount;
        }

        /**
         * Returns the raw int with no mapping to a boolean, so callers decide what each number
         * means.
         */
        public int getToday_has_sign() {
            return today_has_sign;
        }

        public void setToday_has_sign(int today_has_sign) {
            this.today_has_sign = today_has_sign;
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

        public int getRaffle_vcurrency() {
            return raffle_vcurrency;
        }

        public void setRaffle_vcurrency(int raffle_vcurrency) {
            this.raffle_vcurrency = raffle_vcurrency;
        }

        /**
         * Returns the same list object that was set, not a copy, so changes made through it alter
         * this bean's contents.
         */
        public List<LoveListBean> getLoveList() {
            return loveList;
        }

        public void setLoveList(List<LoveListBean> loveList) {
            this.loveList = loveList;
        }

        /**
         * Static nested holder for one element of loveList. All nineteen fields are Strings, and
         * each is null until its setter runs.
         */
        public static class LoveListBean {
            private String id;
            private String david;
            private String cityid;
            private String category_id;
            /**
             * Stored as text with no numeric parsing, so callers comparing or adding prices must
             * convert first and handle null or malformed values.
             */
            private String price;
            /**
             * A separate field from DataBean's vcurrency. Setting one never changes the other.
             */
            private String vcurrency;
            private String status;
            private String sell_num;
            private String focus_count;
            private String title;
            private String show_pic;
            /**
             * Kept as a String rather than a boolean, like is_recommend, is_show and is_deposit.
             * Any test on it compares text, and null must be handled by the caller.
             */
            private String is_hot;
            /**
             * Also plain text. Comparing it with price needs both parsed the same way, since
             * string comparison orders "10" before "9".
             */
            private String market_price;
            private String is_recommend;
            private String asm_subsidy;
            private String recommend_smart_goods_type;
            private String is_show;
            private String is_deposit;
            private String category_name;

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

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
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

            public String getCategory_name() {
                return category_name;
            }

            /**
             * Like every setter here, this stores the argument as given, so passing null clears
             * the stored value.
             */
            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }
        }
    }
}
