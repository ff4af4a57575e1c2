/*
 * Models a nested catalogue reply: the bean holds a list of CardOrder groups and a separate
 * goods_list of Rebate entries. Each CardOrder holds a sons list of SonsOrder, and each SonsOrder
 * holds a servers list of Servers, giving three levels of non-static inner classes below the bean.
 * All values are Strings or Lists that are stored and returned as given, with no validation or
 * derived fields. Every member therefore reads as null until it is set, and an empty list stays
 * distinct from an absent one.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

public class CardOrderBean extends BaseParserBean{

    /**
     * list and goods_list are independent, and nothing links a Rebate entry to any CardOrder or
     * Servers item.
     */
    private List<CardOrder> list;
    private List<Rebate> goods_list;

    /**
     * Returns the stored List itself rather than a copy, so adding to or removing from the result
     * changes this bean's contents. The same holds for every list getter and setter in this file.
     */
    public List<CardOrder> getList() {
        return list;
    }

    public void setList(List<CardOrder> list) {
        this.list = list;
    }

    public List<Rebate> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<Rebate> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * As a non-static inner class, a CardOrder exists only with an enclosing CardOrderBean. In the
     * same way, SonsOrder needs a CardOrder and Servers needs a SonsOrder, so building one Servers
     * by hand takes bean.new CardOrder(), then card.new SonsOrder(), then son.new Servers().
     */
    public class CardOrder {


        private String pspid;
        private String pspname;
        /**
         * is_hot_promotion, is_hot and is_promotion are Strings, not booleans, so callers must
         * decide which text counts as set and how to treat null.
         */
        private String is_hot_promotion;
        private List<SonsOrder> sons;

        public String getPspid() {
            return pspid;
        }

        public void setPspid(String pspid) {
            this.pspid = pspid;
        }

        public String getPspname() {
            return pspname;
        }

        public void setPspname(String pspname) {
            this.pspname = pspname;
        }

        public String getIs_hot_promotion() {
            return is_hot_promotion;
        }

        public void setIs_hot_promotion(String is_hot_promotion) {
            this.is_hot_promotion = is_hot_promotion;
        }

        public List<SonsOrder> getSons() {
            return sons;
        }

        public void setSons(List<SonsOrder> sons) {
            this.sons = sons;
        }

        /**
         * Each SonsOrder carries its own spid and spname, and its Servers entries repeat spid,
         * spname, pspid and pspname. No code here keeps these copies in step with the enclosing
         * levels.
         */
        public class SonsOrder {
            private String spid;

            private String spname;
            private String is_hot;
            private String is_promotion;
            private List<Servers> servers;

            public String getSpid() {
                return spid;
            }

            public void setSpid(String spid) {
                this.spid = spid;
            }

            public String getSpname() {
                return spname;
            }

            public void setSpname(String spname) {
                this.spname = spname;
            }

            public String getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(String is_hot) {
                this.is_hot = is_hot;
            }

            public String getIs_promotion() {
                return is_promotion;
            }

            public void setIs_promotion(String is_promotion) {
                this.is_promotion = is_promotion;
            }

            public List<Servers> getServers() {
                return servers;
            }

            public void setServers(List<Servers> servers) {
                this.servers = servers;
            }

            /**
             * Repeats is_hot and is_promotion from SonsOrder as separate fields, so a Servers item
             * can disagree with its parent, and neither value overrides the other within these
             * classes.
             */
            public class Servers {
                private String id;
                private String is_hot;
                private String is_promotion;
                private String value;
                /**
                 * copies_num, copies_buy_max and sell_num are Strings, with no check that they are
                 * numeric or that one bounds another; any comparison between them has to be parsed
                 * and enforced by the caller.
                 */
                private String copies_num;
                private String copies_buy_max;
                private String sell_num;
                private String sspid;
                private String sspname;
                private String ssp_unit;
                private String spid;
                private String spname;
                private String pspid;
                private String pspname;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getIs_hot() {
                    return is_hot;
                }

                public void setIs_hot(String is_hot) {
                    this.is_hot = is_hot;
                }

                public String getIs_promotion() {
                    return is_promotion;
                }

                public void setIs_promotion(String is_promotion) {
                    this.is_promotion = is_promotion;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getCopies_num() {
                    return copies_num;
                }

                public void setCopies_num(String copies_num) {
                    this.copies_num = copies_num;
                }

                public String getCopies_buy_max() {
                    return copies_buy_max;
                }

                public void setCopies_buy_max(String copies_buy_max) {
                    this.copies_buy_max = copies_buy_max;
                }

                public String getSell_num() {
                    return sell_num;
                }

                public void setSell_num(String sell_num) {
                    this.sell_num = sell_num;
                }

                public String getSspid() {
                    return sspid;
                }

                public void setSspid(String sspid) {
                    this.sspid = sspid;
                }

                public String getSspname() {
                    return sspname;
                }

                public void setSspname(String sspname) {
                    this.sspname = sspname;
                }

                public String getSsp_unit() {
                    return ssp_unit;
                }

                public void setSsp_unit(String ssp_unit) {
                    this.ssp_unit = ssp_unit;
                }

                public String getSpid() {
                    return spid;
                }

                public void setSpid(String spid) {
                    this.spid = spid;
                }

                public String getSpname() {
                    return spname;
                }

                public void setSpname(String spname) {
                    this.spname = spname;
                }

                public String getPspid() {
                    return pspid;
                }

                public void setPspid(String pspid) {
                    this.pspid = pspid;
                }

                public String getPspname() {
                    return pspname;
                }

                public void setPspname(String pspname) {
                    this.pspname = pspname;
                }
            }
        }
    }
    /**
     * Rebate sits directly under CardOrderBean, not inside CardOrder, and like the other inner
     * classes it is created from an enclosing bean with bean.new Rebate().
     */
    public class Rebate{

        private String id;
        private String title;
        private String zhizhongchen;
        /**
         * price and original_price are both kept as text, and nothing here compares them or
         * derives a difference between them.
         */
        private String price;
        private String original_price;
        private String show_pic;
        /**
         * show_pic, mobile_show_pic and app_show_pic are three independent strings, and nothing
         * here falls back from one to another when a value is null.
         */
        private String mobile_show_pic;
        private String mobile_title;
        private String app_show_pic;
        private String give_min;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getZhizhongchen() {
            return zhizhongchen;
        }

        public void setZhizhongchen(String zhizhongchen) {
            this.zhizhongchen = zhizhongchen;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGive_min() {
            return give_min;
        }

        public void setGive_min(String give_min) {
            this.give_min = give_min;
        }

        public String getMobile_title() {
            return mobile_title;
        }

        public void setMobile_title(String mobile_title) {
            this.mobile_title = mobile_title;
        }

        public String getShow_pic() {
            return show_pic;
        }

        public void setShow_pic(String show_pic) {
            this.show_pic = show_pic;
        }

        public String getMobile_show_pic() {
            return mobile_show_pic;
        }

        public void setMobile_show_pic(String mobile_show_pic) {
            this.mobile_show_pic = mobile_show_pic;
        }

        public String getApp_show_pic() {
            return app_show_pic;
        }

        public void setApp_show_pic(String app_show_pic) {
            this.app_show_pic = app_show_pic;
        }

        /**
         * title and mobile_title are separate fields with no fallback between them, so a null
         * mobile_title is returned as null even when title is set.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
