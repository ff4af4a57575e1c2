/*
 * Holds a nested data tree with no logic of its own: a top-level flag and one IntegralHome result.
 * That result in turn holds a user record, a two-level goods listing, a list of banner records and
 * a list of category records. Every leaf value is a String apart from the flag, so callers parse
 * any numbers themselves. Reference fields stay null until their setter runs, and getters return
 * the stored objects themselves rather than copies, so a caller that edits a returned list edits
 * the tree. All nested types are static, so each one can be built without an outer instance.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape. Adding, removing or
 * renaming a field changes that value, and instances serialized under the old shape then fail to
 * read back with InvalidClassException. Whatever BaseParserBean declares is carried along with
 * this object as well.
 */
public class IntegralHomeBean extends BaseParserBean implements Serializable {

    /**
     * A primitive boolean, so it reads false until setIs_new is called and can never be null; a
     * flag that was never set and an explicit false therefore look the same.
     */
    private boolean is_new;
    /**
     * The only way into the rest of the file. Reaching one goods row goes
     * getResult().getAsm_goods_result().getList().get(i).getList().get(j), and each getter in that
     * chain can return null if its part was never set.
     */
    private IntegralHome result;

    /**
     * Named is_new() rather than the JavaBeans form isIs_new() or getIs_new(). Introspection that
     * pairs accessors by bean naming therefore sees setIs_new as a write-only property, so code
     * that reads the flag has to call this method by name.
     */
    public boolean is_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public IntegralHome getResult() {
        return result;
    }

    public void setResult(IntegralHome result) {
        this.result = result;
    }

    /**
     * Static nested, so new IntegralHomeBean.IntegralHome() works without an enclosing bean. Its
     * four fields are independent: any of them can be null while the others are set.
     */
    public static class IntegralHome implements Serializable {

        private IntegralHomeUser user;//个人信息
        /**
         * Holds a wrapper object, not the rows themselves; the goods groups sit one level lower in
         * IntegralHomeAsm.list.
         */
        private IntegralHomeAsm asm_goods_result;//智能商品
        /**
         * Kept in the order it was given; nothing here sorts entries by their sequence text.
         */
        private List<IntegralHomeBanners> banners;//广告信息
        /**
         * A flat list; any parent-child link between entries lives only in each entry's parentid
         * text, which nothing in this file resolves.
         */
        private List<IntegralHomeCategory> category_list;//一级标签

        public IntegralHomeUser getUser() {
            return user;
        }

        public void setUser(IntegralHomeUser user) {
            this.user = user;
        }

        public IntegralHomeAsm getAsm_goods_result() {
            return asm_goods_result;
        }

        public void setAsm_goods_result(IntegralHomeAsm asm_goods_result) {
            this.asm_goods_result = asm_goods_result;
        }

        public List<IntegralHomeBanners> getBanners() {
            return banners;
        }

        public void setBanners(List<IntegralHomeBanners> banners) {
            this.banners = banners;
        }

        public List<IntegralHomeCategory> getCategory_list() {
            return category_list;
        }

        public void setCategory_list(List<IntegralHomeCategory> category_list) {
            this.category_list = category_list;
        }

        /**
         * Three independent text values that are never converted or cross-checked, so a
         * non-numeric vcurrency or smart_vcurrency passes through unchanged.
         */
        public static class IntegralHomeUser implements Serializable {

            private String avatar;//用户头像
            private String vcurrency;//可用积分
            private String smart_vcurrency;//傲娇币

            public String getSmart_vcurrency() {
                return smart_vcurrency;
            }

            public void setSmart_vcurrency(String smart_vcurrency) {
                this.smart_vcurrency = smart_vcurrency;
            }

            /**
             * Returns text, so adding two amounts such as "30" and "12" needs parsing first;
             * String concatenation would give "3012" instead of 42.
             */
            public String getVcurrency() {
                return vcurrency;
            }

