package com.privilio.loveingrechingdoor.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetBloodGlucoseRecordListBean extends BaseParserBean implements Serializable {

    private List<ListBean> list;
    private CountBean count;
    private PagesBean pages;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public PagesBean getPages() {
        return pages;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
    }

    public static class CountBean implements Serializable {

        private String most;
        @SerializedName("1")
        private String _$1;
        @SerializedName("2")
        private String _$2;
        @SerializedName("3")
        private String _$3;

        public String getMost() {
            return most;
        }

        public void setMost(String most) {
            this.most = most;
        }

        public String get_$1() {
            return _$1;
        }

        public void set_$1(String _$1) {
            this._$1 = _$1;
        }

        public String get_$2() {
            return _$2;
        }

        public void set_$2(String _$2) {
            this._$2 = _$2;
        }

        public String get_$3() {
            return _$3;
        }

        public void set_$3(String _$3) {
            this._$3 = _$3;
        }
    }

    public static class ListBean implements Serializable {

        private String id;
        private int status;
        private String blood_glucose;
        private String createtime;
        private String stateMemo;
        private String statusMemo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBlood_glucose() {
            return blood_glucose;
        }

        public void setBlood_glucose(String blood_glucose) {
            this.blood_glucose = blood_glucose;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getStateMemo() {
            return stateMemo;
        }

        public void setStateMemo(String stateMemo) {
            this.stateMemo = stateMemo;
        }

        public String getStatusMemo() {
            return statusMemo;
        }

        public void setStatusMemo(String statusMemo) {
            this.statusMemo = statusMemo;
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
