/*
 * Sorts a device name into one of three codes by its prefix. A name starting with O_ or o_ gives
 * 2, and this is checked first, so it wins over the model list. A name starting with any listed
 * model prefix gives 1. Anything else, including null or empty names, gives -1.
 */
package com.privilio.loveingrechingdoor.handring;

import android.text.TextUtils;

public class DeviceUtils {

    public static final String[] sFILTER_PREFIX = new String[]{
            "T90", "T91", "T93", "T95",
            "T80",
            "TW68",
            "S9",
            "C60", "C66", "C67", "C80", "C86",
            "wxb_w4"
    };

    public static int filterResult(String name) {
        int result = -1;

        if(!TextUtils.isEmpty(name)){
            if(name.startsWith("O_") || name.startsWith("o_")){
                return 2;
            }

            for (String prefix : sFILTER_PREFIX){
                if(name.startsWith(prefix)){
                    return 1;
                }
            }
        }

        return result;
    }
}
