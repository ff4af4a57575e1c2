package com.solmeza.multi.util;

import java.util.Locale;

public class PhoneSystemUtil {

    /**
     * 手机系统语言，如zh、en
     */
    public static String getPhoneSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
