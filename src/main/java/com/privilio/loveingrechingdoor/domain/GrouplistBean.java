package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GrouplistBean extends BaseParserBean implements Serializable {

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

        /** 团购的 id（设提醒时的 main_id） */
        private String id;
        private String title;
        private String show_pic;
        private String price;
        private long e_time_unix;
        private long s_time_unix;
        private long cut_times;
        private long endTime;
        private long restTime;
        private boolean is_notice;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getShow_pic() {
            return show_pic;
        }

        public String getPrice() {
            return price;
        }

        public long getE_time_unix() {
            return e_time_unix;
        }

        public void setE_time_unix(long e_time_unix) {
            this.e_time_unix = e_time_unix;
        }

        public long getS_time_unix() {
            return s_time_unix;
        }

        public void setS_time_unix(long s_time_unix) {
            this.s_time_unix = s_time_unix;
        }

        public long getCut_times() {
            return cut_times;
        }

        public void setCut_times(long cut_times) {
            this.cut_times = cut_times;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getRestTime() {
            return restTime;
        }

        public void setRestTime(long restTime) {
            this.restTime = restTime;
        }

        public boolean isIs_notice() {
            return is_notice;
        }

        public void setIs_notice(boolean is_notice) {
            this.is_notice = is_notice;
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
