/*
 * Holds a tree of plain values: a share title, one DetailBean, a list of ListBean entries, a list
 * of GoodsListBean items, two page-info holders, a return_url string and a tip string. Every field
 * is private. Each is reached only through a getter that returns it as stored and a setter that
 * stores the given value with no check or conversion. The nested static classes each hold one part
 * of the tree, and the outer bean only keeps references to them. A caller goes through
 * getDetail(), getPages() or getGoods_list() and then into the nested getters. Nothing is computed
 * here, so a field reads null, or 0 for an int, until its setter runs.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

/**
 * Extends BaseParserBean, so an instance also carries whatever that class declares; the fields
 * added here have no initializers and start as null.
 */
public class FreeindexBean extends BaseParserBean{


        // 分享详情的标题

        private String cut_share_title;

        /**
         * Null until setDetail runs, so a call such as getDetail().getPrice() throws
         * NullPointerException unless the caller checks first.
         */
        private DetailBean detail;


        /**
         * Returns the stored reference as is, or null if the setter was never called.
         */
        public String getCut_share_title() {
            return cut_share_title;
        }

        /**
         * Accepts any value, null included, and overwrites the previous one without trimming or
         * checking.
         */
        public void setCut_share_title(String cut_share_title) {
            this.cut_share_title = cut_share_title;
        }

        /**
         * Returns the same DetailBean object held here, not a copy, so a change made through it is
         * seen by every later reader of this bean.
         */
        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

    /**
     * The pages field is declared further down, after DetailBean; Java lets a method use a field
     * declared anywhere in its class, so this order has no effect.
     */
    public PagesBean getPages() {
        return pages;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
    }

    /**
     * The value is kept as a plain String; nothing here checks that it parses as a URL.
     */
    public String getReturn_url() {
        return return_url;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }


    /**
     * Uses GoodsPagesBean, not PagesBean, and the two spell their size field differently (pageSize
     * versus page_size), so one cannot stand in for the other.
     */
    public GoodsPagesBean getGoods_pages() {
        return goods_pages;
    }

    public void setGoods_pages(GoodsPagesBean goods_pages) {
        this.goods_pages = goods_pages;
    }

    /**
     * Static nested class, so an instance needs no enclosing FreeindexBean and can be built and
     * filled on its own.
     */
    public static class DetailBean{

        /**
         * price : 原价
         * cut_price : 当前价格
         * need_cut_price : 要砍的价格
         */

        private String id;
        private String goods_id;
        private String accountid;
        private String nickname;
        private String gender;
        private String show_pic;
        private String title;
        /**
         * All prices here are Strings, so arithmetic needs parsing first:
         * Double.parseDouble("12.50") gives 12.5, while null throws NullPointerException and text
         * such as "abc" throws NumberFormatException.
         */
        private String price;
        private String cut_price;
        private String need_cut_price;
        private String sell_num;
        /**
         * An int, unlike the String create_time in GoodsListBean; it reads 0 when never set and
         * holds at most 2147483647.
         */
        private int create_time;
        /**
         * These int counters read 0 when never set, so a caller cannot tell an unset value from a
         * real zero.
         */
        private int times;
        private int kj_num;
        /**
         * cut_nums is a String while kj_num above is an int, so comparing them needs
         * Integer.parseInt first, e.g. parseInt("3") gives 3.
         */
        private String cut_nums;
        private String cut_to_price;
        private String avatar;

        /**
         * The accessors come in a different order from the fields; member order has no effect on
         * behaviour.
         */
        public String getCut_to_price() {
            return cut_to_price;
        }

