/*
 * Holds one goods-detail record as plain data. The outer class extends BaseParserBean and carries
 * a single nested DetailBean, and DetailBean keeps every detail value in a private field behind a
 * getter and setter pair. No method computes, checks or converts anything: each getter returns the
 * field as stored and each setter overwrites it, so callers see exactly what was last assigned.
 * Both classes implement Serializable, so the wrapper and its detail can go through Java object
 * serialization as long as the values placed in the Object- and List-typed fields are serializable
 * too. There is no required call order, and any String, Object or List field that was never set
 * reads as null.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The only state this class adds is the detail reference; everything else on the object comes from
 * BaseParserBean. Java serialization of this class also writes the detail field, which is why
 * DetailBean has to implement Serializable as well.
 */
public class DavgoodsDetailBean extends BaseParserBean implements Serializable{
    /**
     * Null until setDetail is called, so readers must check it before calling any DetailBean
     * accessor.
     */
    private DetailBean detail;

    /**
     * Returns the stored DetailBean instance itself, not a copy, so changes made through the
     * result are visible through this wrapper.
     */
    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * A static nested class has no hidden reference to an enclosing DavgoodsDetailBean, so it can
     * be created, passed around and serialized on its own.
     */
    public static class DetailBean implements Serializable {
        /**
         * accountid : 发布人
         * cityid : 城市ID
         * spid : 商品ID
         * pspid : 上级商品ID
         * consume_time : 生产时间（单位如天）
         * price : 订货价
         * status : 是否上架，1是，0否
         * sell_num : 成交数量
         * focus_count : 关注量
         * priceOk : 出货价
         * sspid : 商品规格ID，供应商制定何种规格的烛台
         * toshop : 顾客到店情况
         * todoor : 上门方式
         * door_fee : 上门费
         * type : 备货方式 1：长期备货 0：一次性
         * union_price : 长期价格
         * remain_num : 剩余数量
         * original_price : 出货市场价
         * comment_count : 评论总数量
         * need_door_fee : 是否需要上门费
         * title : 出货标题
         * content : 出货文案
         * description : 搜索简介
         * rich_description : 出货商品详细介绍
         * keywords : 关键字
         * pspname : 上级商品名称
         * psp_sub_domain : 上级商品页面URL
         * spname : 烛台
         * sp_sub_domain : 商品页面URL
         * sspname : 规格名称
         * ssp_sub_domain : 规格页面URL
         * unit : 价格显示单位
         * reputation : 产品特色
         * specialid1 : 特殊属性ID
         * specialid2 : 特殊属性ID
         * specialid3 : 特殊属性ID
         * specialid4 : 特殊属性ID
         * specialid5 : 特殊属性ID
         * specialname1 : 特色属性
         * specialname2 : 特色属性
         * specialname3 : 特色属性
         * specialname4 : 特色属性
         * specialname5 : 特色属性
         * first_attach : 第一张展示图
         * attach_link : 图片链接
         * shopordoor : 上门还是到店
         */

