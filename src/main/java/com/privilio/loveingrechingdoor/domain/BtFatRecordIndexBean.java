package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class BtFatRecordIndexBean extends BaseParserBean implements Serializable {

    private ReportBean report;
    private int age;
    private NotesBean notes;

    public ReportBean getReport() {
        return report;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public NotesBean getNotes() {
        return notes;
    }

    public void setNotes(NotesBean notes) {
        this.notes = notes;
    }

    public static class NotesBean implements Serializable {

        private double diff_weight;
        private String last_binMemo;
        private String last_bmi;
        private String last_weight;
        private List<LastlistBean> lastlist;

        public double getDiff_weight() {
            return diff_weight;
        }

        public void setDiff_weight(double diff_weight) {
            this.diff_weight = diff_weight;
        }

        public String getLast_binMemo() {
            return last_binMemo;
        }

        public void setLast_binMemo(String last_binMemo) {
            this.last_binMemo = last_binMemo;
        }

        public String getLast_bmi() {
            return last_bmi;
        }

        public void setLast_bmi(String last_bmi) {
            this.last_bmi = last_bmi;
        }

        public String getLast_weight() {
            return last_weight;
        }

        public void setLast_weight(String last_weight) {
            this.last_weight = last_weight;
        }

        public List<LastlistBean> getLastlist() {
            return lastlist;
        }

        public void setLastlist(List<LastlistBean> lastlist) {
            this.lastlist = lastlist;
        }

        public static class LastlistBean implements Serializable {

            private String id;
            private String createtime;
            private String weight;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }

    public static class ReportBean implements Serializable {

        private String name;
        private String height;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
