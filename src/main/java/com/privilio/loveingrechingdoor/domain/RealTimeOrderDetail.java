/*
 * Holds the parsed live detail of one order: a top-level orderid plus three nested records for
 * service detail, order and payment info, and user info. Each record is a Serializable holder of
 * values with one getter and setter per field. When Gson fills it, fields are matched to JSON keys
 * by name, except the two keys renamed by @SerializedName. No method computes or checks anything,
 * so every value is kept as received. An absent key leaves its field null, or 0 for the two int
 * fields.
 */
package com.privilio.loveingrechingdoor.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, which is why each nested bean is
 * Serializable too. If BaseParserBean is not Serializable, its fields are not written, and it
 * needs an accessible no-arg constructor for reading back. No serialVersionUID is declared, so the
 * JVM derives one from the class shape; adding or removing a field changes it, and bytes written
 * under the old shape no longer read back.
 */
public class RealTimeOrderDetail extends BaseParserBean implements Serializable {

    /**
     * Filled from its own key and separate from OrderBean's orderid; nothing here keeps the two
     * equal.
     */
    private String orderid;
    /**
     * The nested beans stay null when their JSON object is absent, and the getters hand that null
     * back, so chaining getDetail().getPrice() on such a response throws NullPointerException.
     */
    private DetailBean detail;
    private OrderBean order;
    private UsersBean users;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public UsersBean getUsers() {
        return users;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    /**
     * Static, so new RealTimeOrderDetail.UsersBean() works without an enclosing instance, and the
     * bean carries no hidden reference to the outer object.
     */
    public static class UsersBean implements Serializable {

        private String nickname;
        /**
         * Kept as text; arithmetic needs parsing such as new BigDecimal(pub_balance), which throws
         * NullPointerException on null and NumberFormatException on non-numeric text.
         */
        private String pub_balance;
        private String phone;
        private String authentication;
        //经纬度
        private String lng;
        /**
         * Paired with lng above, both as strings; Double.parseDouble is needed before use and
         * throws NumberFormatException on empty text and NullPointerException on null.
         */
        private String lat;
        private String address;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPub_balance() {
            return pub_balance;
        }

        public void setPub_balance(String pub_balance) {
            this.pub_balance = pub_balance;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAuthentication() {
            return authentication;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Static nested holder of the order and payment part of the response; its orderid is
     * independent of the outer class's orderid.
     */
    public static class OrderBean implements Serializable {

        /**
         * A field named order inside the bean held by the outer field order, so under default
         * naming its JSON path is order.order.
         */
        private String order;
        /**
         * Gson reads and writes this field under the key "code", not "codeX"; the key stays "code"
         * after a field rename only while the annotation remains.
         */
        @SerializedName("code")
        private String codeX;
        /**
         * Likewise bound to the key "message". The JSON text says code and message while Java
         * callers use getCodeX and getMessageX, so a search by one name won't find the other.
         */
        @SerializedName("message")
        private String messageX;
        private String orderid;
        private String ordersn;
        /**
         * Held as text like every value here; any sum or comparison needs parsing first.
         */
        private String orderje;
        /**
         * backurl and wxbackurl are independent strings, each filled from its own key; nothing in
         * the bean picks one over the other.
         */
        private String backurl;
        private String wxbackurl;

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getMessageX() {
            return messageX;
        }

        public void setMessageX(String messageX) {
            this.messageX = messageX;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public String getOrderje() {
            return orderje;
        }

        public void setOrderje(String orderje) {
            this.orderje = orderje;
        }

        public String getBackurl() {
            return backurl;
        }

        public void setBackurl(String backurl) {
            this.backurl = backurl;
        }

        public String getWxbackurl() {
            return wxbackurl;
        }

        public void setWxbackurl(String wxbackurl) {
            this.wxbackurl = wxbackurl;
        }
    }

    /**
     * Static nested holder of the service item's ids, prices, counts, names and attachments,
     * nearly all as strings. Only isfocus and level are int, so a missing key leaves them at 0
     * rather than null, and a reader cannot tell an absent value from a real 0.
     */
    public static class DetailBean implements Serializable {

        private String sid;
        private String accountid;
        private String cityid;
        private String spid;
        private String pspid;
        private String consume_time;
        /**
         * Prices, counts and fees here are strings, and comparing them as text puts "100" before
         * "20"; numeric use needs parsing, which throws on null.
         */
        private String price;
        private String status;
        private String sell_num;
        private String focus_count;
        /**
         * Spelled with a capital O, and Gson's default naming is case-sensitive, so only the key
         * priceOk fills it; a key priceok would be ignored.
         */
        private String priceOk;
        private String sspid;
        private String toshop;
        private String todoor;
        private String door_fee;
        private String type;
        private String union_price;
        private String remain_num;
        private String original_price;
        private String comment_count;
        private String need_door_fee;
        private String title;
        private String content;
        private String description;
        private String rich_description;
        private String keywords;
        private String pspname;
        /**
         * Each of the psp, sp and ssp levels has its own id, name and sub-domain field, stored
         * side by side with no code linking them.
         */
        private String psp_sub_domain;
        private String spname;
        private String sp_sub_domain;
        private String sspname;
        private String ssp_sub_domain;
        private String unit;
        private String reputation;
        /**
         * Five fixed slots rather than a list; a slot whose key is missing or null stays null, so
         * code walking them checks each one.
         */
        private String specialid1;
        private String specialid2;
        private String specialid3;
        private String specialid4;
        private String specialid5;
        private String cityname;
        private String specialname1;
        /**
         * Unlike specialname1, slots 2 to 5 are typed Object, so Gson fills them by JSON type: a
         * String for text, a Double for a number, a map for an object, a list for an array, and
         * null for null. Callers need an instanceof check before casting, and Java serialization
         * succeeds only if the stored value is itself Serializable.
         */
        private Object specialname2;
        private Object specialname3;
        private Object specialname4;
        private Object specialname5;
        private String phone;
        private String nickname;
        /**
         * Primitive, so it is 0 when unset and never null; setIsfocus and setLevel store any int
         * unchecked.
         */
        private int isfocus;
        private int level;
        private String shopordoor;
        private String now_servicetime;

        public String getNow_servicetime() {
            return now_servicetime;
        }

        public void setNow_servicetime(String now_servicetime) {
            this.now_servicetime = now_servicetime;
        }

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

        public String getNeed_door_fee() {
            return need_door_fee;
        }

        public void setNeed_door_fee(String need_door_fee) {
            this.need_door_fee = need_door_fee;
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

        public String getRich_description() {
            return rich_description;
        }

        public void setRich_description(String rich_description) {
            this.rich_description = rich_description;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getPspname() {
            return pspname;
        }

        public void setPspname(String pspname) {
            this.pspname = pspname;
        }

        public String getPsp_sub_domain() {
            return psp_sub_domain;
        }

        public void setPsp_sub_domain(String psp_sub_domain) {
            this.psp_sub_domain = psp_sub_domain;
        }

        public String getSpname() {
            return spname;
        }

        public void setSpname(String spname) {
            this.spname = spname;
        }

        public String getSp_sub_domain() {
            return sp_sub_domain;
        }

        public void setSp_sub_domain(String sp_sub_domain) {
            this.sp_sub_domain = sp_sub_domain;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getReputation() {
            return reputation;
        }

        public void setReputation(String reputation) {
            this.reputation = reputation;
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

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getSpecialname1() {
            return specialname1;
        }

        public void setSpecialname1(String specialname1) {
            this.specialname1 = specialname1;
        }

        public Object getSpecialname2() {
            return specialname2;
        }

        public void setSpecialname2(Object specialname2) {
            this.specialname2 = specialname2;
        }

        public Object getSpecialname3() {
            return specialname3;
        }

        public void setSpecialname3(Object specialname3) {
            this.specialname3 = specialname3;
        }

        public Object getSpecialname4() {
            return specialname4;
        }

        public void setSpecialname4(Object specialname4) {
            this.specialname4 = specialname4;
        }

        public Object getSpecialname5() {
            return specialname5;
        }

        public void setSpecialname5(Object specialname5) {
            this.specialname5 = specialname5;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getIsfocus() {
            return isfocus;
        }

        public void setIsfocus(int isfocus) {
            this.isfocus = isfocus;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getShopordoor() {
            return shopordoor;
        }

        public void setShopordoor(String shopordoor) {
            this.shopordoor = shopordoor;
        }

        /**
         * first_attach and attach_link are declared below their accessors; field position does not
         * matter to Gson or Java serialization, which both go by field name.
         */
        public String getFirst_attach() {
            return first_attach;
        }

        public void setFirst_attach(String first_attach) {
            this.first_attach = first_attach;
        }

        private String first_attach;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * bean; it is null when the key was absent.
         */
        public List<String> getAttach_link() {
            return attach_link;
        }

        public void setAttach_link(List<String> attach_link) {
            this.attach_link = attach_link;
        }

        /**
         * Java serialization of the bean writes this list too, so its runtime class must be
         * Serializable or writing throws NotSerializableException.
         */
        private List<String> attach_link;
    }
}
