package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class SystemMsgBean extends BaseParserBean implements Serializable {

    private List<SystemMsgInfoBean> data;
    private String no_read_count;
    private PagesBean pages;

    public List<SystemMsgInfoBean> getData() {
        return data;
    }

    public void setData(List<SystemMsgInfoBean> data) {
        this.data = data;
    }

    public String getNo_read_count() {
        return no_read_count;
    }

    public void setNo_read_count(String no_read_count) {
        this.no_read_count = no_read_count;
    }

    public PagesBean getPages() {
        return pages;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
    }

    public static class SystemMsgInfoBean implements Serializable {

        private String id;
        private String status;
        private String content;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class PagesBean implements Serializable {

        private String nums;

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }
    }
}
