/*
 * Wraps one data object that holds bonus totals as strings and a nested list-plus-paging
 * structure, all through getters and setters with no logic. Every nested type is a non-static
 * inner class. Each level must therefore be created through an instance of the level above it,
 * starting from BonusInfoBean.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

public class BonusInfoBean extends BaseParserBean {

    private BonusDataBean data;

    public BonusDataBean getData() {
        return data;
    }

    public void setData(BonusDataBean data) {
        this.data = data;
    }

    public class BonusDataBean {
        /**
         * agomoney and agotime have no getters or setters and are package-private, so outside this
         * package they can only be reached by reflection.
         */
        String agomoney;
        /**
         * bonuscount, bonussum and nowbonussum are strings; none is computed from the list
         * entries, so they can disagree with a sum taken over getList.
         */
        String bonuscount;
        String agotime;
        String bonussum;
        String nowbonussum;
        private BonusListBean bonuslist;

        public void setNowbonussum(String nowbonussum) {
            this.nowbonussum = nowbonussum;
        }

        public String getNowbonussum() {
            return nowbonussum;
        }

        public void setBonussum(String bonussum) {
            this.bonussum = bonussum;
        }

        public String getBonussum() {
            return bonussum;
        }

        public String getBonuscount() {
            return bonuscount;
        }

        public void setBonuscount(String bonuscount) {
            this.bonuscount = bonuscount;
        }

        public BonusListBean getBonuslist() {
            return bonuslist;
        }

        public void setBonuslist(BonusListBean bonuslist) {
            this.bonuslist = bonuslist;
        }

        public class BonusListBean {
            private List<BonusListItemBean> list;
            private pages pages;

            public List<BonusListItemBean> getList() {
                return list;
            }

            public void setList(List<BonusListItemBean> list) {
                this.list = list;
            }

            /**
             * The accessors are named getPage and setPage while the field is pages, so tools that
             * go through bean property names see page, and tools that read fields directly see
             * pages.
             */
            public pages getPage() {
                return pages;
            }

            public void setPage(pages pages) {
                this.pages = pages;
            }

            /**
             * Each entry is four strings; money stays text, so adding entries such as "10" and "5"
             * needs parsing first, or concatenation yields "105".
             */
            public class BonusListItemBean {
                String accountid;
                String id;
                String money;
                String time;

                public void setId(String id) {
                    this.id = id;
                }

                public String getId() {
                    return id;
                }

                public void setAccountid(String accountid) {
                    this.accountid = accountid;
                }

                public String getAccountid() {
                    return accountid;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getTime() {
                    return time;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getMoney() {
                    return money;
                }
            }

            /**
             * Unlike the other paging holders in this package, all three values here are int and
             * default to 0 when unset.
             */
            public class pages {
                int nums;
                int pageSize;
                int pageNum;

                public void setNums(int nums) {
                    this.nums = nums;
                }

                public int getNums() {
                    return nums;
                }

                public void setPageSize(int pageSize) {
                    this.pageSize = pageSize;
                }

                public int getPageSize() {
                    return pageSize;
                }

                public int getPageNum() {
                    return pageNum;
                }

                public void setPageNum(int pageNum) {
                    this.pageNum = pageNum;
                }
            }
        }
    }
}
