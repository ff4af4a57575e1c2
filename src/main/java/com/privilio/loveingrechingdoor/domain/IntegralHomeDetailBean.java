package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class IntegralHomeDetailBean extends BaseParserBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private AsmGoodsResultBean asm_goods_result;

        public AsmGoodsResultBean getAsm_goods_result() {
            return asm_goods_result;
        }

        public void setAsm_goods_result(AsmGoodsResultBean asm_goods_result) {
            this.asm_goods_result = asm_goods_result;
        }

        public static class AsmGoodsResultBean implements Serializable {

            private List<ListBean> list;
            private PagesBean pages;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public PagesBean getPages() {
                return pages;
            }

            public void setPages(PagesBean pages) {
                this.pages = pages;
            }

            public static class ListBean implements Serializable {

                private String id;
                private String coupon_main_id;
                private String is_cut;
                private String app_category;
                private String cut_expire_status;
                private String cut_status;
                private String price;
                private long restTime;
                private long cut_create_time_unix;
                private int cut_times;
                private String cut_to_price;
                private long endTime;
                private String original_price;
                private String sell_num;
                private String title;
                private String cut_price;
                private String need_cut_price;
                private String show_pic;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCoupon_main_id() {
                    return coupon_main_id;
                }

                public void setCoupon_main_id(String coupon_main_id) {
                    this.coupon_main_id = coupon_main_id;
                }

                public String getIs_cut() {
                    return is_cut;
                }

                public void setIs_cut(String is_cut) {
                    this.is_cut = is_cut;
                }

                public String getApp_category() {
                    return app_category;
                }

                public void setApp_category(String app_category) {
                    this.app_category = app_category;
                }

                public String getCut_expire_status() {
                    return cut_expire_status;
                }

                public void setCut_expire_status(String cut_expire_status) {
                    this.cut_expire_status = cut_expire_status;
                }

                public String getCut_status() {
                    return cut_status;
                }

                public void setCut_status(String cut_status) {
                    this.cut_status = cut_status;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public long getRestTime() {
                    return restTime;
                }

                public void setRestTime(long restTime) {
                    this.restTime = restTime;
                }

                public long getCut_create_time_unix() {
                    return cut_create_time_unix;
                }

                public void setCut_create_time_unix(long cut_create_time_unix) {
                    this.cut_create_time_unix = cut_create_time_unix;
                }

                public int getCut_times() {
                    return cut_times;
                }

                public void setCut_times(int cut_times) {
                    this.cut_times = cut_times;
                }

                public String getCut_to_price() {
                    return cut_to_price;
                }

                public void setCut_to_price(String cut_to_price) {
                    this.cut_to_price = cut_to_price;
                }

                public long getEndTime() {
                    return endTime;
                }

                public void setEndTime(long endTime) {
                    this.endTime = endTime;
                }

                public String getOriginal_price() {
                    return original_price;
                }

                public void setOriginal_price(String original_price) {
                    this.original_price = original_price;
                }

                public String getSell_num() {
                    return sell_num;
                }

                public void setSell_num(String sell_num) {
                    this.sell_num = sell_num;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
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

                public String getShow_pic() {
                    return show_pic;
                }

                public void setShow_pic(String show_pic) {
                    this.show_pic = show_pic;
                }
            }

            public static class PagesBean implements Serializable {

                private int nums;

                public int getNums() {
                    return nums;
                }

                public void setNums(int nums) {
                    this.nums = nums;
                }
            }
        }
    }
}
