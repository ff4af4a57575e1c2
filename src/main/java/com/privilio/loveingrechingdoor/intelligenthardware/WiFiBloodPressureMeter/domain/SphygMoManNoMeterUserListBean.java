package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.domain;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.io.Serializable;
import java.util.List;

public class SphygMoManNoMeterUserListBean extends BaseParserBean implements Serializable {

    private List<SphygMoManNoMeterUserListItem> list;
    private SphygMoManNoMeterUserListItem.SphygMOmManLastWeek data;

    public List<SphygMoManNoMeterUserListItem> getList() {
        return list;
    }

    public void setList(List<SphygMoManNoMeterUserListItem> list) {
        this.list = list;
    }

    public SphygMoManNoMeterUserListItem.SphygMOmManLastWeek getData() {
        return data;
    }

    public void setData(SphygMoManNoMeterUserListItem.SphygMOmManLastWeek data) {
        this.data = data;
    }

    public static class SphygMoManNoMeterUserListItem implements Serializable {

        private SphygMOmManLastWeek last_week;
        private String name;
        private String deviceid;
        private String userno;
        private String id;
        private String isHasSign;
        private String customerCount;
        private String gender;
        private String sphyg_sign_vcurrency;

        public SphygMOmManLastWeek getLast_week() {
            return last_week;
        }

        public void setLast_week(SphygMOmManLastWeek last_week) {
            this.last_week = last_week;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getUserno() {
            return userno;
        }

        public void setUserno(String userno) {
            this.userno = userno;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsHasSign() {
            return isHasSign;
        }

        public void setIsHasSign(String isHasSign) {
            this.isHasSign = isHasSign;
        }

        public String getCustomerCount() {
            return customerCount;
        }

        public void setCustomerCount(String customerCount) {
            this.customerCount = customerCount;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getSphyg_sign_vcurrency() {
            return sphyg_sign_vcurrency;
        }

        public void setSphyg_sign_vcurrency(String sphyg_sign_vcurrency) {
            this.sphyg_sign_vcurrency = sphyg_sign_vcurrency;
        }

        public static class SphygMOmManLastWeek implements Serializable {

            private String avg_diastolic;
            private String avg_heart;
            private String avg_systolic;
            private List<LastlistBean> lastlist;
            private String pressureStatusMemo;
            private String pressure_status;
            private String trend_desc;
            private String normal_count;
            private String now_date;
            private String week_count;
            private String week_end_date;
            private String week_start_date;
            private String heartMemo;
            private String heart_measure_desc;
            private String high_count;
            private String last_count;
            private String low_count;
            private String measureMemo;
            private String normal_high_count;
            private String now_week;
            private String pressure_measure_desc;
            private String bad_count;
            private String max_heart;
            private String max_systolic;
            private String min_heart;
            private String min_systolic;
            private String now_time;

            public String getAvg_diastolic() {
                return avg_diastolic;
            }

            public void setAvg_diastolic(String avg_diastolic) {
                this.avg_diastolic = avg_diastolic;
            }

            public String getAvg_heart() {
                return avg_heart;
            }

            public void setAvg_heart(String avg_heart) {
                this.avg_heart = avg_heart;
            }

            public String getAvg_systolic() {
                return avg_systolic;
            }

            public void setAvg_systolic(String avg_systolic) {
                this.avg_systolic = avg_systolic;
            }

            public List<LastlistBean> getLastlist() {
                return lastlist;
            }

            public void setLastlist(List<LastlistBean> lastlist) {
                this.lastlist = lastlist;
            }

            public String getPressureStatusMemo() {
                return pressureStatusMemo;
            }

            public void setPressureStatusMemo(String pressureStatusMemo) {
                this.pressureStatusMemo = pressureStatusMemo;
            }

            public String getPressure_status() {
                return pressure_status;
            }

            public void setPressure_status(String pressure_status) {
                this.pressure_status = pressure_status;
            }

            public String getTrend_desc() {
                return trend_desc;
            }

            public void setTrend_desc(String trend_desc) {
                this.trend_desc = trend_desc;
            }

            public String getNormal_count() {
                return normal_count;
            }

            public void setNormal_count(String normal_count) {
                this.normal_count = normal_count;
            }

            public String getNow_date() {
                return now_date;
            }

            public void setNow_date(String now_date) {
                this.now_date = now_date;
            }

            public String getWeek_count() {
                return week_count;
            }

            public void setWeek_count(String week_count) {
                this.week_count = week_count;
            }

            public String getWeek_end_date() {
                return week_end_date;
            }

            public void setWeek_end_date(String week_end_date) {
                this.week_end_date = week_end_date;
            }

            public String getWeek_start_date() {
                return week_start_date;
            }

            public void setWeek_start_date(String week_start_date) {
                this.week_start_date = week_start_date;
            }

            public String getHeartMemo() {
                return heartMemo;
            }

            public void setHeartMemo(String heartMemo) {
                this.heartMemo = heartMemo;
            }

            public String getHeart_measure_desc() {
                return heart_measure_desc;
            }

            public void setHeart_measure_desc(String heart_measure_desc) {
                this.heart_measure_desc = heart_measure_desc;
            }

            public String getHigh_count() {
                return high_count;
            }

            public void setHigh_count(String high_count) {
                this.high_count = high_count;
            }

            public String getLast_count() {
                return last_count;
            }

            public void setLast_count(String last_count) {
                this.last_count = last_count;
            }

            public String getLow_count() {
                return low_count;
            }

            public void setLow_count(String low_count) {
                this.low_count = low_count;
            }

            public String getMeasureMemo() {
                return measureMemo;
            }

            public void setMeasureMemo(String measureMemo) {
                this.measureMemo = measureMemo;
            }

            public String getNormal_high_count() {
                return normal_high_count;
            }

            public void setNormal_high_count(String normal_high_count) {
                this.normal_high_count = normal_high_count;
            }

            public String getNow_week() {
                return now_week;
            }

            public void setNow_week(String now_week) {
                this.now_week = now_week;
            }

            public String getPressure_measure_desc() {
                return pressure_measure_desc;
            }

            public void setPressure_measure_desc(String pressure_measure_desc) {
                this.pressure_measure_desc = pressure_measure_desc;
            }

            public String getBad_count() {
                return bad_count;
            }

            public void setBad_count(String bad_count) {
                this.bad_count = bad_count;
            }

            public String getMax_heart() {
                return max_heart;
            }

            public void setMax_heart(String max_heart) {
                this.max_heart = max_heart;
            }

            public String getMax_systolic() {
                return max_systolic;
            }

            public void setMax_systolic(String max_systolic) {
                this.max_systolic = max_systolic;
            }

            public String getMin_heart() {
                return min_heart;
            }

            public void setMin_heart(String min_heart) {
                this.min_heart = min_heart;
            }

            public String getMin_systolic() {
                return min_systolic;
            }

            public void setMin_systolic(String min_systolic) {
                this.min_systolic = min_systolic;
            }

            public String getNow_time() {
                return now_time;
            }

            public void setNow_time(String now_time) {
                this.now_time = now_time;
            }

            public static class LastlistBean implements Serializable {

                private String id;
                private String diastolic_pressure;
                private String systolic_pressure;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getDiastolic_pressure() {
                    return diastolic_pressure;
                }

                public void setDiastolic_pressure(String diastolic_pressure) {
                    this.diastolic_pressure = diastolic_pressure;
                }

                public String getSystolic_pressure() {
                    return systolic_pressure;
                }

                public void setSystolic_pressure(String systolic_pressure) {
                    this.systolic_pressure = systolic_pressure;
                }
            }
        }
    }
}
