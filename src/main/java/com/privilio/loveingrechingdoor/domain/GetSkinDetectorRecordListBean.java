package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One page of skin records. list and pages stay null until set.
 */
public class GetSkinDetectorRecordListBean extends BaseParserBean implements Serializable {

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

    /**
     * Nested types implement Serializable too. A field of a type that does not would make
     * serializing the outer bean fail.
     */
    public static class ListBean implements Serializable {

        private String id;
        /**
         * water and the other record values are strings, so parse them before any arithmetic.
         */
        private String water;
        private String createtime;
        private String status;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * nums is an int and reads 0 when never set, while the string fields read null.
     */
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