        private String sid;
        /**
         * The IDs, counts, prices and flags below are all kept as Strings. Numeric use needs
         * parsing by the caller, and a flag such as status must be compared as text, for example
         * "1".equals(status), never against the int 1.
         */
        private String accountid;
        private String cityid;
        private String spid;
        private String pspid;
        /**
         * Kept as raw text with no unit attached, and nothing in this class converts it to a
         * number or a duration.
         */
        private String consume_time;
        private String price;
        private String status;
        private String sell_num;
        private String focus_count;
        /**
         * Unlike its snake_case neighbours this name is camel case, so anything that matches
         * values to these fields by name has to use priceOk exactly as spelled.
         */
        private String priceOk;
        private String sspid;
        private String shopordoor;
        private String toshop;
        private String todoor;
        private String door_fee;
        private String type;
        private String union_price;
        private String remain_num;
        private String original_price;
        private String comment_count;
        /**
         * Nothing in this class links need_door_fee to door_fee, so code that shows a door fee has
         * to check both itself.
         */
        private String need_door_fee;
        private String title;
        private String content;
        private String description;
        private String rich_description;
        private String keywords;
        private String pspname;
        private String psp_sub_domain;
        private String spname;
        private String sp_sub_domain;
        private String sspname;
        private String ssp_sub_domain;
        private String unit;
        /**
         * reputation and the ten special fields are typed as Object and accept any value. When the
         * bean is serialized, whatever they hold at that moment must itself implement
         * Serializable, otherwise writing the object fails with NotSerializableException.
         */
        private Object reputation;
        private Object specialid1;
        private Object specialid2;
        private Object specialid3;
        private Object specialid4;
        private Object specialid5;
        private Object specialname1;
        private Object specialname2;
        private Object specialname3;
        private Object specialname4;
        private Object specialname5;
        /**
         * Stored separately from attach_link, and nothing here keeps it equal to the first element
         * of that list.
         */
        private String first_attach;
        /**
         * The declared type is the List interface, which does not itself extend Serializable, so
         * the concrete list assigned here must be serializable (ArrayList is) for the whole bean
         * to serialize.
         */
        private List<String> attach_link;
        /**
         * phone, nickname, isfocus, level and url_det sit outside the key list above and have no
         * documented meaning in this class.
         */
        private String phone;
        private String nickname;
        /**
         * isfocus and level are primitive ints, so they read as 0 when never assigned, and a
         * caller cannot tell an unset value from a real 0.
         */
        private int isfocus;
        private int level;
        private String url_det;

        /**
         * None of the accessors below validates, trims or defaults anything, so null and empty
         * strings pass through exactly as given.
         */
        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUrl_det() {
            return url_det;
        }

        public void setUrl_det(String url_det) {
            this.url_det = url_det;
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

        /**
         * The return type is Object, so callers must check the runtime type or cast before
         * treating the value as text or a number.
         */
        public Object getReputation() {
            return reputation;
        }

        public void setReputation(Object reputation) {
            this.reputation = reputation;
        }

        /**
         * The five specialid and five specialname accessors are independent pairs; nothing ties
         * specialid1 to specialname1 or checks that both are set together.
         */
        public Object getSpecialid1() {
            return specialid1;
        }

        public void setSpecialid1(Object specialid1) {
            this.specialid1 = specialid1;
        }

        public Object getSpecialid2() {
            return specialid2;
        }

        public void setSpecialid2(Object specialid2) {
            this.specialid2 = specialid2;
        }

        public Object getSpecialid3() {
            return specialid3;
        }

        public void setSpecialid3(Object specialid3) {
            this.specialid3 = specialid3;
        }

        public Object getSpecialid4() {
            return specialid4;
        }

        public void setSpecialid4(Object specialid4) {
            this.specialid4 = specialid4;
        }

        public Object getSpecialid5() {
            return specialid5;
        }

        public void setSpecialid5(Object specialid5) {
            this.specialid5 = specialid5;
        }

        public Object getSpecialname1() {
            return specialname1;
        }

        public void setSpecialname1(Object specialname1) {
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

        /**
         * Returns 0 both when the value was set to 0 and when it was never set.
         */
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

        /**
         * Returns the value as a String, so any choice between its options has to be made by
         * comparing text.
         */
        public String getShopordoor() {
            return shopordoor;
        }

        public void setShopordoor(String shopordoor) {
            this.shopordoor = shopordoor;
        }

        /**
         * May return null even when attach_link holds images, because the two fields are filled
         * independently.
         */
        public String getFirst_attach() {
            return first_attach;
        }

        public void setFirst_attach(String first_attach) {
            this.first_attach = first_attach;
        }

        /**
         * Returns the stored list itself, or null if none was set. Adding or removing elements
         * through the result changes this bean.
         */
        public List<String> getAttach_link() {
            return attach_link;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * also show up here.
         */
        public void setAttach_link(List<String> attach_link) {
            this.attach_link = attach_link;
        }
    }
}
