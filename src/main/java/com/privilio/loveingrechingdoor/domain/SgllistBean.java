package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

/**
 * 分享商品列表：同新品列表，加分页
 */
public class SgllistBean extends NewProductBean implements Serializable {

    private PagesBean pages;

    public PagesBean getPages() {
        return pages;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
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
