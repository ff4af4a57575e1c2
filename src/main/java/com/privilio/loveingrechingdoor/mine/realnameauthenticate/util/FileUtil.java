package com.privilio.loveingrechingdoor.mine.realnameauthenticate.util;

import android.content.Context;

import java.io.File;

/**
 * 身份证拍照的保存文件
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
