package com.privilio.loveingrechingdoor.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 身份证号码校验（15 位或 18 位）：长度、数字、出生日期、省份代码、18 位的校验码
 */
public class IDCard {
    /** 省、自治区、直辖市及港澳台的代码 */
    private static final List<String> AREA_CODES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
            "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");
    /** 18 位号码前 17 位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以 11 的余数对应的校验码 */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @return 号码有效时为 ""，否则为错误提示
     */
    public static String IDCardValidate(String idStr) throws ParseException {
        if (idStr.length() != 15 && idStr.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        String front = idStr.length() == 18 ? idStr.substring(0, 17) : idStr;
        if (!front.matches("[0-9]+")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        String birthday = idStr.length() == 18 ? idStr.substring(6, 14) : "19" + idStr.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = format.parse(birthday);
        if (!format.format(date).equals(birthday)) {
            return "身份证生日无效";
        }
        if (date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
            return "身份证生日不在有效范围";
        }
        if (!AREA_CODES.contains(idStr.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        if (idStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (front.charAt(i) - '0') * WEIGHTS[i];
            }
            if (Character.toUpperCase(idStr.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
