package com.privilio.loveingrechingdoor.mine.realnameauthenticate.util;

import java.util.ArrayList;

/**
 * 身份证识别结果的文字处理
 */
public class StringUtils {

    /**
     * 依次取出 "名称=值, 名称=值" 里的各个值（到下一个空格为止，带着后面的逗号），
     * 如 "a=1, b=2" -> ["1,", "2"]
     */
    public static ArrayList<String> string2Arr(String data) {
        ArrayList<String> values = new ArrayList<String>();
        String[] parts = data.split("=");
        for (int i = 1; i < parts.length; i++) {
            values.add(parts[i].split(" ")[0]);
        }
        return values;
    }
}