        public void setCut_to_price(String cut_to_price) {
            this.cut_to_price = cut_to_price;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getShow_pic() {
            return show_pic;
        }

        public void setShow_pic(String show_pic) {
            this.show_pic = show_pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCut_price() {
            return cut_price;
        }

        public void setCut_price(String cut_price) {
            this.cut_price = cut_price;
        }

        public String getNeed_cut_price() {
            return need_cut_price;
        }

        public void setNeed_cut_price(String need_cut_price) {
            this.need_cut_price = need_cut_price;
        }

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns a primitive int, so a caller gets 0 rather than null when nothing was stored.
         */
        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public int getKj_num() {
            return kj_num;
        }

        public void setKj_num(int kj_num) {
            this.kj_num = kj_num;
        }

        public String getCut_nums() {
            return cut_nums;
        }

        public void setCut_nums(String cut_nums) {
            this.cut_nums = cut_nums;
        }
    }

    /**
     * Declared after the nested DetailBean, but still ordinary fields of the outer bean, read and
     * written by the accessors above.
     */
    private PagesBean pages;
    private String return_url;
    private String tip;

    private GoodsPagesBean goods_pages;
    /**
     * Both list fields start as null, not as empty lists, so a loop over getList() or
     * getGoods_list() must check for null first.
     */
    private List<ListBean> list;
    private List<GoodsListBean> goods_list;

    /**
     * Returns the stored list reference itself, so adding or removing elements through it changes
     * this bean's list.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * nums and page_size are ints that read 0 when unset, while pageNum is a String that reads
     * null.
     */
    public static class PagesBean{

        private int nums;
        /**
         * Being a String, pageNum must be parsed before it is compared with nums:
         * Integer.parseInt("2") gives 2, which can then be checked against a nums such as 5, and
         * parseInt(null) throws NumberFormatException.
         */
        private String pageNum;
        private int page_size;

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        public String getPageNum() {
            return pageNum;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }
    }

    /**
     * Each element of the outer list holds three Strings, a cut_price, a nickname and a
     * headimgurl, all null until set.
     */
    public static class ListBean {

        private String cut_price;
        private String nickname;
        private String headimgurl;

        public String getCut_price() {
            return cut_price;
        }

        public void setCut_price(String cut_price) {
            this.cut_price = cut_price;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }

    /**
     * Same shape as PagesBean except for the camel-case pageSize, so code written against one
     * type's getters does not compile against the other.
     */
    public static class GoodsPagesBean {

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

    /**
     * Every field here is a String, including the count-like and price-like ones, so each reads
     * null until set and any number must be parsed before arithmetic.
     */
    public static class GoodsListBean {

        private String id;
        private String david;
        private String cityid;
        private String app_category;
        private String category_id;
        private String smart_category_id;
        private String smart_goods_type;
        private String price;
        private String original_price;
        private String cut_to_price;
        private String vcurrency;
        private String status;
        private String sell_num;
        private String focus_count;
        private String title;
        private String show_pic;
        /**
         * Flag fields such as is_hot, is_recommend, is_show and is_deposit are Strings, so testing
         * them needs equals(); == compares references and can be false for equal text.
         */
        private String is_hot;
        private String market_price;
        private String is_recommend;
        private String asm_subsidy;
        private String recommend_smart_goods_type;
        private String recommend_smart_goods_status;
        private String is_show;
        private String is_deposit;
        private String smart_goods_id;
        private String need_postage;
        private String postage;
        private String comment_count;
        private String send_goods_days;
        private String presell;
        /**
         * Here create_time and update_time are Strings, unlike the int create_time in DetailBean,
         * so a value cannot move between the two without conversion.
         */
        private String create_time;
        private String update_time;
        private String sort;
        private String category_name;
        private String statusMemo;
        private String isRecommendMemo;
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

        public String getCut_to_price() {
            return cut_to_price;
        }

        public void setCut_to_price(String cut_to_price) {
            this.cut_to_price = cut_to_price;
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

        /**
         * This accessor pair sits after the smart_goods_id pair although its field is declared
         * earlier; member order has no effect.
         */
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

        public String getSend_goods_days() {
            return send_goods_days;
        }

        public void setSend_goods_days(String send_goods_days) {
            this.send_goods_days = send_goods_days;
        }

        public String getPresell() {
            return presell;
        }

        public void setPresell(String presell) {
            this.presell = presell;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        /**
         * statusMemo, isRecommendMemo and smart_goods_type_memo mix camel case and underscore
         * spelling; each getter and setter name follows its own field's spelling.
         */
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