            public void setVcurrency(String vcurrency) {
                this.vcurrency = vcurrency;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Wraps one list so that the goods data has two levels: this list of ListBean groups, and
         * inside each group its own list of ListBeanTwo rows.
         */
        public static class IntegralHomeAsm implements Serializable {

            /**
             * Null until setList is called, and an empty list is kept as given, so callers check
             * for both before iterating.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One group of goods: a label pair (app_category, category_name) plus the rows under
             * it. Nothing ties this label to the app_category or category_name stored in each row,
             * so the two can disagree.
             */
            public static class ListBean implements Serializable {

                private String app_category;
                private String category_name;
                /**
                 * Shares the name list with the field one level up but holds ListBeanTwo rows
                 * rather than groups; the two getList methods differ only by their owning class.
                 */
                private List<ListBeanTwo> list;

                public String getApp_category() {
                    return app_category;
                }

                public void setApp_category(String app_category) {
                    this.app_category = app_category;
                }

                public String getCategory_name() {
                    return category_name;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = category_name;
                }

                public List<ListBeanTwo> getList() {
                    return list;
                }

                public void setList(List<ListBeanTwo> list) {
                    this.list = list;
                }

                /**
                 * The widest record in the tree: 31 String fields, each with a getter and a setter
                 * that pass the value through unchanged.
                 */
                public static class ListBeanTwo implements Serializable {

                    private String id;
                    private String david;
                    private String cityid;
                    private String app_category;
                    private String category_id;
                    private String smart_category_id;
                    private String smart_goods_type;
                    /**
                     * price, original_price and market_price are three separate texts with no
                     * relation enforced between them; for example, original_price "80" with price
                     * "100" is stored without complaint.
                     */
                    private String price;
                    private String original_price;
                    private String vcurrency;
                    private String status;
                    /**
                     * Counts such as sell_num, focus_count and comment_count are text, and
                     * String.compareTo orders "9" after "100", so any sorting by them needs the
                     * parsed value.
                     */
                    private String sell_num;
                    private String focus_count;
                    private String title;
                    private String show_pic;
                    /**
                     * Flag-like fields such as is_hot, is_recommend, is_show, is_deposit and
                     * need_postage are Strings, not booleans, so a test must compare text; a value
                     * of "0" is a non-null String and passes a plain null check.
                     */
                    private String is_hot;
                    private String market_price;
                    private String is_recommend;
                    private String asm_subsidy;
                    private String recommend_smart_goods_type;
                    private String is_show;
                    private String is_deposit;
                    /**
                     * Sits beside id as a separate text; the class does not relate the two, so
                     * lookup code has to choose which identifier it means.
                     */
                    private String smart_goods_id;
                    private String recommend_smart_goods_status;
                    private String need_postage;
                    /**
                     * Nothing here links postage to need_postage; each one is set and read on its
                     * own.
                     */
                    private String postage;
                    private String comment_count;
                    private String category_name;
                    /**
                     * Camel-case, unlike most of its neighbours, as are isRecommendMemo's field
                     * and accessors; any code that maps fields by name must use statusMemo
                     * exactly.
                     */
                    private String statusMemo;
                    private String isRecommendMemo;
                    /**
                     * Held apart from smart_goods_type; setting one never updates the other.
                     */
                    private String smart_goods_type_memo;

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

                    public String getApp_category() {
                        return app_category;
                    }

                    public void setApp_category(String app_category) {
                        this.app_category = app_category;
                    }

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

                    public String getOriginal_price() {
                        return original_price;
                    }

                    public void setOriginal_price(String original_price) {
                        this.original_price = original_price;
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

                    public String getCategory_name() {
                        return category_name;
                    }

                    public void setCategory_name(String category_name) {
                        this.category_name = category_name;
                    }

                    public String getStatusMemo() {
                        return statusMemo;
                    }

                    public void setStatusMemo(String statusMemo) {
                        this.statusMemo = statusMemo;
                    }

                    public String getIsRecommendMemo() {
                        return isRecommendMemo;
                    }

                    public void setIsRecommendMemo(String isRecommendMemo) {
                        this.isRecommendMemo = isRecommendMemo;
                    }

                    public String getSmart_goods_type_memo() {
                        return smart_goods_type_memo;
                    }

                    public void setSmart_goods_type_memo(String smart_goods_type_memo) {
                        this.smart_goods_type_memo = smart_goods_type_memo;
                    }
                }
            }
        }

        /**
         * Eleven independent String fields for one entry of the banners list, each with a plain
         * getter and setter and no checks.
         */
        public static class IntegralHomeBanners implements Serializable {

            private String id;
            private String src;
            private String channel;
            /**
             * href and goods_id are independent: both, one or neither may be set, and nothing in
             * this class chooses between them.
             */
            private String href;
            /**
             * Text, so ordering banners by it needs parsing; compared as Strings, "10" sorts
             * before "2".
             */
            private String sequence;
            private String status;
            private String title;
            private String color;
            private String type;
            private String goods_id;
            private String goto_memo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public String getSequence() {
                return sequence;
            }

            public void setSequence(String sequence) {
                this.sequence = sequence;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoto_memo() {
                return goto_memo;
            }

            public void setGoto_memo(String goto_memo) {
                this.goto_memo = goto_memo;
            }
        }

        /**
         * Eleven independent String fields, each with a plain getter and setter; share_title and
         * share_desc are declared apart from the rest but are handled the same way.
         */
        public static class IntegralHomeCategory implements Serializable {

            private String app_category_value;
            private String id;
            private String name;
            /**
             * Points at another entry only by text; nothing checks that a matching id exists, and
             * an entry may even name its own id.
             */
            private String parentid;
            private String status;
            /**
             * Typed String despite its name, so a text sort puts "10" ahead of "9"; parse it
             * before using it as a position.
             */
            private String order;
            private String show_pic;
            private String statusMemo;
            private String turn;

            private String share_title;
            private String share_desc;

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

            public String getTurn() {
                return turn;
            }

            public void setTurn(String turn) {
                this.turn = turn;
            }

            public String getApp_category_value() {
                return app_category_value;
            }

            public void setApp_category_value(String app_category_value) {
                this.app_category_value = app_category_value;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParentid() {
                return parentid;
            }

            public void setParentid(String parentid) {
                this.parentid = parentid;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getShow_pic() {
                return show_pic;
            }

            public void setShow_pic(String show_pic) {
                this.show_pic = show_pic;
            }

            public String getStatusMemo() {
                return statusMemo;
            }

            public void setStatusMemo(String statusMemo) {
                this.statusMemo = statusMemo;
            }
        }
    }
}
