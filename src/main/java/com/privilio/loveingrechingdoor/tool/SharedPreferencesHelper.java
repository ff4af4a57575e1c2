package com.privilio.loveingrechingdoor.tool;

import com.lornera.elementlib.common.ElementUtil;
import com.privilio.loveingrechingdoor.common.MyApplication;

/**
 * 应用的 SharedPreferences 存取（涂鸦设备 id、支付宝账号等），存在 ElementUtil 的主 SharedPreferences 里
 */
public class SharedPreferencesHelper {

    public static String getString(String key) {
        return ElementUtil.getStringFromMainSP(MyApplication.getInstance(), key);
    }

    public static void saveString(String key, String value) {
        ElementUtil.saveStringToMainSP(MyApplication.getInstance(), key, value);
    }

    public static void remove(String key) {
        ElementUtil.removeValueFromMainSP(MyApplication.getInstance(), key);
    }
}
