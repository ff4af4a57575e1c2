/*
 * Holds a page descriptor and a result wrapper side by side at the top level, with the item list
 * nested one level deeper inside the result. Data moves only through getters and setters; nothing
 * is computed. Page, AsmGoodsListItemBean and AsmGoddsListItem are non-static inner classes.
 * Building a full tree therefore needs an outer AsmGoodsListBean first, then an
 * AsmGoodsListItemBean created from it, then items created from that.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

/**
 * pages sits beside result rather than inside it, so a caller reads paging from getPages and items
 * from getResult().getList().
 */
public class AsmGoodsListBean extends BaseParserBean implements Serializable {
    private Page pages;

    private AsmGoodsListItemBean result;


    public Page getPages() {
        return pages;
    }

    public void setPages(Page pages) {
        this.pages = pages;
    }

    public AsmGoodsListItemBean getResult() {
        return result;
    }

    public void setResult(AsmGoodsListItemBean result) {
        this.result = result;
    }

    /**
     * Mixed field types: pageSize is an int defaulting to 0, while nums and pageNum are Strings
     * defaulting to null, so for example an unset nums reads null but an unset pageSize reads 0.
     */
    public class Page {
        private int pageSize;
        private String nums;
        private String pageNum;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getPageNum() {
            return pageNum;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }
    }

    public class AsmGoodsListItemBean {

        /**
         * Returned as the same reference that was set, so null, an empty list or duplicates pass
         * through unchanged, and edits through the returned list change this bean.
         */
        private List<AsmGoddsListItem> list;

        public List<AsmGoddsListItem> getList() {
            return list;
        }

        public void setList(List<AsmGoddsListItem> list) {
            this.list = list;
        }

        /**
         * One listed entry; every field is a String, so values such as price, sell_num and
         * focus_count need parsing before arithmetic, and any unset field reads as null.
         */
        public class AsmGoddsListItem {

            private String id;
            private String david;
            private String cityid;
            private String category_id;
            /**
             * price and vcurrency are separate strings with no conversion between them; setting
             * one never changes the other.
             */
            private String price;
            private String vcurrency;
            /**
             * status and statusMemo are stored independently; nothing here derives the memo from
             * the status, so both must be set for them to agree.
             */
            private String status;
            private String sell_num;
            private String focus_count;
            private String title;
            private String show_pic;
            private String category_name;
            private String statusMemo;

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

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getStatusMemo() {
                return statusMemo;
            }

            public void setStatusMemo(String statusMemo) {
                this.statusMemo = statusMemo;
            }
        }
    }
}
