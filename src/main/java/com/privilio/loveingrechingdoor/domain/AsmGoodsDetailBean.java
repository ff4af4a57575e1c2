package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class AsmGoodsDetailBean extends BaseParserBean implements Serializable {

    private AsmGoodsDetail detail;
    private UsersBean users;

    public AsmGoodsDetail getDetail() {
        return detail;
    }

    public void setDetail(AsmGoodsDetail detail) {
        this.detail = detail;
    }

    public UsersBean getUsers() {
        return users;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    public static class AsmGoodsDetail implements Serializable {

        private String first_attach;
        private String redirect;
        private String tip;
        private String title;
        private List<Goods_attrBean> goods_attr;
        private CommentBean comment;
        private String price;
        private String show_pic;
        private String original_price;
        private List<Propertys> propertys;
        private List<String> attach_link;
        private String content;
        private String app_category;
        private String presell_memo;
        private String send_goods_days_memo;
        private String vcurrency;
        private String isfocus;

        public String getFirst_attach() {
            return first_attach;
        }

        public void setFirst_attach(String first_attach) {
            this.first_attach = first_attach;
        }

        public String getRedirect() {
            return redirect;
        }

        public void setRedirect(String redirect) {
            this.redirect = redirect;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Goods_attrBean> getGoods_attr() {
            return goods_attr;
        }

        public void setGoods_attr(List<Goods_attrBean> goods_attr) {
            this.goods_attr = goods_attr;
        }

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShow_pic() {
            return show_pic;
        }

        public void setShow_pic(String show_pic) {
            this.show_pic = show_pic;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public List<Propertys> getPropertys() {
            return propertys;
        }

        public void setPropertys(List<Propertys> propertys) {
            this.propertys = propertys;
        }

        public List<String> getAttach_link() {
            return attach_link;
        }

        public void setAttach_link(List<String> attach_link) {
            this.attach_link = attach_link;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getApp_category() {
            return app_category;
        }

        public void setApp_category(String app_category) {
            this.app_category = app_category;
        }

        public String getPresell_memo() {
            return presell_memo;
        }

        public void setPresell_memo(String presell_memo) {
            this.presell_memo = presell_memo;
        }

        public String getSend_goods_days_memo() {
            return send_goods_days_memo;
        }

        public void setSend_goods_days_memo(String send_goods_days_memo) {
            this.send_goods_days_memo = send_goods_days_memo;
        }

        public String getVcurrency() {
            return vcurrency;
        }

        public void setVcurrency(String vcurrency) {
            this.vcurrency = vcurrency;
        }

        public String getIsfocus() {
            return isfocus;
        }

        public void setIsfocus(String isfocus) {
            this.isfocus = isfocus;
        }

        public static class Propertys implements Serializable {

            private String goodsid;
            private String name;
            private String propertyid;

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPropertyid() {
                return propertyid;
            }

            public void setPropertyid(String propertyid) {
                this.propertyid = propertyid;
            }
        }

        public static class Goods_attrBean implements Serializable {

            private String attr_price;
            private String attr_value;
            private String id;

            public String getAttr_price() {
                return attr_price;
            }

            public void setAttr_price(String attr_price) {
                this.attr_price = attr_price;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        public static class CommentBean implements Serializable {

            private String comment;
            private String comment_count;
            private String createdtime;
            private String nickname;
            private String starmemo;
            private String avatar;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getCreatedtime() {
                return createdtime;
            }

            public void setCreatedtime(String createdtime) {
                this.createdtime = createdtime;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getStarmemo() {
                return starmemo;
            }

            public void setStarmemo(String starmemo) {
                this.starmemo = starmemo;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }

    public static class UsersBean implements Serializable {

        private String vcurrency;

        public String getVcurrency() {
            return vcurrency;
        }

        public void setVcurrency(String vcurrency) {
            this.vcurrency = vcurrency;
        }
    }
}
