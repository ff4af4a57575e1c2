/*
 * Holds a result made of a header string, one TotalAvgBean of overall averages and totals, and a
 * list of DataBean rows. Each row carries its own value, step count, date parts and sleep fields.
 * The nested types are static, so each can be built on its own. Everything moves through getters
 * and setters, with no values computed here. Almost every value is a String, so callers parse
 * before charting or summing, and the single int field, steps, defaults to 0 when unset.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

public class BtWatchSportBean extends BaseParserBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it holds no reference to a BtWatchSportBean and can be created directly.
     */
    public static class ResultBean {

        /**
         * headtime is a lone string beside the aggregate and the rows; nothing here links it to
         * the datet_time values in data.
         */
        private String headtime;
        /**
         * Independent of data: the averages and totals are stored as given and are not recomputed
         * from the rows, so changing the list leaves total_avg unchanged.
         */
        private TotalAvgBean total_avg;
        /**
         * Returned as the same List reference that was set; null until setData is called, and
         * empty or duplicate rows are kept as they are.
         */
        private List<DataBean> data;

        public String getHeadtime() {
            return headtime;
        }

        public void setHeadtime(String headtime) {
            this.headtime = headtime;
        }

        public TotalAvgBean getTotal_avg() {
            return total_avg;
        }

        public void setTotal_avg(TotalAvgBean total_avg) {
            this.total_avg = total_avg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Sixteen independent strings covering distance, steps, calorie, heart and sleep figures;
         * no field is derived from another, so total_steps is never checked against avg_steps.
         */
        public static class TotalAvgBean {

            private String avg_distance;
            private String avg_steps;
            private String avg_calorie;
            private String avg_heart;
            /**
             * max_heart and min_heart are separate strings, and nothing keeps min at or below max;
             * as text "9" compares greater than "10", so compare only after parsing.
             */
            private String max_heart;
            private String min_heart;
            private String total_calorie;
            private String total_distance;
            private String total_steps;
            /**
             * The sleep averages are split across avg_all_sleep, avg_all_wake, avg_time_sleep,
             * avg_time_wake and the three _sl fields, each set on its own; setting one never fills
             * the others.
             */
            private String avg_all_sleep;
            private String avg_all_wake;
            private String avg_time_sleep;
            private String avg_time_wake;
            private String avg_wake_sl;
            private String avg_shallow_sl;
            private String avg_depth_sl;

            public String getAvg_depth_sl() {
                return avg_depth_sl;
            }

            public void setAvg_depth_sl(String avg_depth_sl) {
                this.avg_depth_sl = avg_depth_sl;
            }

            public String getAvg_shallow_sl() {
                return avg_shallow_sl;
            }

            public void setAvg_shallow_sl(String avg_shallow_sl) {
                this.avg_shallow_sl = avg_shallow_sl;
            }

            public String getAvg_wake_sl() {
                return avg_wake_sl;
            }

            public void setAvg_wake_sl(String avg_wake_sl) {
                this.avg_wake_sl = avg_wake_sl;
            }

            public String getAvg_time_sleep() {
                return avg_time_sleep;
            }

            public void setAvg_time_sleep(String avg_time_sleep) {
                this.avg_time_sleep = avg_time_sleep;
            }

            public String getAvg_time_wake() {
                return avg_time_wake;
            }

            public void setAvg_time_wake(String avg_time_wake) {
                this.avg_time_wake = avg_time_wake;
            }

            public String getAvg_all_sleep() {
                return avg_all_sleep;
            }

            public void setAvg_all_sleep(String avg_all_sleep) {
                this.avg_all_sleep = avg_all_sleep;
            }

            public String getAvg_all_wake() {
                return avg_all_wake;
            }

            public void setAvg_all_wake(String avg_all_wake) {
                this.avg_all_wake = avg_all_wake;
            }

            public String getTotal_distance() {
                return total_distance;
            }

            public void setTotal_distance(String total_distance) {
                this.total_distance = total_distance;
            }

            public String getTotal_steps() {
                return total_steps;
            }

            public void setTotal_steps(String total_steps) {
                this.total_steps = total_steps;
            }

            public String getTotal_calorie() {
                return total_calorie;
            }

            public void setTotal_calorie(String total_calorie) {
                this.total_calorie = total_calorie;
            }

            public String getAvg_distance() {
                return avg_distance;
            }

            public void setAvg_distance(String avg_distance) {
                this.avg_distance = avg_distance;
            }

            public String getAvg_steps() {
                return avg_steps;
            }

            public void setAvg_steps(String avg_steps) {
                this.avg_steps = avg_steps;
            }

            public String getAvg_calorie() {
                return avg_calorie;
            }

            public void setAvg_calorie(String avg_calorie) {
                this.avg_calorie = avg_calorie;
            }

            public String getAvg_heart() {
                return avg_heart;
            }

            public void setAvg_heart(String avg_heart) {
                this.avg_heart = avg_heart;
            }

            public String getMax_heart() {
                return max_heart;
            }

            public void setMax_heart(String max_heart) {
                this.max_heart = max_heart;
            }

            public String getMin_heart() {
                return min_heart;
            }

            public void setMin_heart(String min_heart) {
                this.min_heart = min_heart;
            }
        }

        /**
         * One row of the series. Only steps is an int; value and every other field are strings, so
         * a row whose steps were never set reads 0 while its unset strings read null.
         */
        public static class DataBean {

            /**
             * value and unit are stored separately; nothing here attaches the unit to the value,
             * so a display must join them itself.
             */
            private String value;
            /**
             * An int rather than a String, unlike value: setSteps(5000) then getSteps() returns
             * 5000 with no parsing needed.
             */
            private int steps;//步数
            /**
             * months, day and week are separate strings, so a caller grouping rows by period must
             * pick which of them to read.
             */
            private String months;//月
            private String day;//日
            private String week;//周
            /**
             * datet_time is kept as text; it is not parsed or checked against months, day or week.
             */
            private String datet_time;
            /**
             * all_sleep and all_sleep_second are two independent strings; neither is converted
             * from the other here, so both must be set to stay consistent.
             */
            private String all_sleep;
            private String unit;
            /**
             * wake_sl, depth_sl and shallow_sl are not summed into all_sleep here; if their parsed
             * total differs from all_sleep, nothing notices.
             */
            private String wake_sl;
            private String depth_sl;
            private String shallow_sl;
            private String all_sleep_second;

            public String getAll_sleep_second() {
                return all_sleep_second;
            }

            public void setAll_sleep_second(String all_sleep_second) {
                this.all_sleep_second = all_sleep_second;
            }

            public String getDatet_time() {
                return datet_time;
            }

            public void setDatet_time(String datet_time) {
                this.datet_time = datet_time;
            }

            public String getWake_sl() {
                return wake_sl;
            }

            public void setWake_sl(String wake_sl) {
                this.wake_sl = wake_sl;
            }

            public String getDepth_sl() {
                return depth_sl;
            }

            public void setDepth_sl(String depth_sl) {
                this.depth_sl = depth_sl;
            }

            public String getShallow_sl() {
                return shallow_sl;
            }

            public void setShallow_sl(String shallow_sl) {
                this.shallow_sl = shallow_sl;
            }

            public String getAll_sleep() {
                return all_sleep;
            }

            public void setAll_sleep(String all_sleep) {
                this.all_sleep = all_sleep;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getMonths() {
                return months;
            }

            public void setMonths(String months) {
                this.months = months;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public int getSteps() {
                return steps;
            }

            public void setSteps(int steps) {
                this.steps = steps;
            }
        }
    }
}
