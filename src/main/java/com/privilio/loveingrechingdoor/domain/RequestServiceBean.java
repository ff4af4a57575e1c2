/*
 * Holds one page of service requests: the paging info and a list of items sit at the top level.
 * Each item is a flat holder of text fields for the request, its answer and linked goods, with a
 * getter and setter per field. Items compare equal by id alone, and the price field is exposed
 * through two accessor pairs that share its storage.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

/**
 * Unlike RecordInfoBean, pages and list are direct fields rather than wrapped in a data object, so
 * under Gson's field mapping they are read from the top level of the JSON.
 */
public class RequestServiceBean extends BaseParserBean {

    /**
     * Reuses the Page type nested in MyRequestFinishBean, so any change to that class changes how
     * paging is read here too.
     */
    private MyRequestFinishBean.Page pages;
    /**
     * Null when absent; getList returns the stored list itself, so callers that add or remove
     * items change this bean.
     */
    private List<RequestServiceItemBean> list;

    public MyRequestFinishBean.Page getPages() {
        return pages;
    }

    public void setPages(MyRequestFinishBean.Page pages) {
        this.pages = pages;
    }

    public List<RequestServiceItemBean> getList() {
        return list;
    }

    public void setList(List<RequestServiceItemBean> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing RequestServiceBean, as in
     * outer.new RequestServiceItemBean(). Unlike the RealTimeOrderDetail beans, it does not
     * implement Serializable.
     */
    public class RequestServiceItemBean {
        private String id;
        private String title;
        private String detail;
        private String specialid;
        private String special;
        /**
         * budget, price, orderje and answer_doorfee are text; numeric use needs parsing, which
         * throws on null or non-numeric text.
         */
        private String budget;
        /**
         * status, status_alias and statusmemo are three separate strings, each filled from its own
         * key; nothing here derives one from another.
         */
        private String status;
        private String add_time;
        private String update_time;
        private String accountid;
        private String nickname;
        private String answer_budget;
        private String avatar;
        private String gender;
        private String allstar;
        private String taskerid;
        /**
         * The four counts are strings, so incrementing one means parsing it, adding, and storing
         * the result back through its setter.
         */
        private String answer_count;
        private String view_count;
        private String focus_count;
        private String comment_count;
        /**
         * attach_link and sgoods_link are separate lists, and their getters return the stored
         * lists, not copies.
         */
        private List<String> attach_link;
        private String ip;
        /**
         * Coordinates kept as text; Double.parseDouble is needed before use and throws on null or
         * empty text.
         */
        private String lat;
        private String lng;
        private String sgoods_sid;
        /**
         * sgoodstitle and sgoods_title further down are distinct fields matched to distinct keys,
         * so a response may fill one and leave the other null.
         */
        private String sgoodstitle;
        private String statusmemo;
        /**
         * Backs both getPrice/setPrice and getMybidding/setMybidding; Gson maps only the key
         * price, since no field is named mybidding.
         */
        private String price;
        private List<String> sgoods_link;
        private String orderje;
        private String parentid;
        /**
         * All lower case, unlike priceOk in RealTimeOrderDetail's detail bean, so the two fields
         * match different keys.
         */
        private String priceok;
        private String answer_doorfee;
        private String answer_rank;
        private String receive_appoint;
        //自己选的时间
        private String service_time;
        //大卫id
        private String david;
        //大卫昵称
        private String davnickname;
        private String status_alias;
        private String rank_subsidy;
        //发布服务堆性别要求
        private String published_gender;
        //商品的标题
        private String sgoods_title;
        //商品原价
        private String goods_original_price;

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

        public String getAnswer_budget() {
            return answer_budget;
        }

        public void setAnswer_budget(String answer_budget) {
            this.answer_budget = answer_budget;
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

        public String getAllstar() {
            return allstar;
        }

        public void setAllstar(String allstar) {
            this.allstar = allstar;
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

        public List<String> getAttach_link() {
            return attach_link;
        }

        public void setAttach_link(List<String> attach_link) {
            this.attach_link = attach_link;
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

        public String getSgoods_sid() {
            return sgoods_sid;
        }

        public void setSgoods_sid(String sgoods_sid) {
            this.sgoods_sid = sgoods_sid;
        }

        public String getSgoodstitle() {
            return sgoodstitle;
        }

        public void setSgoodstitle(String sgoodstitle) {
            this.sgoodstitle = sgoodstitle;
        }

        public String getStatusmemo() {
            return statusmemo;
        }

        public void setStatusmemo(String statusmemo) {
            this.statusmemo = statusmemo;
        }

        /**
         * Items match when their id strings are equal, whatever the other fields hold: two items
         * with id "7" but different titles are equal, and List.contains, indexOf and remove rely
         * on this. The argument's id is dereferenced first, so a null argument, an item with a
         * null id, or a non-item throws. If only this item's id is null, the result is false.
         */
        public boolean equals(Object obj) {
            RequestServiceItemBean bean = (RequestServiceItemBean) obj;
            if (bean.getId().equals(this.getId())) {
                return true;
            }
            return false;
        }

        /**
         * Reads the same price field as getPrice, so setMybidding("30") makes getPrice() return
         * "30" as well.
         */
        public String getMybidding() {
            return price;
        }

        public void setMybidding(String mybidding) {
            this.price = mybidding;
        }

        public List<String> getSgoods_link() {
            return sgoods_link;
        }

        public void setSgoods_link(List<String> sgoods_link) {
            this.sgoods_link = sgoods_link;
        }

        public String getOrderje() {
            return orderje;
        }

        public void setOrderje(String orderje) {
            this.orderje = orderje;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getPriceok() {
            return priceok;
        }

        public void setPriceok(String priceok) {
            this.priceok = priceok;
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

        public String getReceive_appoint() {
            return receive_appoint;
        }

        public void setReceive_appoint(String receive_appoint) {
            this.receive_appoint = receive_appoint;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getDavid() {
            return david;
        }

        public void setDavid(String david) {
            this.david = david;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDavnickname() {
            return davnickname;
        }

        public void setDavnickname(String davnickname) {
            this.davnickname = davnickname;
        }

        public String getStatus_alias() {
            return status_alias;
        }

        public void setStatus_alias(String status_alias) {
            this.status_alias = status_alias;
        }

        public String getRank_subsidy() {
            return rank_subsidy;
        }

        public void setRank_subsidy(String rank_subsidy) {
            this.rank_subsidy = rank_subsidy;
        }

        public String getPublished_gender() {
            return published_gender;
        }

        public void setPublished_gender(String published_gender) {
            this.published_gender = published_gender;
        }

        public String getSgoods_title() {
            return sgoods_title;
        }

        public void setSgoods_title(String sgoods_title) {
            this.sgoods_title = sgoods_title;
        }

        public String getGoods_original_price() {
            return goods_original_price;
        }

        public void setGoods_original_price(String goods_original_price) {
            this.goods_original_price = goods_original_price;
        }

        /**
         * The only field with an initializer: a directly constructed item starts with an empty
         * string here, while every other reference field starts null. Its position after the
         * accessors does not matter.
         */
        private String davavatar="";

        public String getDavavatar() {
            return davavatar;
        }

        public void setDavavatar(String davavatar) {
            this.davavatar = davavatar;
        }
    }
}
