package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class AsmGoodsOrderDetailBean extends BaseParserBean implements Serializable {

    private UsersArrBean usersArr;
    private AsmGoodsOrderDetail detail;
    private List<RedbagListBean> redbag_list;

    public UsersArrBean getUsersArr() {
        return usersArr;
    }

    public void setUsersArr(UsersArrBean usersArr) {
        this.usersArr = usersArr;
    }

    public AsmGoodsOrderDetail getDetail() {
        return detail;
    }

    public void setDetail(AsmGoodsOrderDetail detail) {
        this.detail = detail;
    }

    public List<RedbagListBean> getRedbag_list() {
        return redbag_list;
    }

    public void setRedbag_list(List<RedbagListBean> redbag_list) {
        this.redbag_list = redbag_list;
    }

    public static class AsmGoodsOrderDetail implements Serializable {

        private List<GoodsList> goodsList;

        public List<GoodsList> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsList> goodsList) {
            this.goodsList = goodsList;
        }

        public static class GoodsList implements Serializable {

            private String num;
            private String goodsid;
            private String propertyid;
            private String price;
            private String title;
            private String show_pic;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getPropertyid() {
                return propertyid;
            }

            public void setPropertyid(String propertyid) {
                this.propertyid = propertyid;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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
        }
    }

    public static class RedbagListBean implements Serializable {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String create_time;
        private String end_time;
        private String money;
        private String need_je;
        private String tip;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNeed_je() {
            return need_je;
        }

        public void setNeed_je(String need_je) {
            this.need_je = need_je;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }

    public static class UsersArrBean implements Serializable {

        private String explain;
        private String vcurrency;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getVcurrency() {
            return vcurrency;
        }

        public void setVcurrency(String vcurrency) {
            this.vcurrency = vcurrency;
        }
    }
}
