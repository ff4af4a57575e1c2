/*
 * Holds skin-moisture trend data for three regions: TrendBean has one arm, one face and one eye
 * entry, and each entry keeps the same five values, namely two averages, a growth ratio, a status
 * code and a memo. ArmBean, FaceBean and EyeBean are separate classes with identical fields, so
 * code written for one region cannot take another's type, and a change to one must be repeated by
 * hand in the others. Every nested class is static and implements Serializable, so entries can be
 * built without an outer instance and written with Java serialization. All members are plain
 * getters and setters with no checks.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

/**
 * 验肤宝趋势
 */
public class SkinDetectorHistoryRecordTrendBean extends BaseParserBean implements Serializable {

    /**
     * Null until setTrend is called; any of arm, face or eye inside it may also be null.
     */
    private TrendBean trend;

    public TrendBean getTrend() {
        return trend;
    }

    public void setTrend(TrendBean trend) {
        this.trend = trend;
    }

    /**
     * Static nested class, so new TrendBean() needs no enclosing instance, unlike the inner
     * classes of ShopFavBean.
     */
    public static class TrendBean implements Serializable {

        private ArmBean arm;
        private FaceBean face;
        private EyeBean eye;

        public ArmBean getArm() {
            return arm;
        }

        public void setArm(ArmBean arm) {
            this.arm = arm;
        }

        public FaceBean getFace() {
            return face;
        }

        public void setFace(FaceBean face) {
            this.face = face;
        }

        public EyeBean getEye() {
            return eye;
        }

        public void setEye(EyeBean eye) {
            this.eye = eye;
        }


        public static class EyeBean implements Serializable {

            /**
             * The floats default to 0.0 and water_status to 0 when never set, so an absent value
             * reads the same as a real zero. Nothing here relates growth_ratio to the two
             * averages; it is stored exactly as given.
             */
            private float ago_avg_water;
            private float avg_water;
            private float growth_ratio;
            private int water_status;
            /**
             * May be null; no default text is supplied.
             */
            private String water_memo;

            public int getWater_status() {
                return water_status;
            }

            public void setWater_status(int water_status) {
                this.water_status = water_status;
            }

            public String getWater_memo() {
                return water_memo;
            }

            public void setWater_memo(String water_memo) {
                this.water_memo = water_memo;
            }

            public float getAvg_water() {
                return avg_water;
            }

            public void setAvg_water(float avg_water) {
                this.avg_water = avg_water;
            }

            public float getAgo_avg_water() {
                return ago_avg_water;
            }

            public void setAgo_avg_water(float ago_avg_water) {
                this.ago_avg_water = ago_avg_water;
            }

            public float getGrowth_ratio() {
                return growth_ratio;
            }

            public void setGrowth_ratio(float growth_ratio) {
                this.growth_ratio = growth_ratio;
            }
        }

        /**
         * Same fields and accessors as EyeBean, with values held independently of the other
         * regions.
         */
        public static class FaceBean implements Serializable {

            private float ago_avg_water;
            private float avg_water;
            private float growth_ratio;
            private int water_status;
            private String water_memo;

            public int getWater_status() {
                return water_status;
            }

            public void setWater_status(int water_status) {
                this.water_status = water_status;
            }

            public String getWater_memo() {
                return water_memo;
            }

            public void setWater_memo(String water_memo) {
                this.water_memo = water_memo;
            }

            public float getAvg_water() {
                return avg_water;
            }

            public void setAvg_water(float avg_water) {
                this.avg_water = avg_water;
            }

            public float getAgo_avg_water() {
                return ago_avg_water;
            }

            public void setAgo_avg_water(float ago_avg_water) {
                this.ago_avg_water = ago_avg_water;
            }

            public float getGrowth_ratio() {
                return growth_ratio;
            }

            public void setGrowth_ratio(float growth_ratio) {
                this.growth_ratio = growth_ratio;
            }
        }

        /**
         * Same five fields as the other two regions; code that compares regions must read each
         * class separately, since they share no common type beyond Serializable.
         */
        public static class ArmBean implements Serializable {

            private float ago_avg_water;
            private float avg_water;
            private float growth_ratio;
            private int water_status;
            private String water_memo;

            /**
             * Returns the raw code; no range or set of allowed values is enforced here.
             */
            public int getWater_status() {
                return water_status;
            }

            public void setWater_status(int water_status) {
                this.water_status = water_status;
            }

            public String getWater_memo() {
                return water_memo;
            }

            public void setWater_memo(String water_memo) {
                this.water_memo = water_memo;
            }

            public float getAvg_water() {
                return avg_water;
            }

            public void setAvg_water(float avg_water) {
                this.avg_water = avg_water;
            }

            public float getAgo_avg_water() {
                return ago_avg_water;
            }

            public void setAgo_avg_water(float ago_avg_water) {
                this.ago_avg_water = ago_avg_water;
            }

            public float getGrowth_ratio() {
                return growth_ratio;
            }

            public void setGrowth_ratio(float growth_ratio) {
                this.growth_ratio = growth_ratio;
            }
        }

    }
}
