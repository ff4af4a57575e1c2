package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetMyCustomerBloodGlucoseRecordListBean extends BaseParserBean implements Serializable {

    private List<ListBeanX> list;
    private PagesBean pages;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public PagesBean getPages() {
        return pages;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
    }

    public static class ListBeanX implements Serializable {

        private String date;
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String bg_state;
            private String blood_glucose;
            private String id;
            private String nickname;
            private String statusMemo;
            private String time;

            public String getBg_state() {
                return bg_state;
            }

            public void setBg_state(String bg_state) {
                this.bg_state = bg_state;
            }

            public String getBlood_glucose() {
                return blood_glucose;
            }

            public void setBlood_glucose(String blood_glucose) {
                this.blood_glucose = blood_glucose;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getStatusMemo() {
                return statusMemo;
            }

            public void setStatusMemo(String statusMemo) {
                this.statusMemo = statusMemo;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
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
