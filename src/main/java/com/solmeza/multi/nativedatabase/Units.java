/*
 * Holds one device's unit settings as int codes taken from the constants below: distance, weight,
 * temperature, the overall metric or British mode, stride, language and time format, keyed by dId.
 * The no-arg constructor picks defaults from the phone system language. For "zh" or "ru" it
 * chooses metric, km, kg, Celsius and LANG_ZH, and for any other language it chooses miles,
 * pounds, Fahrenheit and LANG_EN. setModes changes distance, weight and temperature together,
 * while the plain setters change one field each. setTimeMode replaces any code other than 12- or
 * 24-hour with the phone's current clock format, but the all-fields constructor used by UnitsDao
 * stores values as given.
 */
package com.solmeza.multi.nativedatabase;

import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.PhoneSystemUtil;

/**
 * 用户所选界面文字，距离，温度与重量单位 ： dist,mode,weight,temp 公制 与英制详见枚举。
 * strideRun，strideGPSCal暂时无用字段，该两字段为0
 */


public class Units {
    public final static int LANG_ZH = 1;
    public final static int LANG_EN = 2;
    public final static int LANG_fr = 3;
    public final static int LANG_de = 4;
    public final static int LANG_IT = 5;
    public final static int LANG_ES = 6;
    public final static int LANG_JA = 7;
    public final static int LANG_PL = 8;
    public final static int LANG_CS = 9;
    public final static int LANG_RO = 10;
    public final static int LANG_LT = 11;
    public final static int LANG_NL = 12;
    public final static int LANG_SK = 13;
    public final static int LANG_HU = 14;
    public final static int LANG_INVALID = 0;

    /**
     * Zero is the invalid or unset code in each group here. METRIC and BRITISH are the values used
     * for mode.
     */
    public final static int UNIT_ERROR = 0;
    public final static int METRIC = 1;
    public final static int BRITISH = 2;

    public final static int UNIT_DIST_KM = 1;
    public final static int UNIT_DIST_MI = 2;


    public final static int UNIT_WEIGHT_KG = 1;
    public final static int UNIT_WEIGHT_LB = 2;
    public final static int UNIT_WEIGHT_BRITISH = 3;
    public final static int UNIT_WEIGHT_INVALID = 0;

    public final static int UNIT_TEMP_C = 1;
    public final static int UNIT_TEMP_F = 2;
    public final static int UNIT_TEMP_INVALID = 0;

    /**
     * Of these switch codes, only STRIDE_GPS_CALIB_SWITCH_INVALID is ever assigned in this class.
     */
    public final static int STRIDE_GPS_CALIB_SWITCH_INVALID = 0;
    public final static int STRIDE_GPS_CALIB_SWITCH_OPEN = 1;
    public final static int STRIDE_GPS_CALIB_SWITCH_CLOSE = 2;
    
    /** 跑步距离暂不使用 */
    public final static int STRIDE_RUN_INVALID = 0;
    /** 步行距离暂不使用 */
    public final static int STRIDE_WALK_INVALID = 0;
    
    public int dist;
    public int mode;
    public int weight;
    public int temp;
    public int stride; // cm 步幅备用
    public int language;
    public final static int TIME_MODE_INVALID = 0;
    public final static int TIME_MODE_24HOUR = 1;
    public final static int TIME_MODE_12HOUR = 2;

    public int timeMode;

    /**
     * Primary key, stored in the D_ID column by UnitsDao.
     */
    public long dId;

    /**
     * UnitsDao has no column for these two fields, so they are not persisted and are 0 on any
     * instance built by the all-fields constructor.
     */
    public int strideRun;
    public int strideGPSCal;

    public Units(long dId) {
        // Runs the defaulting constructor first, so every default is in place before dId is set.
        this();
        this.dId = dId;
    }

    public Units() {
        // Each isZhOrRu call queries the phone language again. A phone language of "RU" matches
        // case-insensitively, so this picks UNIT_DIST_KM.
        dist = isZhOrRu() ? UNIT_DIST_KM : UNIT_DIST_MI;
        weight = isZhOrRu() ? UNIT_WEIGHT_KG : UNIT_WEIGHT_LB;
        temp = isZhOrRu() ? UNIT_TEMP_C : UNIT_TEMP_F;
        stride = 75;
        language = isZhOrRu() ? LANG_ZH : LANG_EN;
        // Passing the invalid code makes setTimeMode fall back to the phone's 12- or 24-hour
        // setting.
        setTimeMode(TIME_MODE_INVALID);
        strideRun = STRIDE_RUN_INVALID;
        strideGPSCal = STRIDE_GPS_CALIB_SWITCH_INVALID;

        // Uses the same language test as the fields above, so mode agrees with dist, weight and
        // temp.
        mode = getMetricOrBritish();
    }

    /**
     * 手机系统语言为中文或俄语时用公制，否则用英制
     */
    public int getMetricOrBritish() {
        // Both comparisons ignore case and query the phone language separately. For example, "en"
        // gives BRITISH.
        return PhoneSystemUtil.getPhoneSystemLanguage().equalsIgnoreCase("zh") || PhoneSystemUtil.getPhoneSystemLanguage().equalsIgnoreCase("ru") ? Units.METRIC : Units.BRITISH;
    }

    public boolean isZhOrRu() {
        return getMetricOrBritish() == Units.METRIC;
    }

    /**
     * A mode other than METRIC or BRITISH is stored but leaves dist, weight and temp unchanged.
     * setMode below only stores mode.
     */
    public void setModes(int mode) {
        this.mode = mode;
        if (mode == METRIC) {
            dist = UNIT_DIST_KM;
            weight = UNIT_WEIGHT_KG;
            temp = UNIT_TEMP_C;
        } else if (mode == BRITISH) {
            dist = UNIT_DIST_MI;
            weight = UNIT_WEIGHT_LB;
            temp = UNIT_TEMP_F;
        }
    }

    /**
     * Does not call this(), so strideRun and strideGPSCal stay 0, and timeMode is stored
     * unchecked. A stored 0 stays 0.
     */
    public Units(long dId, int dist, int mode, int weight, int temp, int stride, int language, int timeMode) {
        this.dId = dId;
        this.dist = dist;
        this.mode = mode;
        this.weight = weight;
        this.temp = temp;
        this.stride = stride;
        this.language = language;
        this.timeMode = timeMode;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getTimeMode() {
        return timeMode;
    }

    public void setTimeMode(int timeMode) {
        // For example, a code of 0 or 5 is replaced by the phone's current format, while 1 or 2 is
        // kept.
        if (timeMode != TIME_MODE_24HOUR && timeMode != TIME_MODE_12HOUR) {
            timeMode = ProtocolUtils.getInstance().is24HourFormat() ? Units.TIME_MODE_24HOUR : Units.TIME_MODE_12HOUR;
        }
        this.timeMode = timeMode;
    }

    public int getStrideRun() {
        return strideRun;
    }

    /**
     * strideRun and strideGPSCal have no setters, so only the defaulting constructor assigns them.
     */
    public int getStrideGPSCal() {
        return strideGPSCal;
    }

    @Override
    public String toString() {
        return "Units{" + "dId=" + dId + ", dist=" + dist + ", weight=" + weight + ", temp=" + temp + ", stride=" + stride
                + ", language=" + language + ", timeMode=" + timeMode + ", strideRun=" + strideRun + ", strideGPSCal="
                + strideGPSCal + ", mode=" + mode + '}';
    }

}
