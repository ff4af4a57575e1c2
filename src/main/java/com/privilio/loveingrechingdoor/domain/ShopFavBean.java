/*
 * Holds a paged list of favourited shops as a three-level tree of plain value holders: ShopFavBean
 * carries a ShopFavDataBean in data, which carries the item list and a MyRequestFinishBean.Page in
 * pages, and each ShopFavDataItemBean carries one shop's fields as given. Only equals on the item
 * class computes anything; every other member stores or returns a field unchanged. The two nested
 * classes are non-static, so an item can only be constructed through an enclosing ShopFavDataBean,
 * which in turn needs an enclosing ShopFavBean. Nothing is validated, so any field, the list
 * included, may be null until it is set.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

/**
 * 收藏的商家列表
 */
public class ShopFavBean extends BaseParserBean {


    /**
     * Stays null until setData is called, so a caller reading getData().getList() must check both
     * levels for null.
     */
    private ShopFavDataBean data;

    /**
     * Returns the stored reference rather than a copy, so changes made through it alter this bean.
     */
    public ShopFavDataBean getData() {
        return data;
    }

    public void setData(ShopFavDataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class: a new instance needs an enclosing ShopFavBean, for example outer.new
     * ShopFavDataBean().
     */
    public class ShopFavDataBean {
        /**
         * Items of one page of results; the setter keeps the given list reference, so later
         * changes to that list show up here.
         */
        private List<ShopFavDataItemBean> list;
        /**
         * Paging data kept beside the list; no code in this class reads or checks it against the
         * list size.
         */
        private MyRequestFinishBean.Page pages;

        public List<ShopFavDataItemBean> getList() {
            return list;
        }

        public void setList(List<ShopFavDataItemBean> list) {
            this.list = list;
        }

        public MyRequestFinishBean.Page getPages() {
            return pages;
        }

        public void setPages(MyRequestFinishBean.Page pages) {
            this.pages = pages;
        }

        /**
         * One favourited shop, also a non-static inner class, so creating one needs an enclosing
         * ShopFavDataBean instance.
         */
        public class ShopFavDataItemBean {
            /**
             * Every field except isfocus is a String, including numeric-looking ones such as
             * avg_star, distance, taskcount, lat and lng, so callers parse them and must handle
             * null or non-numeric text themselves.
             */
            private String accountid;
            private String nickname;
            private String avatar;
            private String gender;
            private String davstar;
            private String phone;
            private String authentication;
            private String special;

            /**
             * The specialid and specialname fields are independent slots; no method links an id to
             * a name or keeps them in step.
             */
            private String type;
            private String parentspecialid;
            private String parentspecialname;
            private String specialid1;
            private String specialid2;
            private String specialid3;
            private String specialid4;
            private String specialid5;

            private String specialname2;
            private String specialname3;
            private String specialname4;
            private String specialname5;

            private String avg_star;

            private String grade;

            private String allstars;

            private String special_davs_accountid;

            private String realname;

            private String district;

            private String address;

            private String distance;

            private String typememo;

            private String level;

            private String avg_price;

            private String style;

            /**
             * lat and lng are separate Strings with no pairing check, so one may be set while the
             * other stays null.
             */
            private String lat;

            private String lng;

            /**
             * The only primitive field: it reads 0 when never set, which cannot be told apart from
             * an explicit 0.
             */
            private int isfocus;

            private String taskcount;
            private String servicecount;

            /**
             * Every field other than phone and nickname is ignored, accountid included, so
             * List.contains, indexOf and remove(Object) on a list of these items match by phone
             * and nickname alone. Because the check is instanceof on the inner type, items held
             * under different ShopFavDataBean instances can still compare equal.
             */
            @Override
            public boolean equals(Object o) {//按手机号和昵称判断是否为同一商家
                // instanceof is false for null, so equals(null) returns false instead of throwing.
                if (!(o instanceof ShopFavDataItemBean)) return false;
                ShopFavDataItemBean s = (ShopFavDataItemBean) o;
                // Each field is compared null-safely: null equals only null, otherwise
                // String.equals decides. Example: {phone "123", nickname "A", accountid "1"}
                // equals {phone "123", nickname "A", accountid "2"}, while {phone null, nickname
                // "A"} does not equal {phone "123", nickname "A"}.
                return (getPhone() == null ? s.getPhone() == null : getPhone().equals(s.getPhone()))
                        && (getNickname() == null ? s.getNickname() == null : getNickname().equals(s.getNickname()));
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getParentspecialid() {
                return parentspecialid;
            }

            public void setParentspecialid(String parentspecialid) {
                this.parentspecialid = parentspecialid;
            }

            public String getParentspecialname() {
                return parentspecialname;
            }

            public void setParentspecialname(String parentspecialname) {
                this.parentspecialname = parentspecialname;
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

            public String getSpecialname2() {
                return specialname2;
            }

            public void setSpecialname2(String specialname2) {
                this.specialname2 = specialname2;
            }

            public String getSpecialname3() {
                return specialname3;
            }

            public void setSpecialname3(String specialname3) {
                this.specialname3 = specialname3;
            }

            public String getSpecialname4() {
                return specialname4;
            }

            public void setSpecialname4(String specialname4) {
                this.specialname4 = specialname4;
            }

            public String getSpecialname5() {
                return specialname5;
            }

            public void setSpecialname5(String specialname5) {
                this.specialname5 = specialname5;
            }

            public String getAvg_star() {
                return avg_star;
            }

            public void setAvg_star(String avg_star) {
                this.avg_star = avg_star;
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

            public String getSpecial_davs_accountid() {
                return special_davs_accountid;
            }

            public void setSpecial_davs_accountid(String special_davs_accountid) {
                this.special_davs_accountid = special_davs_accountid;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getTypememo() {
                return typememo;
            }

            public void setTypememo(String typememo) {
                this.typememo = typememo;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getAvg_price() {
                return avg_price;
            }

            public void setAvg_price(String avg_price) {
                this.avg_price = avg_price;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getAccountid() {
                return accountid;
            }

            /**
             * Changing accountid never changes equality, since equals does not read it.
             */
            public void setAccountid(String accountid) {
                this.accountid = accountid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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

            public String getDavstar() {
                return davstar;
            }

            public void setDavstar(String davstar) {
                this.davstar = davstar;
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

            public String getSpecial() {
                return special;
            }

            public void setSpecial(String special) {
                this.special = special;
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

            public int getIsfocus() {
                return isfocus;
            }

            public void setIsfocus(int isfocus) {
                this.isfocus = isfocus;
            }

            /**
             * taskcount and servicecount are kept as text; nothing here converts, checks or totals
             * them.
             */
            public String getTaskcount() {
                return taskcount;
            }

            public void setTaskcount(String taskcount) {
                this.taskcount = taskcount;
            }

            public String getServicecount() {
                return servicecount;
            }

            public void setServicecount(String servicecount) {
                this.servicecount = servicecount;
            }
        }
    }
}
