package com.privilio.loveingrechingdoor.view;

import com.lornera.elementlib.common.ElementUtil;

/**
 * 判断字符串是否为空（null 或只有空白）
 */
public class EmptyUtils {

    /**
     * Both methods delegate, so their results follow ElementUtil.
     */
    public static boolean isEmpty(String str) {
        return ElementUtil.isNull(str);
    }

    public static boolean isNotEmpty(String str) {
        return ElementUtil.isNotNull(str);
    }
}
