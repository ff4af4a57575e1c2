/*
 * Builds the device's unit settings (metric or imperial mode, stride unit, language, 12/24-hour
 * mode), keeps them as JSON in shared preferences under Unit_KEY, and sends them as the
 * unit-setting command. Every setter starts from getUnits, changes some fields and passes the
 * object to setUnit(Units, boolean). getUnits returns the saved object or, when nothing is saved,
 * a new one tagged with the bound id and the language from getLanguage. setUnit saves before
 * sending, so the next getUnits call sees the new values even if the send fails.
 */
package com.solmeza.multi.presenter;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.solmeza.multi.nativedatabase.Units;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.share.BleSharedPreferences;
import com.solmeza.multi.util.DebugLog;
import com.solmeza.multi.util.GsonUtil;
import com.solmeza.multi.util.PhoneSystemUtil;
import com.solmeza.multi.util.SPUtils;

public class UnitPresenter extends BasePresenter {
    public static final String Unit_KEY = "Unit_KEY";

    /**
     * 是否24小时制
     */
    public boolean is24HourFormat() {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * Resends the saved settings, or freshly built defaults, and drops the result code.
     */
    public void setDefaultUnit() {
        setUnit(getUnits(), true);
    }

    public int setUnit() {
        return setUnit(getUnits(), true);
    }

    /**
     * Overwrites all four fields on the saved settings; any other fields keep their stored values.
     */
    public int setUint(int Mode, // 公英制设置
                       int Stride, //!< 步距单位设置 厘米或者英尺
                       int Language, //!< 语言设置
                       int TimeMode // 12/24小时设置
    ) {
        Units units = getUnits();
        units.setMode(Mode);
        units.setStride(Stride);
        units.setLanguage(Language);
        units.setTimeMode(TimeMode);
        return setUnit(units, true);
    }

    public int setUint(int mode, int stride) {
        Units units = getUnits();
        units.setMode(mode);
        units.setStride(stride);
        return setUnit(units, true);
    }

    /**
     * 0  公制 1 ：英制
     */
    @Deprecated
    public int setUint(int mode) {
        Units units = getUnits();
        units.setMode(mode);
        return setUnit(units, true);
    }

    /**
     * Returns 0 when isSend is false, without saving or sending anything; otherwise it returns the
     * availability code when the check fails, or the code from sendCmd.
     */
    public int setUnit(Units unit, boolean isSend) {
        int unitCode = 0;
        if (isSend) {
            if (isAvailable() == SUCCESS) {
                DebugLog.d("发送设置单位的命令-------------Send cmd---设置的语言===" + unit.getLanguage());
                // The JSON is stored before the command goes out, so what is saved does not depend
                // on whether sendCmd succeeds.
                setUnitSpUtils(GsonUtil.toJson(unit));
                unitCode = sendCmd(unit, ProtocolEvt.SET_CMD_UINT.toIndex());
            } else {
                unitCode = isAvailable();
            }
        }
        return unitCode;
    }

    public Units getUnits() {
        String sleepStr = getUnitSpUtils();
        Units units;
        // An empty string means nothing is saved yet or removeUnit cleared it; the new object gets
        // only the bound id and language, and its other fields keep the Units defaults.
        if (TextUtils.isEmpty(sleepStr)) {
            units = new Units();
            units.setDId(getBindId());
            units.setLanguage(getLanguage());
        } else {
            units = GsonUtil.analysisJsonToObject(sleepStr, Units.class);
        }
        return units;
    }

    /**
     * 是否支持多语言
     */
    public boolean isSupportMoreLanguage() {
        return true;
    }

    /**
     * 获取支持多语言
     */
    public int getLanguage() {
        // Stays 2 when nothing is saved and the phone language matches none of the listed codes;
        // for example, saved 0 with phone "fr" gives 3, and phone "ko" gives 2.
        int language = 2;
        int saveLangauge = BleSharedPreferences.getInstance().getLanguage();
        boolean isLanguage = isSupportMoreLanguage();
        String county = PhoneSystemUtil.getPhoneSystemLanguage();
        if (isLanguage) {  //支持多语言
            // A saved value of 0 means no language was chosen, so the phone language decides; any
            // other saved value is returned unchanged.
            if (saveLangauge == 0) {
                // The match ignores case, so "ZH" also gives 1; a null county would throw here.
                if (county.equalsIgnoreCase("zh")) {
                    language = 1;
                } else if (county.equalsIgnoreCase("en")) {
                    language = 2;
                } else if (county.equalsIgnoreCase("fr")) {
                    language = 3;
                } else if (county.equalsIgnoreCase("de")) {
                    language = 4;
                } else if (county.equalsIgnoreCase("it")) {
                    language = 5;
                } else if (county.equalsIgnoreCase("es")) {
                    language = 6;
                } else if (county.equalsIgnoreCase("ja")) {
                    language = 7;
                } else if (county.equalsIgnoreCase("pl")) {
                    language = 8;
                } else if (county.equalsIgnoreCase("cs")) {
                    language = 9;
                } else if (county.equalsIgnoreCase("ro")) {
                    language = 10;
                } else if (county.equalsIgnoreCase("lt")) {
                    language = 11;
                } else if (county.equalsIgnoreCase("nl")) {
                    language = 12;
                } else if (county.equalsIgnoreCase("sl")) {
                    language = 13;
                } else if (county.equalsIgnoreCase("hu")) {
                    language = 14;
                }
            } else {
                language = saveLangauge;
            }
        } else {
            if (saveLangauge == 0) {
                if (county.equals("zh")) {
                    language = 1;
                } else {
                    language = 2;
                }
            } else {
                language = saveLangauge;
            }
        }
        return language;
    }

    private void setUnitSpUtils(String json) {
        SPUtils.put(Unit_KEY, json);
    }

    public String getUnitSpUtils() {
        return (String) SPUtils.get(Unit_KEY, "");
    }

    /**
     * After the stored JSON is cleared, the next getUnits call builds defaults again.
     */
    public void removeUnit() {
        remove(Unit_KEY);
    }

}
